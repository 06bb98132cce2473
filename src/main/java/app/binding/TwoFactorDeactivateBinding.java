package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.intercom.android.R;

import views.ViewFinder;

/**
 * A view binding class for the views in layout/fragment_two_factor_deactivate.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class TwoFactorDeactivateBinding {
    /**
     * The unqualified R in this file is io.intercom.android.R. The layout and two of the IDs are
     * taken from com.beldavik.android.R instead.
     */
    private final @NonNull LinearLayout root;

    public final @NonNull AppCompatTextView cancelButton;

    public final @NonNull AppCompatTextView turnOffButton;

    public final @NonNull TextView turnOffText;

    private TwoFactorDeactivateBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView turnOffButton,
            @NonNull TextView turnOffText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.turnOffButton = turnOffButton;
        this.turnOffText = turnOffText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Always passes false to LayoutInflater, so it returns the layout root itself, which bind()
     * needs, instead of parent. When attachToParent is true the root is added afterwards, and
     * parent must then be non-null.
     */
    @NonNull
    public static TwoFactorDeactivateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.beldavik.android.R.layout.fragment_two_factor_deactivate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoFactorDeactivateBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // cancel_button is resolved through io.intercom.android.R. The next two IDs come from
            // com.beldavik.android.R.
            id = R.id.cancel_button;
            AppCompatTextView cancelButton = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.turn_off_button;
            AppCompatTextView turnOffButton = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
            if (turnOffButton == null) {
                break missingId;
            }

            id = com.beldavik.android.R.id.turn_off_text;
            TextView turnOffText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (turnOffText == null) {
                break missingId;
            }

            // Reached only when all three views were found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new TwoFactorDeactivateBinding((LinearLayout) rootView, cancelButton,
                    turnOffButton, turnOffText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
