/*
 * Gives typed access to the withdrawal screen's toolbar. The one-argument inflate builds
 * activity_plan_withdraw with no parent, and bind checks that the toolbar exists before casting
 * the root to CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/** The withdrawal screen: a toolbar over the withdrawal steps' nav host. */
public final class PlanWithdrawBinding {
  private final CoordinatorLayout rootView;

  public final MaterialToolbar toolbar;

  private PlanWithdrawBinding(CoordinatorLayout rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PlanWithdrawBinding inflate(LayoutInflater inflater) {
    // No parent means no layout params from one and nothing to attach, so the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  public static PlanWithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanWithdrawBinding bind(View rootView) {
    int id = R.id.toolbar;
    // findChildViewById looks among the root's children for the id and gives null when none
    // matches. That null becomes the NullPointerException naming the toolbar's id.
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new PlanWithdrawBinding((CoordinatorLayout) rootView, toolbar);
  }
}
