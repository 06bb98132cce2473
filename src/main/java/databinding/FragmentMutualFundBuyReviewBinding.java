/*
 * Wraps the buy-review layout rooted at a LinearLayout. The constructor resolves the fund, amount,
 * units, fee, total, exchange-rate and payment-method views. Callers inflate the layout themselves
 * and pass its root to bind. It doesn't implement ViewBinding, so code typed on that interface
 * can't take it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_mutual_fund_buy_review: the fund, the amount, fee and total, and how it is paid. */
public final class FragmentMutualFundBuyReviewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * amountText, processingFeeAmount and totalAmount each show whatever string the caller sets;
   * nothing here computes a fee or a total.
   */
  @NonNull public final TextView unitsText;
  @NonNull public final TextView choosePaymentOption;
  @NonNull public final TextView changePaymentMethod;
  @NonNull public final TextView fundName;
  @NonNull public final ImageView fundLogo;
  /**
   * dollarAmountText and amountText are two distinct views; which amount each holds is up to the
   * screen that fills them.
   */
  @NonNull public final TextView dollarAmountText;
  @NonNull public final TextView amountText;
  /**
   * Plain View type, so a container method needs a cast first.
   */
  @NonNull public final View paymentMethodGroup;
  @NonNull public final TextView paymentMethodName;
  @NonNull public final ImageView paymentMethodIcon;
  @NonNull public final MaterialButton continueButton;
  @NonNull public final TextView processingFeeAmount;
  @NonNull public final TextView totalAmount;
  @NonNull public final TextView processingFeeLabel;
  @NonNull public final TextView amountLabel;
  @NonNull public final TextView exchangeRateText;

  private FragmentMutualFundBuyReviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each id must sit inside this layout, since findViewById returns null for an id it can't find
    // below the root.
    unitsText = rootView.findViewById(R.id.units_text);
    choosePaymentOption = rootView.findViewById(R.id.choose_payment_option);
    changePaymentMethod = rootView.findViewById(R.id.change_payment_method);
    fundName = rootView.findViewById(R.id.fund_name);
    fundLogo = rootView.findViewById(R.id.fund_logo);
    dollarAmountText = rootView.findViewById(R.id.dollar_amount_text);
    amountText = rootView.findViewById(R.id.amount_text);
    paymentMethodGroup = rootView.findViewById(R.id.payment_method_group);
    paymentMethodName = rootView.findViewById(R.id.payment_method_name);
    paymentMethodIcon = rootView.findViewById(R.id.payment_method_icon);
    continueButton = rootView.findViewById(R.id.continue_button);
    processingFeeAmount = rootView.findViewById(R.id.processing_fee_amount);
    totalAmount = rootView.findViewById(R.id.total_amount);
    processingFeeLabel = rootView.findViewById(R.id.processing_fee_label);
    amountLabel = rootView.findViewById(R.id.amount_label);
    exchangeRateText = rootView.findViewById(R.id.exchange_rate_text);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMutualFundBuyReviewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is any other type.
    return new FragmentMutualFundBuyReviewBinding((LinearLayout) rootView);
  }
}
