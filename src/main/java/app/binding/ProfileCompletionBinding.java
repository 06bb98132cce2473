/*
 * Collects thirteen views of a CoordinatorLayout-rooted profile screen into typed fields. They
 * include a Lottie animation view, a progress indicator, a tab layout with a ViewPager2, a
 * toolbar, two constraint Groups-style helpers and several images and texts. No inflate or getRoot
 * exists here, so callers must inflate the layout themselves and pass its root to bind. bind
 * searches the ids in a fixed order and hands them to the private constructor. On the first null
 * it throws a NullPointerException with that resource name, so a built instance has no null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class ProfileCompletionBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView bloomImage;

  @NonNull
  public final TextView completeSetupText;

  @NonNull
  public final ImageView dotImage;

  @NonNull
  public final ImageView ivNotificationBell;

  @NonNull
  public final AppBarLayout planDetailsAppbar;

  /**
   * A ConstraintLayout Group is itself a View in the hierarchy, so it is found by id and required
   * like any other child.
   */
  @NonNull
  public final Group profileCompletionGroup;

  @NonNull
  public final LinearProgressIndicator profileCompletionProgress;

  /**
   * Typed as plain View, so bind applies no cast and any view class carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View profileCompletionSelector;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ProfileCompletionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView bloomImage, @NonNull TextView completeSetupText,
      @NonNull ImageView dotImage, @NonNull ImageView ivNotificationBell,
      @NonNull AppBarLayout planDetailsAppbar, @NonNull Group profileCompletionGroup,
      @NonNull LinearProgressIndicator profileCompletionProgress,
      @NonNull View profileCompletionSelector, @NonNull CircleImageView profileImage,
      @NonNull TextView profileName, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bloomImage = bloomImage;
    this.completeSetupText = completeSetupText;
    this.dotImage = dotImage;
    this.ivNotificationBell = ivNotificationBell;
    this.planDetailsAppbar = planDetailsAppbar;
    this.profileCompletionGroup = profileCompletionGroup;
    this.profileCompletionProgress = profileCompletionProgress;
    this.profileCompletionSelector = profileCompletionSelector;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ProfileCompletionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Thirteen lookups run in the order below. The first null breaks to the throw with id still
    // naming it, so a layout missing several views reports only the earliest in this order.
    missingId: {
      id = R.id.bloom_img;
      LottieAnimationView bloomImage = (LottieAnimationView) ViewFinder.findChildView(rootView, id);
      if (bloomImage == null) {
        break missingId;
      }

      id = R.id.complete_setup_text;
      TextView completeSetupText = (TextView) ViewFinder.findChildView(rootView, id);
      if (completeSetupText == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView dotImage = (ImageView) ViewFinder.findChildView(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.iv_notification_bell;
      ImageView ivNotificationBell = (ImageView) ViewFinder.findChildView(rootView, id);
      if (ivNotificationBell == null) {
        break missingId;
      }

      id = R.id.plan_details_appbar;
      AppBarLayout planDetailsAppbar = (AppBarLayout) ViewFinder.findChildView(rootView, id);
      if (planDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.profile_completion_group;
      Group profileCompletionGroup = (Group) ViewFinder.findChildView(rootView, id);
      if (profileCompletionGroup == null) {
        break missingId;
      }

      id = R.id.profile_completion_progress;
      LinearProgressIndicator profileCompletionProgress =
          (LinearProgressIndicator) ViewFinder.findChildView(rootView, id);
      if (profileCompletionProgress == null) {
        break missingId;
      }

      id = R.id.profile_completion_selector;
      // Without a cast, this step can fail only when the id is absent, never on type.
      View profileCompletionSelector = ViewFinder.findChildView(rootView, id);
      if (profileCompletionSelector == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = (CircleImageView) ViewFinder.findChildView(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = (TextView) ViewFinder.findChildView(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The toolbar id is read from io.intercom.android.R rather than the app's R, so that
      // constant must match the toolbar's id in the inflated layout.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found. The root must be a CoordinatorLayout, or
      // the cast throws ClassCastException.
      return new ProfileCompletionBinding((CoordinatorLayout) rootView, bloomImage,
          completeSetupText, dotImage, ivNotificationBell, planDetailsAppbar, profileCompletionGroup,
          profileCompletionProgress, profileCompletionSelector, profileImage, profileName, tabLayout,
          toolbar, viewPager);
    }
    // getResourceName gives the package:type/entry form. A missing progress bar yields a message
    // ending in id/profile_completion_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
