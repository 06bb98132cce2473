/*
 * Binds the activity_set_primary_device layout, rooted in a NestedScrollView, to a button, four
 * text views (confirmSq, deviceName, header, subText) and one image. The one-argument inflate
 * defers to the three-argument one, which inflates, optionally attaches and calls bind. bind
 * resolves all six children in declaration order and throws, naming the resource, as soon as one
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class SetPrimaryDeviceBinding {
    private final NestedScrollView root;
    public final AppCompatButton button;
    public final TextView confirmSq;
    public final TextView deviceName;
    public final TextView header;
    public final ImageView image;
    public final TextView subText;

    private SetPrimaryDeviceBinding(NestedScrollView root, AppCompatButton button,
            TextView confirmSq, TextView deviceName, TextView header, ImageView image,
            TextView subText) {
        this.root = root;
        this.button = button;
        this.confirmSq = confirmSq;
        this.deviceName = deviceName;
        this.header = header;
        this.image = image;
        this.subText = subText;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static SetPrimaryDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetPrimaryDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and is attached only through addView. A true
        // attachToParent with a null parent therefore throws there, before bind runs.
        View root = inflater.inflate(R.layout.activity_set_primary_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetPrimaryDeviceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            AppCompatButton button = ViewFinder.find(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.confirm_sq;
            TextView confirmSq = ViewFinder.find(rootView, R.id.confirm_sq);
            if (confirmSq == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewFinder.find(rootView, R.id.device_name);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewFinder.find(rootView, R.id.header);
            if (header == null) {
                break missingId;
            }

            // The field image comes from the resource named imageView, so renaming either one
            // means updating this lookup to match.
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

            // A ClassCastException here means the layout's root is not a NestedScrollView, even
            // though every child was found.
            return new SetPrimaryDeviceBinding((NestedScrollView) rootView, button, confirmSq,
                    deviceName, header, image, subText);
        }
        // Only the first missing ID is reported. If button and header are both absent, the message
        // names button because it is searched first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
