/*
 * Binds the views of the circle detail dialog layout to typed fields: three chips inside a chip
 * group, a coming-soon badge, an image, two buttons, and header and sub text. inflate creates the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind resolves
 * eleven children by id in declaration order and constructs the binding only when all are present,
 * throwing otherwise. Fields are final and set once, so a binding reflects the view tree at the
 * moment bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleDetailDialogBinding {
    private final CoordinatorLayout root;

    public final AppCompatButton button;

    public final ChipGroup chipGroup;

    /**
     * Holds the chip bound to cl_amount. The field name follows that id, while the constructor
     * parameter calls it amountChip.
     */
    public final Chip clAmount;

    public final Chip memberCountChip;

    public final Chip rateChip;

    public final MaterialButton comingSoonBadge;

    public final View greyBar;

    public final TextView header;

    public final CircleImageView image;

    public final AppCompatButton maybeLater;

    public final TextView subText;

    /**
     * Parameters come in the same order as bind's lookups and are copied one to one into the
     * fields. The constructor is private, so bind is the only way to get a binding.
     */
    private CircleDetailDialogBinding(CoordinatorLayout root, AppCompatButton button,
            ChipGroup chipGroup, Chip amountChip, Chip memberCountChip, Chip rateChip,
            MaterialButton comingSoonBadge, View greyBar, TextView header, CircleImageView image,
            AppCompatButton maybeLaterButton, TextView subText) {
        this.root = root;
        this.button = button;
        this.chipGroup = chipGroup;
        this.clAmount = amountChip;
        this.memberCountChip = memberCountChip;
        this.rateChip = rateChip;
        this.comingSoonBadge = comingSoonBadge;
        this.greyBar = greyBar;
        this.header = header;
        this.image = image;
        this.maybeLater = maybeLaterButton;
        this.subText = subText;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static CircleDetailDialogBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labelled block acts as an early exit: any failed lookup breaks out with id still set
        // to that view's id, skipping the return and falling through to the throw. With eleven
        // checks in sequence, only the first missing view is reported even if several are absent.
        missingId: {
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.chip_group;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.cl_amount;
            Chip amountChip = ViewBindings.findChildViewById(rootView, id);
            if (amountChip == null) {
                break missingId;
            }

            id = R.id.cl_member_count;
            Chip memberCountChip = ViewBindings.findChildViewById(rootView, id);
            if (memberCountChip == null) {
                break missingId;
            }

            id = R.id.cl_rate;
            Chip rateChip = ViewBindings.findChildViewById(rootView, id);
            if (rateChip == null) {
                break missingId;
            }

            id = R.id.coming_soon_badge;
            MaterialButton comingSoonBadge = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonBadge == null) {
                break missingId;
            }

            id = R.id.grey_bar;
            View greyBar = ViewBindings.findChildViewById(rootView, id);
            if (greyBar == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.image;
            // The generic lookup is typed by its target, so a view of another class under this id
            // fails with ClassCastException at this assignment rather than returning null.
            CircleImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.maybe_later;
            AppCompatButton maybeLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (maybeLaterButton == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            // The lookups search only below rootView, so the root is taken by casting rootView,
            // which must be a CoordinatorLayout.
            return new CircleDetailDialogBinding((CoordinatorLayout) rootView, button, chipGroup, amountChip, memberCountChip, rateChip, comingSoonBadge, greyBar, header, image, maybeLaterButton, subText);
        }
        // The message carries the resource name rather than the number; for example, an absent
        // sub_text is reported as a name ending in id/sub_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CircleDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects. If
        // attachToParent is true, the view is added to parent before binding, so parent must not
        // be null then.
        View root = inflater.inflate(R.layout.fragment_circle_detail_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
