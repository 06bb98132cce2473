/*
 * Wraps the risk_question_item layout, whose root is itself a MaterialTextView, so there are no
 * children to look up. bind checks the view for null, casts it and stores it in both rootView and
 * text. inflate creates the view and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class RiskQuestionItemBinding {

    private final MaterialTextView rootView;

    /**
     * Same object as rootView.
     */
    public final MaterialTextView text;

    private RiskQuestionItemBinding(final MaterialTextView rootView, final MaterialTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static RiskQuestionItemBinding bind(@NonNull final View rootView) {
        // This explicit check takes the place of the ID-lookup error path used in the other
        // bindings. A null view fails here with the message rootView instead of at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a MaterialTextView throws ClassCastException here.
        final MaterialTextView text = (MaterialTextView) rootView;

        return new RiskQuestionItemBinding(text, text);
    }

    @NonNull
    public static RiskQuestionItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached and then added by hand, so bind receives the text view. With
        // attachToParent true, parent must be non-null.
        final View view = inflater.inflate(R.layout.risk_question_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }
}
