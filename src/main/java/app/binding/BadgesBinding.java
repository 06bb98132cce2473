/*
 * Holds typed references to the views of the activity_badges layout, whose root must be a
 * CoordinatorLayout. Callers either inflate the layout through one of the inflate methods or pass
 * an existing root to bind, and both routes end in bind. bind looks up twelve views by id under
 * that root in a fixed order. The object is built only once every view has been found, and getRoot
 * returns the root it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BadgesBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView badgeRecyclerView;

  public final TextView fitnessScoreTextView;

  public final ImageView halalIcon;

  public final CircleImageView iconBg;

  public final CircleImageView iconBg1;

  public final ShimmerFrameLayout loadingLayout;

  public final CircleImageView profileImage;

  /**
   * Bound from the view with id textView12, so the field name and the layout id differ.
   */
  public final TextView label;

  public final MaterialToolbar toolbar;

  public final TextView totalBadgeTextView;

  public final TextView totalScoreTextView;

  public final TextView unlockedBadgeSizeTextView;

  private BadgesBinding(CoordinatorLayout rootView, RecyclerView badgeRecyclerView,
      TextView fitnessScoreTextView, ImageView halalIcon, CircleImageView iconBg,
      CircleImageView iconBg1, ShimmerFrameLayout loadingLayout, CircleImageView profileImage,
      TextView label, MaterialToolbar toolbar, TextView totalBadgeTextView,
      TextView totalScoreTextView, TextView unlockedBadgeSizeTextView) {
    this.rootView = rootView;
    this.badgeRecyclerView = badgeRecyclerView;
    this.fitnessScoreTextView = fitnessScoreTextView;
    this.halalIcon = halalIcon;
    this.iconBg = iconBg;
    this.iconBg1 = iconBg1;
    this.loadingLayout = loadingLayout;
    this.profileImage = profileImage;
    this.label = label;
    this.toolbar = toolbar;
    this.totalBadgeTextView = totalBadgeTextView;
    this.totalScoreTextView = totalScoreTextView;
    this.unlockedBadgeSizeTextView = unlockedBadgeSizeTextView;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static BadgesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BadgesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and attaching, when asked, is done by hand below. A caller that passes
    // attachToParent as true must also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BadgesBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.badgeRecyclerView;
      // Each lookup searches only the descendants of rootView. The assignment casts the result to
      // the declared type, so a view of another class under this id throws ClassCastException
      // instead of being reported missing.
      RecyclerView badgeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (badgeRecyclerView == null) {
        break missingId;
      }

      id = R.id.fitnessScoreTextView;
      TextView fitnessScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessScoreTextView == null) {
        break missingId;
      }

      id = R.id.halal_icon;
      ImageView halalIcon = ViewBindings.findChildViewById(rootView, id);
      if (halalIcon == null) {
        break missingId;
      }

      id = R.id.iconBg;
      CircleImageView iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.iconBg1;
      CircleImageView iconBg1 = ViewBindings.findChildViewById(rootView, id);
      if (iconBg1 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShimmerFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The toolbar id comes from an R class written out by its full name rather than the R
      // imported above, so the layout must contain a view with that class's toolbar id.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalBadgeTextView;
      TextView totalBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalBadgeTextView == null) {
        break missingId;
      }

      id = R.id.totalScoreTextView;
      TextView totalScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTextView == null) {
        break missingId;
      }

      id = R.id.unlockedBadgeSizeTextView;
      TextView unlockedBadgeSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockedBadgeSizeTextView == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, and a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new BadgesBinding((CoordinatorLayout) rootView, badgeRecyclerView,
          fitnessScoreTextView, halalIcon, iconBg, iconBg1, loadingLayout, profileImage, label,
          toolbar, totalBadgeTextView, totalScoreTextView, unlockedBadgeSizeTextView);
    }
    // getResourceName returns the full package:type/entry form, so a missing halal_icon view
    // yields a message ending in id/halal_icon. An id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
