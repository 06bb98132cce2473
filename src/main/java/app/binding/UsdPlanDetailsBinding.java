/*
 * Binds the activity_usd_plan_details layout, exposing its app bar, its toolbar and a plan-name
 * text view on a CoordinatorLayout root. Both inflate overloads end in bind. bind finds the three
 * children in order and builds the holder only when none of them is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class UsdPlanDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView usdPlanName;

  private UsdPlanDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView usdPlanName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.usdPlanName = usdPlanName;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsdPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsdPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below adds the root only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_usd_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsdPlanDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Field names differ from the ids: appBarLayout comes from plan_details_appbar, toolbar from
      // plan_details_toolbar and usdPlanName from plan_name. An error message therefore names the
      // id, not the field.
      id = R.id.plan_details_appbar;
      AppBarLayout appBarLayout = ViewFinder.findViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.plan_details_toolbar;
      MaterialToolbar toolbar = ViewFinder.findViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView usdPlanName = ViewFinder.findViewById(rootView, id);
      if (usdPlanName == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all three
      // children were found.
      return new UsdPlanDetailsBinding((CoordinatorLayout) rootView, appBarLayout, toolbar,
          usdPlanName);
    }
    // With plan_details_toolbar missing, id holds R.id.plan_details_toolbar at this point, and the
    // exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
