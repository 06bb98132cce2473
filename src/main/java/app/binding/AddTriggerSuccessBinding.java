/*
 * Wraps the fragment_add_trigger_success layout in one object whose final fields give typed access
 * to a grey bar, a header, an image and a sub text. inflate builds the layout and hands its root
 * to bind. bind looks up each child by ID and either returns a filled binding or throws, naming
 * the first ID it could not find. The root must be a ConstraintLayout, because bind casts it to
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class AddTriggerSuccessBinding {
    private final ConstraintLayout root;
    public final View greyBar;
    public final TextView header;
    public final ImageView image;
    public final TextView subText;

    private AddTriggerSuccessBinding(ConstraintLayout root, View greyBar, TextView header,
            ImageView image, TextView subText) {
        this.root = root;
        this.greyBar = greyBar;
        this.header = header;
        this.image = image;
        this.subText = subText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AddTriggerSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params without adding
        // the view. Adding happens below only when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_trigger_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddTriggerSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.grey_bar;
            View greyBar = ViewFinder.find(rootView, R.id.grey_bar);
            if (greyBar == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewFinder.find(rootView, R.id.header);
            if (header == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView image = ViewFinder.find(rootView, R.id.imageView);
            if (image == null) {
                break missingId;
            }

            id = R.id.subText;
            TextView subText = ViewFinder.find(rootView, R.id.subText);
            if (subText == null) {
                break missingId;
            }

            return new AddTriggerSuccessBinding((ConstraintLayout) rootView, greyBar, header, image,
                    subText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
