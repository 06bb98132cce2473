/*
 * Binds the create plan screen's app bar and toolbar, either from a root the caller supplies or by
 * inflating the layout first. bind requires both views and throws a NullPointerException that
 * names the first one whose lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import views.ViewFinder;

/**
 * Instances come only from bind, so both view fields are always non-null.
 */
public final class CreatePlanBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialToolbar toolbar;

  private CreatePlanBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  public static CreatePlanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  public static CreatePlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout comes from a fully qualified R class, while the view ids below come from the
    // imported io.intercom.android.R.
    View root = inflater.inflate(com.beldavik.android.R.layout.activity_create_plan, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The app bar is checked first, so when both views are absent the error names app_bar_layout.
   */
  public static CreatePlanBinding bind(View rootView) {
    // Each id is stored before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      // This id and the toolbar id resolve through the imported io.intercom.android.R, not the R
      // class that supplies the layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new CreatePlanBinding((CoordinatorLayout) rootView, appBarLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that inflate created or the caller passed to bind.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
