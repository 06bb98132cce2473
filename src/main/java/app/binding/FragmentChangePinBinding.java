/*
 * Looks up the views of a PIN-change screen in an already inflated tree and keeps them in final
 * fields, failing fast if a required child is absent. bind runs each lookup in turn and throws
 * NullPointerException with the id's resource name at the first miss, so views after that one are
 * never checked. The nested pin pad is found as a plain view and handed to
 * TableLayoutBinding.bind, and the root is cast to LinearLayout only at the end.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.beldavik.android.R;

public final class FragmentChangePinBinding {

    private final LinearLayout root;

    public final LinearLayout forgotPinLayout;
    public final TextView headerText;
    public final TextView headerSecondText;
    /**
     * A nested binding object built from the pin_pad_layout child, not the child view itself.
     */
    public final TableLayoutBinding pinPadLayout;
    public final TextView resetPin;
    public final TextView subText;
    public final PinEntryEditText txtPinEntry;

    private FragmentChangePinBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout forgotPinLayout,
            @NonNull TextView headerText,
            @NonNull TextView headerSecondText,
            @NonNull TableLayoutBinding pinPad,
            @NonNull TextView resetPin,
            @NonNull TextView subText,
            @NonNull PinEntryEditText pinEntry
    ) {
        this.root = root;
        this.forgotPinLayout = forgotPinLayout;
        this.headerText = headerText;
        this.headerSecondText = headerSecondText;
        this.pinPadLayout = pinPad;
        this.resetPin = resetPin;
        this.subText = subText;
        this.txtPinEntry = pinEntry;
    }

    @NonNull
    public static FragmentChangePinBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView by id; a null result means the
        // layout has no view with that id.
        LinearLayout forgotPinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.forgot_pin_layout);
        if (forgotPinLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.forgot_pin_layout));
        }

        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_text);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.header_text));
        }

        TextView headerSecondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_text2);
        if (headerSecondText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.header_text2));
        }

        // Fetched untyped because it is not stored; its only use is as the root for the nested
        // binding below.
        View pinPadLayout = ViewBindings.findChildViewById(rootView, R.id.pin_pad_layout);
        if (pinPadLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.pin_pad_layout));
        }
        // An exception thrown inside TableLayoutBinding.bind leaves this bind as well, after the
        // lookups above have already succeeded.
        TableLayoutBinding pinPad = TableLayoutBinding.bind(pinPadLayout);

        TextView resetPin = (TextView) ViewBindings.findChildViewById(rootView, R.id.reset_pin);
        if (resetPin == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.reset_pin));
        }

        TextView subText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_text);
        if (subText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.sub_text));
        }

        PinEntryEditText pinEntry = (PinEntryEditText) ViewBindings.findChildViewById(rootView, R.id.txt_pin_entry);
        if (pinEntry == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.txt_pin_entry));
        }

        // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
        // only once every child lookup has passed.
        return new FragmentChangePinBinding(
                (LinearLayout) rootView, forgotPinLayout, headerText, headerSecondText,
                pinPad, resetPin, subText, pinEntry);
    }
}
