/*
 * Holds typed references to the app bar and the toolbar of activity_global_portfolio_onboarding,
 * under a CoordinatorLayout root. inflate is the only way in: it builds the tree without a parent,
 * finds both views by id and passes them to the private constructor, which stores them.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding for the Global Portfolio onboarding's host: its app bar and toolbar over the steps' nav host. */
public final class ActivityGlobalPortfolioOnboardingBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityGlobalPortfolioOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalPortfolioOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied until it is
    // attached.
    View root = inflater.inflate(R.layout.activity_global_portfolio_onboarding, null, false);
    // The results of the lookups go straight into the constructor, so a missing id arrives there
    // as null; the cast throws unless the root is a CoordinatorLayout.
    return new ActivityGlobalPortfolioOnboardingBinding((CoordinatorLayout) root,
        root.findViewById(R.id.app_bar_layout), root.findViewById(R.id.toolbar));
  }
}
