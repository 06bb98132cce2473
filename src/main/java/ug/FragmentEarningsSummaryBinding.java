/*
 * Binds fragment_earnings_summary, whose root is itself the SwipeRefreshLayout. It exposes loading
 * and plan containers, earnings and hint texts, amount entry with a slider and error text, the
 * projected balance, rate and disclaimer texts, and the top-up button. Only bind is offered, so
 * the caller supplies the inflated root, and the constructor finds every child once.
 */
package ug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

/** The views of fragment_earnings_summary: a plan's earnings and its top-up nudge. */
public final class FragmentEarningsSummaryBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  /**
   * rootLayout, loadingLayout, activePlan and inactivePlan are typed as plain View, so only View
   * methods such as setVisibility are reachable through them without a cast.
   */
  @NonNull public final View rootLayout;
  @NonNull public final View loadingLayout;
  @NonNull public final View activePlan;
  @NonNull public final View inactivePlan;
  @NonNull public final TextView inactiveMessage;
  @NonNull public final TextView earningsText;
  @NonNull public final TextView changeHint;
  @NonNull public final TextView investPrompt;
  @NonNull public final EditText tvAmountToSave;
  @NonNull public final TextView errorText;
  @NonNull public final Slider amountSlider;
  @NonNull public final TextView projectedBalance;
  @NonNull public final TextView interestRateText;
  @NonNull public final TextView disclaimerText;
  @NonNull public final MaterialButton topUpButton;

  private FragmentEarningsSummaryBinding(@NonNull SwipeRefreshLayout rootView) {
    this.rootView = rootView;
    // Assigned from the root directly instead of by id, because the swipe container is the root.
    swipeRefresh = rootView;
    rootLayout = rootView.findViewById(R.id.root_layout);
    loadingLayout = rootView.findViewById(R.id.loading_layout);
    activePlan = rootView.findViewById(R.id.active_plan);
    inactivePlan = rootView.findViewById(R.id.inactive_plan);
    inactiveMessage = rootView.findViewById(R.id.inactive_message);
    earningsText = rootView.findViewById(R.id.earnings_text);
    changeHint = rootView.findViewById(R.id.change_hint);
    investPrompt = rootView.findViewById(R.id.invest_prompt);
    tvAmountToSave = rootView.findViewById(R.id.tv_amount_to_save);
    errorText = rootView.findViewById(R.id.error_text);
    amountSlider = rootView.findViewById(R.id.amount_slider);
    projectedBalance = rootView.findViewById(R.id.projected_balance);
    interestRateText = rootView.findViewById(R.id.interest_rate_text);
    disclaimerText = rootView.findViewById(R.id.disclaimer_text);
    topUpButton = rootView.findViewById(R.id.top_up_button);
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningsSummaryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the view is a SwipeRefreshLayout. Each child id must exist
    // below it with the declared type.
    return new FragmentEarningsSummaryBinding((SwipeRefreshLayout) rootView);
  }
}
