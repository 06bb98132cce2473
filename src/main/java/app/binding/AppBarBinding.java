/*
 * Wraps an already-inflated layout whose root is a CoordinatorLayout by finding its app bar, its
 * toolbar and a nested child layout by id and holding them in final fields. bind looks up each
 * view under the given root in a fixed order. It builds the object only when all three exist. The
 * first absent view stops the search, and its resource name is reported in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

public final class AppBarBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RecommendedIndexBinding layout;

  public final MaterialToolbar toolbar;

  private AppBarBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      RecommendedIndexBinding layout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layout = layout;
    this.toolbar = toolbar;
  }

  public static AppBarBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This lookup passes R.id.layout directly and sets id only after it fails, which gives the
      // same reported id as assigning it first.
      View layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }
      RecommendedIndexBinding binding_layout = RecommendedIndexBinding.bind(layout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarBinding((CoordinatorLayout) rootView, appBarLayout, binding_layout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
