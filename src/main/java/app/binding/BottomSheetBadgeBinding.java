/*
 * Binds the bottom_sheet_badge layout: inflate builds the tree, optionally adds it to a parent and
 * hands it to bind, which looks up nine required children in a fixed order and wraps them with the
 * LinearLayout root. The first child not found stops the bind with a NullPointerException naming
 * its id, so no half-filled binding is returned. Fields are final and set once by the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binding for bottom_sheet_badge.xml: one field per view the screen reads. The root must be a LinearLayout.
 */
public final class BottomSheetBadgeBinding {
  private final LinearLayout rootView;

  public final ImageView badgeImageView;

  public final MaterialButton button;

  public final TextView description;

  public final LottieAnimationView lottieAnimationView;

  /**
   * A ConstraintLayout Group, which is itself a View and is found by id like the others.
   */
  public final Group milestoneGroup;

  public final ProgressBar progressBar;

  public final TextView shareBadge;

  public final RecyclerView stages;

  public final TextView title;

  private BottomSheetBadgeBinding(LinearLayout rootView, ImageView badgeImageView, MaterialButton button, TextView description, LottieAnimationView lottieAnimationView, Group milestoneGroup, ProgressBar progressBar, TextView shareBadge, RecyclerView stages, TextView title) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.button = button;
    this.description = description;
    this.lottieAnimationView = lottieAnimationView;
    this.milestoneGroup = milestoneGroup;
    this.progressBar = progressBar;
    this.shareBadge = shareBadge;
    this.stages = stages;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the root no parent-derived LayoutParams, and nothing is attached.
   */
  public static BottomSheetBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the view is attached only by addView below, before bind runs;
    // if bind then throws, the view remains in parent. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetBadgeBinding bind(View rootView) {
    int id;
    // Each step stores the id in id before the lookup, but the lookup passes the same constant
    // again. The two must be changed together, or the error message will name the wrong view.
    missingId: {
      id = R.id.badge_image_view;
      ImageView badgeImageView = ViewFinder.find(rootView, R.id.badge_image_view);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewFinder.find(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.find(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewFinder.find(rootView, R.id.lottie_animation_view);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.milestone_group;
      Group milestoneGroup = ViewFinder.find(rootView, R.id.milestone_group);
      if (milestoneGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewFinder.find(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_badge;
      TextView shareBadge = ViewFinder.find(rootView, R.id.share_badge);
      if (shareBadge == null) {
        break missingId;
      }

      id = R.id.stages;
      RecyclerView stages = ViewFinder.find(rootView, R.id.stages);
      if (stages == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.find(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root type, which throws ClassCastException.
      return new BottomSheetBadgeBinding((LinearLayout) rootView, badgeImageView, button, description, lottieAnimationView, milestoneGroup, progressBar, shareBadge, stages, title);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
