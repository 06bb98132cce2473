/*
 * Binds the investment top-up summary: fund and plan names, the dollar amount and its label, a
 * processing fee label and deduction, the total, an exchange rate text and a pay button. Either
 * inflate runs through bind to the constructor, which looks up each of the nine children once. The
 * binding only holds views; every value shown is set by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of top_up_investment. */
public final class TopUpInvestmentBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView fundName;
  @NonNull public final android.widget.TextView planName;
  @NonNull public final android.widget.TextView amountLabel;
  @NonNull public final android.widget.TextView dollarAmount;
  @NonNull public final android.widget.TextView processingFeeLabel;
  @NonNull public final android.widget.TextView deduction;
  @NonNull public final android.widget.TextView totalAmount;
  @NonNull public final android.widget.TextView exchangeRateText;
  @NonNull public final com.google.android.material.button.MaterialButton payNowButton;

  private TopUpInvestmentBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    fundName = rootView.findViewById(R.id.fund_name);
    planName = rootView.findViewById(R.id.plan_name);
    amountLabel = rootView.findViewById(R.id.amount_label);
    dollarAmount = rootView.findViewById(R.id.dollar_amount);
    processingFeeLabel = rootView.findViewById(R.id.processing_fee_label);
    deduction = rootView.findViewById(R.id.deduction);
    totalAmount = rootView.findViewById(R.id.total_amount);
    exchangeRateText = rootView.findViewById(R.id.exchange_rate_text);
    payNowButton = rootView.findViewById(R.id.pay_now_button);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root comes back
   * detached.
   */
  @NonNull public static TopUpInvestmentBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull public static TopUpInvestmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts. A given parent is
    // still used for the root's layout params.
    View root = inflater.inflate(R.layout.top_up_investment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * The view must be this layout's LinearLayout root or the cast throws ClassCastException.
   */
  @NonNull public static TopUpInvestmentBinding bind(@NonNull View view) { return new TopUpInvestmentBinding((android.widget.LinearLayout) view); }
}
