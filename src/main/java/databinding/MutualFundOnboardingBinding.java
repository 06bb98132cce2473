/*
 * Binds the onboarding screen, whose root is a CoordinatorLayout holding a ViewPager2 of pages, a
 * page indicator, an invest-now button and a toolbar. inflate inflates the layout without a
 * parent, casts the root and lets the constructor find the four children once each. Pager and
 * indicator are separate fields, so any link between them is set up by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.rd.PageIndicatorView;

/** The views of mutual_fund_onboarding that the mutual fund onboarding reads. */
public final class MutualFundOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull public final PageIndicatorView indicator;
  @NonNull public final Button investNowButton;
  @NonNull public final ViewPager2 pager;
  @NonNull public final Toolbar toolbar;

  private MutualFundOnboardingBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    indicator = rootView.findViewById(R.id.indicator);
    investNowButton = rootView.findViewById(R.id.invest_now_button);
    pager = rootView.findViewById(R.id.pager);
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout's root must be a CoordinatorLayout; any other root type makes this cast throw
   * ClassCastException.
   */
  @NonNull
  public static MutualFundOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return new MutualFundOnboardingBinding((CoordinatorLayout) inflater.inflate(R.layout.mutual_fund_onboarding, null, false));
  }
}
