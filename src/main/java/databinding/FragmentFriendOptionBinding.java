/*
 * Binds the friend-option sheet strictly: inflate builds the layout without attaching, and bind
 * resolves each of seven required IDs with ViewBindings.findChildViewById, throwing at the first
 * absent one before any binding exists. The found views are then cast by index and passed to a
 * private constructor that only stores them, so the fields hold exactly what bind located.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

/**
 * Holds the views of fragment_friend_option: the contact's avatar (b), name (c) and username (h),
 * the send-cash button (f) with its label (g) and the duo button (d) with its label (e).
 */
public final class FragmentFriendOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final View d;

  @NonNull
  public final TextView e;

  @NonNull
  public final View f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  private FragmentFriendOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView b,
      @NonNull TextView c, @NonNull View d, @NonNull TextView e, @NonNull View f,
      @NonNull TextView g, @NonNull TextView h) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendOptionBinding bind(@NonNull View rootView) {
    // The order of ids must match the casts and constructor arguments below: index 0 becomes the
    // ImageView, indices 2 and 4 stay plain Views, and the rest are TextViews.
    int[] ids = {R.id.b, R.id.c, R.id.d, R.id.e, R.id.f, R.id.g, R.id.h};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message carries the resource name; for example, if index 3 (R.id.e) is missing, the
        // loop stops there and the error names that entry, and the three views already found are
        // dropped.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentFriendOptionBinding((LinearLayout) rootView, (ImageView) views[0],
        (TextView) views[1], views[2], (TextView) views[3], views[4], (TextView) views[5],
        (TextView) views[6]);
  }
}
