/*
 * Holds typed references to the views of a birthday waiver layout whose root is a
 * NestedScrollView: a use-waiver button, a hanger image, a close image, and message and title
 * texts. The static bind method looks up each of the five children by id in a fixed order. It
 * calls the private constructor only after every lookup has returned a view, so callers pass in a
 * root that is already inflated and get back either a complete binding or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class BirthdayWaiverBinding {
    /**
     * The view handed to bind, cast to NestedScrollView when the binding is built.
     */
    private final NestedScrollView root;

    public final AppCompatButton useWaiverButton;

    public final AppCompatImageView birthdayHanger;

    public final AppCompatImageView closeButton;

    public final TextView message;

    public final TextView title;

    private BirthdayWaiverBinding(NestedScrollView root, AppCompatButton useWaiverButton,
            AppCompatImageView birthdayHanger, AppCompatImageView closeButton, TextView message,
            TextView title) {
        this.root = root;
        this.useWaiverButton = useWaiverButton;
        this.birthdayHanger = birthdayHanger;
        this.closeButton = closeButton;
        this.message = message;
        this.title = title;
    }

    public static BirthdayWaiverBinding bind(View rootView) {
        int id;
        // `id` is overwritten before each lookup, so when a lookup returns null and breaks out of
        // this labeled block, `id` still holds the id that failed and the code after the block can
        // name it.
        missingId: {
            id = R.id.btn_use_waiver;
            AppCompatButton useWaiverButton = (AppCompatButton) ViewFinder.findChildView(rootView, id);
            if (useWaiverButton == null) {
                break missingId;
            }

            id = R.id.iv_birthday_hanger;
            AppCompatImageView birthdayHanger = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (birthdayHanger == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The message and title ids are read from the io.intercom.android R class rather than
            // the imported one, so the layout must carry children with those exact ids or bind
            // fails at this step.
            id = io.intercom.android.R.id.message;
            TextView message = (TextView) ViewFinder.findChildView(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = io.intercom.android.R.id.title;
            TextView title = (TextView) ViewFinder.findChildView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views; the root cast throws
            // ClassCastException if rootView is not a NestedScrollView.
            return new BirthdayWaiverBinding((NestedScrollView) rootView, useWaiverButton,
                    birthdayHanger, closeButton, message, title);
        }
        // Only the first missing view is reported. For example, if iv_close is absent, the first
        // two lookups pass, the third returns null, and the message ends with its full resource
        // name in the form package:id/iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
