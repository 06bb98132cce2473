/*
 * Inflates or wraps fixed_dollar_plan_details and keeps 23 views of that screen as fields: refresh
 * container, plan card, balance texts and controls, interest rate texts, funding controls and
 * plan-state images and buttons. The constructor looks each one up by id once, below the
 * LinearLayout root. Both inflate overloads end in bind, so every route fills the same fields and
 * none are looked up again later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of fixed_dollar_plan_details. */
public final class FixedDollarPlanDetailsBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * Found by id inside the root, so it is a descendant of the LinearLayout and not the root
   * itself.
   */
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @NonNull public final android.widget.TextView fundDetailsContent;
  @NonNull public final com.google.android.material.card.MaterialCardView planCard;
  @NonNull public final android.widget.TextView planCardTitle;
  /**
   * A CheckBox, so its shown-or-hidden choice is read from its checked state.
   */
  @NonNull public final android.widget.CheckBox balanceVisibilityToggle;
  @NonNull public final com.google.android.material.button.MaterialButton hideBalanceButton;
  @NonNull public final android.widget.ImageView hideImg;
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden in one call.
   */
  @NonNull public final androidx.constraintlayout.widget.Group balanceGroup;
  @NonNull public final android.widget.TextView tabActualAmountTxt;
  @NonNull public final android.widget.TextView tabBalanceTextView;
  @NonNull public final android.widget.TextView actualBalanceTextView;
  @NonNull public final android.widget.TextView deletedAmountSummaryTextView;
  @NonNull public final android.widget.TextView interestRateTxt;
  @NonNull public final android.widget.TextView interestRateTextView;
  @NonNull public final com.google.android.material.button.MaterialButton addFundsButton;
  @NonNull public final android.widget.TextView topUpNudge;
  @NonNull public final android.widget.ImageView activePlan;
  @NonNull public final android.widget.TextView addCashTextView;
  /**
   * A ChipGroup; the chips in it are not kept as fields and have to be reached through the group.
   */
  @NonNull public final com.google.android.material.chip.ChipGroup chipGroupAmounts;
  /**
   * An ImageView despite the name, like activePlan and cvReactivatePlan.
   */
  @NonNull public final android.widget.ImageView inactivePlan;
  @NonNull public final com.google.android.material.button.MaterialButton rolloverButton;
  @NonNull public final com.google.android.material.button.MaterialButton maturedWithdrawButton;
  @NonNull public final android.widget.ImageView cvReactivatePlan;

  /**
   * Each findViewById searches the whole tree under the root; an id missing from the layout leaves
   * its field null despite the annotation.
   */
  private FixedDollarPlanDetailsBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    fundDetailsContent = rootView.findViewById(R.id.fund_details_content);
    planCard = rootView.findViewById(R.id.plan_card);
    planCardTitle = rootView.findViewById(R.id.plan_card_title);
    balanceVisibilityToggle = rootView.findViewById(R.id.balance_visibility_toggle);
    hideBalanceButton = rootView.findViewById(R.id.hide_balance_button);
    hideImg = rootView.findViewById(R.id.hide_img);
    balanceGroup = rootView.findViewById(R.id.balance_group);
    tabActualAmountTxt = rootView.findViewById(R.id.tab_actual_amount_txt);
    tabBalanceTextView = rootView.findViewById(R.id.tab_balance_text_view);
    actualBalanceTextView = rootView.findViewById(R.id.actual_balance_text_view);
    deletedAmountSummaryTextView = rootView.findViewById(R.id.deleted_amount_summary_text_view);
    interestRateTxt = rootView.findViewById(R.id.interest_rate_txt);
    interestRateTextView = rootView.findViewById(R.id.interest_rate_text_view);
    addFundsButton = rootView.findViewById(R.id.add_funds_button);
    topUpNudge = rootView.findViewById(R.id.top_up_nudge);
    activePlan = rootView.findViewById(R.id.active_plan);
    addCashTextView = rootView.findViewById(R.id.add_cash_text_view);
    chipGroupAmounts = rootView.findViewById(R.id.chip_group_amounts);
    inactivePlan = rootView.findViewById(R.id.inactive_plan);
    rolloverButton = rootView.findViewById(R.id.rollover_button);
    maturedWithdrawButton = rootView.findViewById(R.id.matured_withdraw_button);
    cvReactivatePlan = rootView.findViewById(R.id.cv_reactivate_plan);
  }

  @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FixedDollarPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FixedDollarPlanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attach false makes the
    // inflater return the layout root itself.
    View root = inflater.inflate(R.layout.fixed_dollar_plan_details, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Throws ClassCastException unless the view is a LinearLayout.
   */
  @NonNull public static FixedDollarPlanDetailsBinding bind(@NonNull View view) { return new FixedDollarPlanDetailsBinding((android.widget.LinearLayout) view); }
}
