/*
 * Wraps a form layout whose root is a NestedScrollView so its two text inputs, each with its input
 * layout, a constraint Group, a button, several labels and an image can be reached as typed
 * fields. bind finds the twelve views by ID in a fixed order and stops at the first missing one
 * with a NullPointerException that names it. No inflate method is present, so the caller must
 * supply a view that has already been inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class BvnDobFormBinding {

    private final NestedScrollView rootView;

    public final MaterialTextView addLater;

    public final AppCompatButton button;

    /**
     * The editable field; its surrounding TextInputLayout is looked up separately below, and both
     * must be present for bind to succeed.
     */
    public final TextInputEditText bvnInput;

    public final TextInputLayout bvnInputLayout;

    /**
     * A ConstraintLayout Group, which controls other views it lists by ID rather than containing
     * them. It is found under the ID date_view, which does not match the field name.
     */
    public final Group dateGroup;

    public final TextInputEditText dobField;

    public final TextInputLayout dobInputLayout;

    /**
     * Looked up under the ID got_issue and typed as MaterialTextView; bind casts to that type, so
     * the view under that ID must be one.
     */
    public final MaterialTextView gotIssue;

    public final TextView header;

    public final ImageView imageView;

    public final TextView subText;

    public final MaterialTextView whyBvn;

    private BvnDobFormBinding(final NestedScrollView rootView,
            final MaterialTextView addLater,
            final AppCompatButton button,
            final TextInputEditText bvnInput,
            final TextInputLayout bvnInputLayout,
            final Group dateGroup,
            final TextInputEditText dobField,
            final TextInputLayout dobInputLayout,
            final MaterialTextView gotIssue,
            final TextView header,
            final ImageView imageView,
            final TextView subText,
            final MaterialTextView whyBvn) {
        this.rootView = rootView;
        this.addLater = addLater;
        this.button = button;
        this.bvnInput = bvnInput;
        this.bvnInputLayout = bvnInputLayout;
        this.dateGroup = dateGroup;
        this.dobField = dobField;
        this.dobInputLayout = dobInputLayout;
        this.gotIssue = gotIssue;
        this.header = header;
        this.imageView = imageView;
        this.subText = subText;
        this.whyBvn = whyBvn;
    }

    @NonNull
    public static BvnDobFormBinding bind(@NonNull final View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the first view that was
        // not found. Views after that one are never searched for.
        missingId: {
            id = R.id.add_later;
            final MaterialTextView addLater = ViewBindings.findChildViewById(rootView, id);
            if (addLater == null) {
                break missingId;
            }

            id = R.id.button;
            final AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.bvn_input;
            final TextInputEditText bvnInput = ViewBindings.findChildViewById(rootView, id);
            if (bvnInput == null) {
                break missingId;
            }

            id = R.id.bvn_input_layout;
            final TextInputLayout bvnInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (bvnInputLayout == null) {
                break missingId;
            }

            id = R.id.date_view;
            final Group dateGroup = ViewBindings.findChildViewById(rootView, id);
            if (dateGroup == null) {
                break missingId;
            }

            id = R.id.dob_field;
            final TextInputEditText dobField = ViewBindings.findChildViewById(rootView, id);
            if (dobField == null) {
                break missingId;
            }

            id = R.id.dob_input_layout;
            final TextInputLayout dobInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (dobInputLayout == null) {
                break missingId;
            }

            id = R.id.got_issue;
            final MaterialTextView gotIssue = ViewBindings.findChildViewById(rootView, id);
            if (gotIssue == null) {
                break missingId;
            }

            id = R.id.header;
            final TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.sub_text;
            final TextView subText = ViewBindings.findChildViewById(rootView, id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.why_bvn;
            final MaterialTextView whyBvn = ViewBindings.findChildViewById(rootView, id);
            if (whyBvn == null) {
                break missingId;
            }

            // The cast to NestedScrollView runs only after all twelve lookups succeed, so a
            // missing child is reported before a wrong root type.
            return new BvnDobFormBinding((NestedScrollView) rootView, addLater, button, bvnInput, bvnInputLayout, dateGroup, dobField, dobInputLayout, gotIssue, header, imageView, subText, whyBvn);
        }
        // The ID left in id by the failed step becomes a readable resource name in the exception
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
