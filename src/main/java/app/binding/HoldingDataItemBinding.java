package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * A view binding class for the views in layout/holding_data_item_2.xml.
 *
 * This class caches each view in a layout file into fields with mapped IDs.
 * This class is not constructed directly; rather, it is instated using a
 * static bind() method or from inflating the root layout.
 */
public final class HoldingDataItemBinding {
    /**
     * The layout root, cast to LinearLayoutCompat by bind().
     */
    private final @NonNull LinearLayoutCompat root;

    public final @NonNull TextView key;

    public final @NonNull TextView value;

    private HoldingDataItemBinding(@NonNull LinearLayoutCompat root, @NonNull TextView key,
            @NonNull TextView value) {
        this.root = root;
        this.key = key;
        this.value = value;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Always passes false to LayoutInflater, so it returns the layout root, not parent. With
     * attachToParent true, parent must be non-null because it is then added by hand.
     */
    @NonNull
    public static HoldingDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.holding_data_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * key is looked up before value. If both are missing, only key is named in the
     * NullPointerException.
     */
    @NonNull
    public static HoldingDataItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.key;
            TextView key = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (key == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only when both views exist. A root that is not a LinearLayoutCompat throws
            // ClassCastException here.
            return new HoldingDataItemBinding((LinearLayoutCompat) rootView, key, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
