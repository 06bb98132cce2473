/*
 * Wraps the my-devices screen layout, a CoordinatorLayout root holding an app bar, a title and a
 * toolbar. A caller either inflates a new tree through one of the inflate methods or passes an
 * existing tree to bind; both paths end in bind. bind resolves the three children by id in order
 * and either returns a binding or throws a NullPointerException that names the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class ActivityMyDevicesBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TextView title;

  public final MaterialToolbar toolbar;

  private ActivityMyDevicesBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, TextView title,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching, so the inflated root has no parent-derived
   * layout params.
   */
  public static ActivityMyDevicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root itself. Attaching to
    // parent is done by hand below, and passing true with a null parent would make addView throw.
    View root = inflater.inflate(R.layout.activity_my_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyDevicesBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The app bar id comes from the imported R class, while the title and toolbar ids are written
    // with a fully qualified R class. All three are plain int ids passed to the same lookup. A
    // missing app bar stops the search at once, and the title and toolbar are then never looked
    // up.
    missingId: {
      id = R.id.my_devices_appbar;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a CoordinatorLayout, and it
      // runs only after all three lookups succeed.
      return new ActivityMyDevicesBinding((CoordinatorLayout) rootView, appBarLayout, title,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
