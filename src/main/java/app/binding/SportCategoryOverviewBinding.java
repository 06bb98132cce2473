/*
 * Binds a CoordinatorLayout screen holding a title text and a material toolbar to two typed
 * fields. bind checks both children, title first, and throws with the resource name of the first
 * one missing. inflate builds the layout and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import views.ViewFinder;

public final class SportCategoryOverviewBinding {
  private final CoordinatorLayout rootView;

  public final TextView title;

  public final MaterialToolbar toolbar;

  private SportCategoryOverviewBinding(CoordinatorLayout rootView, TextView title,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  public static SportCategoryOverviewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids here resolve through io.intercom.android.R, imported above. The layout id below is
      // qualified with com.beldavik.android.R instead.
      id = R.id.title;
      TextView title = (TextView) ViewFinder.findView(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Both children were found; the root must also be a CoordinatorLayout or this cast throws
      // ClassCastException.
      return new SportCategoryOverviewBinding((CoordinatorLayout) rootView, title, toolbar);
    }
    // Resolves the numeric id through the root's Resources, so the reported name is whatever entry
    // that id maps to at run time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SportCategoryOverviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SportCategoryOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it below.
    int id = com.beldavik.android.R.layout.activity_sport_category_overview;
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
