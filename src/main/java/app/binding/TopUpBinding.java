/*
 * Binds the activity_top_up layout, rooted in a CoordinatorLayout, to a MaterialToolbar and an
 * AppBarLayout. inflate inflates the layout detached, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up appToolbar, then group_details_appbar, and throws
 * NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class TopUpBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final AppBarLayout groupDetailsAppbar;

  private TopUpBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar appToolbar,
      @NonNull AppBarLayout groupDetailsAppbar) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.groupDetailsAppbar = groupDetailsAppbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand keeps root as the inflated layout for bind. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // For example, with appToolbar present and group_details_appbar absent, id is
    // R.id.group_details_appbar when the block is left, so that is the name reported.
    missingId: {
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = (MaterialToolbar) ViewFinder.find(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.group_details_appbar;
      AppBarLayout groupDetailsAppbar = (AppBarLayout) ViewFinder.find(rootView, id);
      if (groupDetailsAppbar == null) {
        break missingId;
      }

      // The root cast runs last, after both children are confirmed, so a wrong root type surfaces
      // as ClassCastException.
      return new TopUpBinding((CoordinatorLayout) rootView, appToolbar, groupDetailsAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
