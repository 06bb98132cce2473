/*
 * Binds the views of an amount-entry screen inside a scrolling root: a text input, four preset
 * buttons, a toggle group, four images, a continue button, and text views for the header, info,
 * error and returns. bind looks up each child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Only after all lookups pass does it
 * cast the root to NestedScrollView and hand every view to the private constructor. Callers read
 * the public final fields directly, and those fields never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentCreateBloomNoteAmountBinding {

    /**
     * Only the children are exposed; this class stores the root but has no method that returns it.
     */
    private final NestedScrollView root;

    /**
     * Each public field is assigned once in the constructor from the matching lookup in bind.
     */
    public final TextInputEditText amountInput;
    public final MaterialButton btn100m;
    public final MaterialButton btn20m;
    public final MaterialButton btn50m;
    public final MaterialButton btn5m;
    public final AppCompatButton continueButton;
    public final TextView errorText;
    public final TextView header;
    public final LinearLayoutCompat imageLayout;
    public final ShapeableImageView img100m;
    public final ShapeableImageView img20m;
    public final ShapeableImageView img50m;
    public final ShapeableImageView img5m;
    public final TextView infoText;
    public final TextView returns;
    /**
     * A ConstraintLayout Group sets the visibility of the views it references, so one change on
     * returnsGroup applies to all of them; bind finds it by id like any other view.
     */
    public final Group returnsGroup;
    public final TextView returnsText;
    /**
     * Looked up on its own, apart from the buttons; bind does not check which buttons the group
     * contains.
     */
    public final MaterialButtonToggleGroup toggleGroup;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentCreateBloomNoteAmountBinding(
            @NonNull NestedScrollView root,
            @NonNull TextInputEditText amountInput,
            @NonNull MaterialButton btn100m,
            @NonNull MaterialButton btn20m,
            @NonNull MaterialButton btn50m,
            @NonNull MaterialButton btn5m,
            @NonNull AppCompatButton continueButton,
            @NonNull TextView errorText,
            @NonNull TextView header,
            @NonNull LinearLayoutCompat imageLayout,
            @NonNull ShapeableImageView img100m,
            @NonNull ShapeableImageView img20m,
            @NonNull ShapeableImageView img50m,
            @NonNull ShapeableImageView img5m,
            @NonNull TextView infoText,
            @NonNull TextView returns,
            @NonNull Group returnsGroup,
            @NonNull TextView returnsText,
            @NonNull MaterialButtonToggleGroup toggleGroup
    ) {
        this.root = root;
        this.amountInput = amountInput;
        this.btn100m = btn100m;
        this.btn20m = btn20m;
        this.btn50m = btn50m;
        this.btn5m = btn5m;
        this.continueButton = continueButton;
        this.errorText = errorText;
        this.header = header;
        this.imageLayout = imageLayout;
        this.img100m = img100m;
        this.img20m = img20m;
        this.img50m = img50m;
        this.img5m = img5m;
        this.infoText = infoText;
        this.returns = returns;
        this.returnsGroup = returnsGroup;
        this.returnsText = returnsText;
        this.toggleGroup = toggleGroup;
    }

    @NonNull
    public static FragmentCreateBloomNoteAmountBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and the first missing id ends bind. For example, a layout
        // without amount_input fails here, with that id's resource name in the message, before any
        // button is checked.
        TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.amount_input);
        if (amountInput == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.amount_input));
        }

        MaterialButton btn100m = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_100m);
        if (btn100m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.btn_100m));
        }

        MaterialButton btn20m = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_20m);
        if (btn20m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.btn_20m));
        }

        MaterialButton btn50m = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_50m);
        if (btn50m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.btn_50m));
        }

        MaterialButton btn5m = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_5m);
        if (btn5m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.btn_5m));
        }

        // Cast to AppCompatButton rather than MaterialButton; a view at continue_btn that is not
        // an AppCompatButton or one of its subclasses throws ClassCastException, not the
        // missing-view exception.
        AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.continue_btn);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.continue_btn));
        }

        // This id, and the name lookup in its message, come from the io.intercom.android R class,
        // while the other ids here come from the app's R class.
        TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, io.intercom.android.R.id.error_text);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(io.intercom.android.R.id.error_text));
        }

        TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.header));
        }

        // Casting null is legal in Java, so the null check after each cast still catches a missing
        // view; only a view that is present but of the wrong class fails at the cast itself.
        LinearLayoutCompat imageLayout =
                (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.image_layout);
        if (imageLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.image_layout));
        }

        ShapeableImageView img100m = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.img_100m);
        if (img100m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.img_100m));
        }

        ShapeableImageView img20m = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.img_20m);
        if (img20m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.img_20m));
        }

        ShapeableImageView img50m = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.img_50m);
        if (img50m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.img_50m));
        }

        ShapeableImageView img5m = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.img_5m);
        if (img5m == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.img_5m));
        }

        TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_text);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.info_text));
        }

        TextView returns = (TextView) ViewBindings.findChildViewById(rootView, R.id.returns);
        if (returns == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.returns));
        }

        Group returnsGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.returns_group);
        if (returnsGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.returns_group));
        }

        TextView returnsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.returns_text);
        if (returnsText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.returns_text));
        }

        MaterialButtonToggleGroup toggleGroup =
                (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, R.id.toggle_group);
        if (toggleGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.toggle_group));
        }

        // The root cast follows all sixteen child lookups, so a root of the wrong type is reported
        // only once every child exists.
        return new FragmentCreateBloomNoteAmountBinding(
                (NestedScrollView) rootView,
                amountInput,
                btn100m,
                btn20m,
                btn50m,
                btn5m,
                continueButton,
                errorText,
                header,
                imageLayout,
                img100m,
                img20m,
                img50m,
                img5m,
                infoText,
                returns,
                returnsGroup,
                returnsText,
                toggleGroup);
    }
}
