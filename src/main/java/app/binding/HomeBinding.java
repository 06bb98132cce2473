/*
 * Wraps the views of the activity_home layout in one object with typed fields. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and builds the nested
 * settings screen's binding through SettingsScreenBinding. It then returns a fully filled
 * HomeBinding, or throws an error that names the first view it could not find. Every field is
 * final and is set once in the private constructor, so a binding can only be obtained through
 * inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import views.ViewFinder;

/**
 * Binds the activity_home layout, whose root must be a DrawerLayout; the drawer's settings screen
 * comes in through an include and is bound with SettingsScreenBinding.
 */
public final class HomeBinding {
  /**
   * Holds the same DrawerLayout object as drawerLayout, because bind uses the inflated root for
   * both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LottieAnimationView bloomLottieView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * A nested binding built from the view with id nav_bar_layout, rather than a plain view
   * reference, so the settings screen's own children are reachable through it.
   */
  @NonNull
  public final SettingsScreenBinding navBarLayout;

  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull LottieAnimationView bloomLottieView,
      @NonNull LinearLayout bodyLayout, @NonNull BottomNavigationView bottomNavigation,
      @NonNull DrawerLayout drawerLayout, @NonNull CoordinatorLayout mainContent,
      @NonNull SettingsScreenBinding navBarLayout) {
    this.rootView = rootView;
    this.bloomLottieView = bloomLottieView;
    this.bodyLayout = bodyLayout;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navBarLayout = navBarLayout;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place getRoot() into a window or
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so that inflate returns
    // the layout root rather than the parent. parent still supplies the layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and leaves the block at the first null, so the code after the
    // block sees the id of the missing view. For example, if bottom_navigation is absent, the two
    // earlier views were found and the error names bottom_navigation.
    missingId: {
      id = R.id.bloom_lottie_view;
      LottieAnimationView bloomLottieView = ViewFinder.findChildView(rootView, id);
      if (bloomLottieView == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewFinder.findChildView(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewFinder.findChildView(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Needs no lookup because the drawer is the root itself. A root that is not a DrawerLayout
      // fails here with a ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewFinder.findChildView(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.nav_bar_layout;
      View navBarLayout = ViewFinder.findChildView(rootView, id);
      if (navBarLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method.
      SettingsScreenBinding binding_navBarLayout = SettingsScreenBinding.bind(navBarLayout);

      return new HomeBinding((DrawerLayout) rootView, bloomLottieView, bodyLayout,
          bottomNavigation, drawerLayout, mainContent, binding_navBarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
