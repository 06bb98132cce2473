/*
 * Binds a layout whose root view is itself a CircleImageView, so no child lookup is needed; both
 * the root and the one public field refer to that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeBadgeItemBinding {
  private final CircleImageView rootView;

  public final CircleImageView homeBadgeImageview;

  /**
   * Both parameters receive the same object from bind.
   */
  private HomeBadgeItemBinding(CircleImageView rootView, CircleImageView image) {
    this.rootView = rootView;
    this.homeBadgeImageview = image;
  }

  public static HomeBadgeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bind methods, this one searches no children; it only checks for null and
   * casts.
   */
  public static HomeBadgeItemBinding bind(View rootView) {
    // A null root fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CircleImageView makes this cast throw ClassCastException.
    CircleImageView image = (CircleImageView) rootView;
    return new HomeBadgeItemBinding((CircleImageView) rootView, image);
  }

  public CircleImageView getRoot() {
    return rootView;
  }
}
