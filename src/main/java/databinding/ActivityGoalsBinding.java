/*
 * Binds activity_goals: a CoordinatorLayout holding a collapsing toolbar, a toolbar and six goal
 * options (business, education, family, home, retirement, vacation), each found once in the
 * constructor. The options are typed as plain View, so callers use only View methods on them, such
 * as click listeners or visibility, unless they cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The views of activity_goals that the goal list reads. */
public final class ActivityGoalsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields follow the alphabetical order of their ids.
   */
  @NonNull public final View businessOption;
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull public final View educationOption;
  @NonNull public final View familyOption;
  @NonNull public final View homeOption;
  @NonNull public final View retirementOption;
  @NonNull public final Toolbar toolbar;
  @NonNull public final View vacationOption;

  private ActivityGoalsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    businessOption = rootView.findViewById(R.id.business_option);
    collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
    educationOption = rootView.findViewById(R.id.education_option);
    familyOption = rootView.findViewById(R.id.family_option);
    homeOption = rootView.findViewById(R.id.home_option);
    retirementOption = rootView.findViewById(R.id.retirement_option);
    toolbar = rootView.findViewById(R.id.toolbar);
    vacationOption = rootView.findViewById(R.id.vacation_option);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Root cast to CoordinatorLayout; inflated without a parent, so no container's layout params
    // apply yet.
    return new ActivityGoalsBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_goals, null, false));
  }
}
