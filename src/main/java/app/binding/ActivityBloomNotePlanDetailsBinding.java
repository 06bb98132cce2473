/*
 * Holds typed references to the views of one screen layout whose root is a CoordinatorLayout. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up each required child
 * by id and either returns a fully populated instance or throws, so a constructed object never has
 * a null view field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBloomNotePlanDetailsBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final TextView fundTitle;

  public final MaterialToolbar toolbar;

  private ActivityBloomNotePlanDetailsBinding(CoordinatorLayout rootView, TextView fundTitle,
      AppBarLayout appBar, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fundTitle = fundTitle;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityBloomNotePlanDetailsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityBloomNotePlanDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root; a given parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bloom_note_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBloomNotePlanDetailsBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fund_title;
      TextView fundTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundTitle == null) {
        break missingId;
      }

      id = R.id.plan_details_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.plan_details_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBloomNotePlanDetailsBinding((CoordinatorLayout) rootView, fundTitle, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
