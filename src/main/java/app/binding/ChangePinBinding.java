/*
 * Wraps the change-PIN activity layout, whose root must be a CoordinatorLayout, and exposes its
 * app bar, progress bar and toolbar as final fields. The inflate overloads build the view tree and
 * pass it to bind. bind looks each child up by id in a fixed order. It either returns a complete
 * binding or throws an exception naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.intercom.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import views.ViewFinder;

public final class ChangePinBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final MaterialProgressBar progressBar;

  public final MaterialToolbar toolbar;

  private ChangePinBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      MaterialProgressBar progressBar, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ChangePinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangePinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always receives the layout root
    // rather than the parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.beldavik.android.R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePinBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception below names the first missing view in lookup order; only the path where every view
    // is found returns.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewFinder.find(rootView, R.id.app_bar_layout);
      if (appBar == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.progress;
      MaterialProgressBar progressBar = ViewFinder.find(rootView, com.beldavik.android.R.id.progress);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.find(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ChangePinBinding((CoordinatorLayout) rootView, appBar, progressBar, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
