/*
 * Binds activity_plan_selection: a CoordinatorLayout with a collapsing toolbar, a toolbar and six
 * plan-type entries, each a plain View found once in the constructor. inflate with no parent is
 * the only factory, and the class does not implement ViewBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The views of activity_plan_selection that the plan-type list reads. */
public final class ActivityPlanSelectionBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as View, so whatever widget backs each entry, callers can attach listeners without a
   * cast.
   */
  @NonNull public final View cardEmergencyFund;
  @NonNull public final View circle;
  @NonNull public final CollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull public final View createPlan;
  @NonNull public final View goals;
  @NonNull public final View interestFreePlan;
  @NonNull public final View npower;
  @NonNull public final Toolbar toolbar;

  private ActivityPlanSelectionBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    cardEmergencyFund = rootView.findViewById(R.id.card_emergency_fund);
    circle = rootView.findViewById(R.id.circle);
    collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
    createPlan = rootView.findViewById(R.id.create_plan);
    goals = rootView.findViewById(R.id.goals);
    interestFreePlan = rootView.findViewById(R.id.interest_free_plan);
    npower = rootView.findViewById(R.id.npower);
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the root's layout_ attributes take effect only once it gets a parent.
    return new ActivityPlanSelectionBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_plan_selection, null, false));
  }
}
