/*
 * Binds the activity_mutual_fund_risk_assessment layout, rooted in a CoordinatorLayout, to a
 * MaterialToolbar, an AppBarLayout and a SegmentedProgressBar. The one-argument inflate passes a
 * null parent and no attach to the three-argument form. That form inflates detached, optionally
 * adds the root to the parent, and then calls bind. bind resolves the three children by id and
 * throws NullPointerException naming the first absent one, so getRoot and every field are non-null
 * on a returned binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import views.ViewFinder;

public final class MutualFundRiskAssessmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final AppBarLayout planDetailsAppbar;

  @NonNull
  public final SegmentedProgressBar progress;

  private MutualFundRiskAssessmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar appToolbar, @NonNull AppBarLayout planDetailsAppbar,
      @NonNull SegmentedProgressBar progress) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.planDetailsAppbar = planDetailsAppbar;
    this.progress = progress;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualFundRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualFundRiskAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires; with
    // true the inflater would return parent instead. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_mutual_fund_risk_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualFundRiskAssessmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The lookup order is appToolbar, then plan_details_appbar, then progress; the first absent
    // one is the one reported.
    missingId: {
      id = R.id.appToolbar;
      MaterialToolbar appToolbar = (MaterialToolbar) ViewFinder.find(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.plan_details_appbar;
      AppBarLayout planDetailsAppbar = (AppBarLayout) ViewFinder.find(rootView, id);
      if (planDetailsAppbar == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view with id progress that is not a SegmentedProgressBar throws ClassCastException here
      // rather than the missing-view error.
      SegmentedProgressBar progress = (SegmentedProgressBar) ViewFinder.find(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new MutualFundRiskAssessmentBinding((CoordinatorLayout) rootView, appToolbar,
          planDetailsAppbar, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
