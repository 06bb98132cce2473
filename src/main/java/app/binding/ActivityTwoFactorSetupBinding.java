/*
 * Wraps the two-factor setup screen layout: a CoordinatorLayout root with one required toolbar.
 * Both inflate methods build the tree and pass it to bind. bind looks up the toolbar by id and
 * either returns a binding holding the root and the toolbar or throws a NullPointerException that
 * names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class ActivityTwoFactorSetupBinding {
  private final CoordinatorLayout rootView;

  public final MaterialToolbar toolbar;

  private ActivityTwoFactorSetupBinding(CoordinatorLayout rootView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityTwoFactorSetupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTwoFactorSetupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root that bind expects. The parent
    // is added to afterward only on request, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.activity_two_factor_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTwoFactorSetupBinding bind(View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    // Only one id is checked, so a break can leave only the toolbar's id, and its resource name
    // becomes the exception text.
    missingId: {
      id = R.id.periodic_plans_toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTwoFactorSetupBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
