/*
 * Collects eleven required child views of a layout rooted in a CoordinatorLayout. inflate builds
 * the layout from R.layout.fragment_badges_dialog, optionally adds it to a parent and hands the
 * new root to bind; bind can also be called directly on a tree that already exists. bind looks up
 * each child in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first id it did not find. getRoot returns the same view that was passed to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.beldavik.android.R.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class BadgesDialogBinding {
  /**
   * Set only by bind from the view it was given, so getRoot hands back exactly that view after the
   * cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView badgeImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View greyBar;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final Group milestoneGroup;

  @NonNull
  public final RecyclerView milestoneRecyclerView;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind or inflate with all eleven children already checked
   * for null.
   */
  private BadgesDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView badgeImage, @NonNull Button actionButton, @NonNull View greyBar,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull Group milestoneGroup,
      @NonNull RecyclerView milestoneRecyclerView, @NonNull MaterialProgressBar progressBar,
      @NonNull ImageView share, @NonNull TextView subText, @NonNull TextView bodyText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.actionButton = actionButton;
    this.greyBar = greyBar;
    this.lottieAnimationView = lottieAnimationView;
    this.milestoneGroup = milestoneGroup;
    this.milestoneRecyclerView = milestoneRecyclerView;
    this.progressBar = progressBar;
    this.share = share;
    this.subText = subText;
    this.bodyText = bodyText;
    this.title = title;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgesDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out of this block; reaching its end means every child was found and
    // the method returns, so the statements after it are the failure path only.
    missingId: {
      id = ViewIds.badge_imageView;
      CircleImageView badgeImage = ViewFinder.find(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The fields are named actionButton and bodyText although their ids are button and textView;
      // callers use the field names, while error messages show the id names.
      id = ViewIds.button;
      Button actionButton = ViewFinder.find(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.grey_bar;
      View greyBar = ViewFinder.find(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = ViewIds.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewFinder.find(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.milestone_group;
      Group milestoneGroup = ViewFinder.find(rootView, id);
      if (milestoneGroup == null) {
        break missingId;
      }

      id = ViewIds.milestone_recycler_view;
      RecyclerView milestoneRecyclerView = ViewFinder.find(rootView, id);
      if (milestoneRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      MaterialProgressBar progressBar = ViewFinder.find(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.share;
      ImageView share = ViewFinder.find(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = ViewIds.subText;
      TextView subText = ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView bodyText = ViewFinder.find(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The id for title comes from another package's R class, not from ViewIds.
      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after all eleven checks pass; a root of any other type gives
      // ClassCastException.
      return new BadgesDialogBinding((CoordinatorLayout) rootView, badgeImage, actionButton,
          greyBar, lottieAnimationView, milestoneGroup, milestoneRecyclerView, progressBar,
          share, subText, bodyText, title);
    }
    // For example, if share is missing, id was set to ViewIds.share just before the failing
    // lookup, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BadgesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout's own root instead of parent, while a
    // given parent still supplies layout parameters; bind needs that root because it casts it to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_badges_dialog, parent, false);
    // Attaching by hand keeps root as the value passed to bind either way; parent is touched only
    // here, so a null parent is accepted only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though root may already be
    // attached to parent.
    return bind(root);
  }
}
