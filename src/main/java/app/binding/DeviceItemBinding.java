/*
 * Wraps one device row whose root is a ConstraintLayout: an avatar image, a device image, a name
 * text, a last-used text and a divider. inflate builds the row from R.layout.device_item,
 * optionally adds it to a parent, and hands its root to bind. bind finds each of the five children
 * by id and either returns a binding whose root is available through getRoot, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class DeviceItemBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView avatarSmall;

    /**
     * Bound from R.id.imageView22; the field name is not derived from that id.
     */
    public final ImageView deviceImage;

    public final TextView deviceName;

    public final TextView lastUsed;

    /**
     * Bound from R.id.view2 and kept as a plain View, since bind applies no cast to it.
     */
    public final View divider;

    private DeviceItemBinding(ConstraintLayout root, AppCompatImageView avatarSmall,
            ImageView deviceImage, TextView deviceName, TextView lastUsed, View divider) {
        this.root = root;
        this.avatarSmall = avatarSmall;
        this.deviceImage = deviceImage;
        this.deviceName = deviceName;
        this.lastUsed = lastUsed;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DeviceItemBinding bind(View rootView) {
        int id;
        // `id` always holds the id currently being looked up, so a break out of this block leaves
        // the failing id for the error message that follows.
        missingId: {
            id = R.id.avatar_small;
            AppCompatImageView avatarSmall = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (avatarSmall == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView deviceImage = (ImageView) ViewFinder.findChildView(rootView, id);
            if (deviceImage == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView deviceName = (TextView) ViewFinder.findChildView(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.tv_last_used;
            TextView lastUsed = (TextView) ViewFinder.findChildView(rootView, id);
            if (lastUsed == null) {
                break missingId;
            }

            id = R.id.view2;
            View divider = ViewFinder.findChildView(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated row's root is not a
            // ConstraintLayout.
            return new DeviceItemBinding((ConstraintLayout) rootView, avatarSmall, deviceImage,
                    deviceName, lastUsed, divider);
        }
        // Example: if tv_device_name is absent, the avatar and image lookups pass, the third
        // returns null, and the message names tv_device_name's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so that parent is used only to generate layout params
        // for the root; any attaching happens in the next step through addView. If attachToParent
        // is true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a layout without one of the required ids throws
        // here even though the row may already have been added to parent.
        return bind(root);
    }
}
