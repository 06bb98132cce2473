/*
 * Binds an activity layout whose root is a CoordinatorLayout, exposing its app bar, plan name text
 * and toolbar. The no-parent inflate delegates to the three-argument form, which inflates the
 * layout, attaches it only when asked and passes the new view to bind. bind checks the app bar,
 * plan name and toolbar in that order and throws a NullPointerException naming the first one not
 * found.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import views.ViewFinder;

public final class ActivityCirclePlanDetailBinding {
  @NotNull
  private final CoordinatorLayout rootView;

  @NotNull
  public final AppBarLayout circleDetailsAppbar;

  @NotNull
  public final TextView planName;

  @NotNull
  public final MaterialToolbar toolbar;

  private ActivityCirclePlanDetailBinding(@NotNull CoordinatorLayout rootView,
      @NotNull AppBarLayout circleDetailsAppbar, @NotNull TextView planName,
      @NotNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.circleDetailsAppbar = circleDetailsAppbar;
    this.planName = planName;
    this.toolbar = toolbar;
  }

  @NotNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActivityCirclePlanDetailBinding bind(@NotNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circle_details_appbar;
      AppBarLayout circleDetailsAppbar = ViewFinder.findChild(rootView, R.id.circle_details_appbar);
      if (circleDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewFinder.findChild(rootView, R.id.plan_name);
      if (planName == null) {
        break missingId;
      }

      // The toolbar ID comes from the fully qualified R class rather than the imported one. Both
      // the stored id and the lookup use the same constant, so the error message matches the
      // failed lookup.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChild(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityCirclePlanDetailBinding((CoordinatorLayout) rootView, circleDetailsAppbar,
          planName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static ActivityCirclePlanDetailBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActivityCirclePlanDetailBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps root as the inflated
    // view itself, while a non-null parent still supplies layout params. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_circle_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
