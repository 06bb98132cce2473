/*
 * Wraps an inflated travel-plan review layout rooted at a ScrollView. The constructor resolves its
 * title, three amount icons, date and schedule texts, fee, payment-method row, agreement checkbox
 * and button. It implements ViewBinding through getRoot. It has no inflate method, so the caller
 * inflates the layout and hands the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/** The views of fragment_join_circle_travel_summary that its screen reads. */
public final class FragmentJoinCircleTravelSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull public final TextView reviewTitle;
  @NonNull public final TextView planName;
  /**
   * Three separate icon fields; nothing here groups them, so a caller sets each one on its own.
   */
  @NonNull public final ImageView firstAmountIcon;
  @NonNull public final ImageView secondAmountIcon;
  @NonNull public final ImageView thirdAmountIcon;
  @NonNull public final TextView dateRange;
  @NonNull public final TextView amountLabel;
  @NonNull public final TextView amountValue;
  /**
   * scheduleSection and paymentMethodGroup are LinearLayouts, so hiding one hides the children
   * nested inside it, unlike the Group fields in FragmentJoinCircleSummaryBinding.
   */
  @NonNull public final LinearLayout scheduleSection;
  @NonNull public final TextView startDate;
  @NonNull public final TextView nextPaymentDate;
  @NonNull public final TextView contributionAmount;
  @NonNull public final TextView recurringInfo;
  @NonNull public final TextView feeLabel;
  @NonNull public final TextView feeAmount;
  /**
   * choosePaymentOption and changePaymentOption are separate TextViews; which one shows is left to
   * the caller.
   */
  @NonNull public final TextView choosePaymentOption;
  @NonNull public final LinearLayout paymentMethodGroup;
  @NonNull public final ImageView paymentMethodIcon;
  @NonNull public final TextView paymentMethodName;
  @NonNull public final TextView changePaymentOption;
  @NonNull public final CheckBox agreementCheckbox;
  @NonNull public final MaterialButton button;

  private FragmentJoinCircleTravelSummaryBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // Lookups run once here, so views later added to or replaced in the tree aren't reflected in
    // these fields.
    reviewTitle = rootView.findViewById(R.id.review_title);
    planName = rootView.findViewById(R.id.plan_name);
    firstAmountIcon = rootView.findViewById(R.id.first_amount_icon);
    secondAmountIcon = rootView.findViewById(R.id.second_amount_icon);
    thirdAmountIcon = rootView.findViewById(R.id.third_amount_icon);
    dateRange = rootView.findViewById(R.id.date_range);
    amountLabel = rootView.findViewById(R.id.amount_label);
    amountValue = rootView.findViewById(R.id.amount_value);
    scheduleSection = rootView.findViewById(R.id.schedule_section);
    startDate = rootView.findViewById(R.id.start_date);
    nextPaymentDate = rootView.findViewById(R.id.next_payment_date);
    contributionAmount = rootView.findViewById(R.id.contribution_amount);
    recurringInfo = rootView.findViewById(R.id.recurring_info);
    feeLabel = rootView.findViewById(R.id.fee_label);
    feeAmount = rootView.findViewById(R.id.fee_amount);
    // The ids choose_payment_option, payment_method_group and button also appear in
    // FragmentJoinCircleSummaryBinding. findViewById searches only below this root, so the shared
    // names don't clash.
    choosePaymentOption = rootView.findViewById(R.id.choose_payment_option);
    paymentMethodGroup = rootView.findViewById(R.id.payment_method_group);
    paymentMethodIcon = rootView.findViewById(R.id.payment_method_icon);
    paymentMethodName = rootView.findViewById(R.id.payment_method_name);
    changePaymentOption = rootView.findViewById(R.id.change_payment_option);
    agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
    // button is a MaterialButton here but an AppCompatButton in FragmentJoinCircleSummaryBinding,
    // so code typed against one field doesn't carry over to the other.
    button = rootView.findViewById(R.id.button);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinCircleTravelSummaryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a ScrollView.
    return new FragmentJoinCircleTravelSummaryBinding((ScrollView) rootView);
  }
}
