/*
 * Holds typed references to a row made of a key text, a value text and a separator view, built
 * from R.layout.holding_data_item. inflate creates the row, attaches it to the parent only on
 * request, and passes it to bind. bind fetches the three children and throws an exception naming
 * the first absent one. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class HoldingDataItemBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView keyText;

    @NonNull
    public final TextView valueText;

    /**
     * Typed as a plain View, so callers get only View methods on it.
     */
    @NonNull
    public final View valueSeparator;

    private HoldingDataItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView keyText, @NonNull TextView valueText, @NonNull View valueSeparator) {
        this.rootView = rootView;
        this.keyText = keyText;
        this.valueText = valueText;
        this.valueSeparator = valueSeparator;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HoldingDataItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached by the inflater, so the
        // root returned is the row itself, which is what bind needs.
        View root = inflater.inflate(R.layout.holding_data_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HoldingDataItemBinding2 bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Any null breaks to the throw. For example, if key and value exist but value_separator
        // does not, id holds R.id.value_separator when the break happens.
        missingId: {
            id = R.id.key;
            TextView keyText = ViewFinder.findChildView(rootView, R.id.key);
            if (keyText == null) {
                break missingId;
            }

            id = R.id.value;
            TextView valueText = ViewFinder.findChildView(rootView, R.id.value);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.value_separator;
            View valueSeparator = ViewFinder.findChildView(rootView, R.id.value_separator);
            if (valueSeparator == null) {
                break missingId;
            }

            return new HoldingDataItemBinding2((ConstraintLayout) rootView, keyText, valueText,
                valueSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
