/*
 * Binds the dollar-fund sell summary: bind casts the root to a LinearLayout, and the constructor
 * resolves eleven child views by ID into final fields, mostly texts for the amount, rate, fee,
 * range and net figures. A breakdown area has its own layout and text, with a toggle made of a
 * label and a plain View, and payment goes through an AppCompatButton. There is no inflate method,
 * so the caller inflates the layout and passes its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.beldavik.android.R;

/** The views of fragment_dollar_mutual_fund_sell_summary, what selling dollar-fund units would pay in naira. */
public final class FragmentDollarMutualFundSellSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView titleText;
  @NonNull public final TextView amountText;
  @NonNull public final TextView exchangeRateText;
  @NonNull public final TextView processingFeeText;
  @NonNull public final TextView amountRangeText;
  @NonNull public final TextView netAmountText;
  @NonNull public final TextView breakdownText;
  @NonNull public final LinearLayout breakdownLayout;
  @NonNull public final TextView toggleBreakdownText;
  /**
   * Typed as plain View, so any widget class under toggle_breakdown_button is accepted without a
   * narrowing cast.
   */
  @NonNull public final View toggleBreakdownButton;
  @NonNull public final AppCompatButton payNowButton;

  private FragmentDollarMutualFundSellSummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleText = rootView.findViewById(R.id.title_text);
    amountText = rootView.findViewById(R.id.amount_text);
    exchangeRateText = rootView.findViewById(R.id.exchange_rate_text);
    processingFeeText = rootView.findViewById(R.id.processing_fee_text);
    amountRangeText = rootView.findViewById(R.id.amount_range_text);
    netAmountText = rootView.findViewById(R.id.net_amount_text);
    breakdownText = rootView.findViewById(R.id.breakdown_text);
    breakdownLayout = rootView.findViewById(R.id.breakdown_layout);
    toggleBreakdownText = rootView.findViewById(R.id.toggle_breakdown_text);
    toggleBreakdownButton = rootView.findViewById(R.id.toggle_breakdown_button);
    payNowButton = rootView.findViewById(R.id.pay_now_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDollarMutualFundSellSummaryBinding bind(@NonNull View view) {
    return new FragmentDollarMutualFundSellSummaryBinding((LinearLayout) view);
  }
}
