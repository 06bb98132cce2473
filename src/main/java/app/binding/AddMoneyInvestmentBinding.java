/*
 * Inflates a layout and binds 26 of its child views to typed final fields, so callers reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind looks up
 * each child by id in a fixed order, stops at the first one it cannot find and throws an exception
 * naming that id. Only bind calls the private constructor, so every instance handed out holds
 * non-null views, and getRoot returns the root the lookups were run against.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class AddMoneyInvestmentBinding {
  /**
   * Kept private and read only through getRoot; it is the same object passed to bind, cast to
   * CoordinatorLayout.
   */
  private final CoordinatorLayout root;

  public final AppCompatButton addMoney;

  /**
   * Bound to R.id.amount, not to an id named after the field, so search for that id when changing
   * the layout.
   */
  public final TextView amountText;

  public final View amountSelector;

  public final ImageView arrow;

  public final RadioButton bankTransfer;

  public final View bankTransferSeparator;

  public final RadioButton card;

  public final TextView currencyText;

  public final MaterialButton feeWaiver;

  public final View greyBar;

  public final Group infoGroup;

  public final ImageView infoIcon;

  public final TextView infoText;

  public final TextView investmentPlanText;

  public final View investmentPlanSelector;

  public final MaterialButton nairaOptionsToggle;

  public final TextView payLessText;

  public final TextView payWithText;

  public final RadioGroup paymentGroup;

  /**
   * Bound to R.id.processing_fee, while the similarly named R.id.processing_fee_text goes to
   * processingFeeValueText; swapping the two ids would swap which view each field holds.
   */
  public final TextView processingFeeText;

  public final Group processingFeeGroup;

  public final TextView processingFeeValueText;

  public final MaterialButton showBreakdown;

  public final RadioButton stash;

  public final View stashSeparator;

  public final TextView switchText;

  /**
   * Stores the given references as they are, with no checks; because it is private, the null
   * checks in bind are the only guard on these fields.
   */
  private AddMoneyInvestmentBinding(CoordinatorLayout root, AppCompatButton addMoney,
      TextView amountText, View amountSelector, ImageView arrow, RadioButton bankTransfer,
      View bankTransferSeparator, RadioButton card, TextView currencyText,
      MaterialButton feeWaiver, View greyBar, Group infoGroup, ImageView infoIcon,
      TextView infoText, TextView investmentPlanText, View investmentPlanSelector,
      MaterialButton nairaOptionsToggle, TextView payLessText, TextView payWithText,
      RadioGroup paymentGroup, TextView processingFeeText, Group processingFeeGroup,
      TextView processingFeeValueText, MaterialButton showBreakdown, RadioButton stash,
      View stashSeparator, TextView switchText) {
    this.root = root;
    this.addMoney = addMoney;
    this.amountText = amountText;
    this.amountSelector = amountSelector;
    this.arrow = arrow;
    this.bankTransfer = bankTransfer;
    this.bankTransferSeparator = bankTransferSeparator;
    this.card = card;
    this.currencyText = currencyText;
    this.feeWaiver = feeWaiver;
    this.greyBar = greyBar;
    this.infoGroup = infoGroup;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.investmentPlanText = investmentPlanText;
    this.investmentPlanSelector = investmentPlanSelector;
    this.nairaOptionsToggle = nairaOptionsToggle;
    this.payLessText = payLessText;
    this.payWithText = payWithText;
    this.paymentGroup = paymentGroup;
    this.processingFeeText = processingFeeText;
    this.processingFeeGroup = processingFeeGroup;
    this.processingFeeValueText = processingFeeValueText;
    this.showBreakdown = showBreakdown;
    this.stash = stash;
    this.stashSeparator = stashSeparator;
    this.switchText = switchText;
  }

  /**
   * Callers that used inflate with attachToParent true get back a view that is already a child of
   * that parent.
   */
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static AddMoneyInvestmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
    // while the addView below does the attaching; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_add_money_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs, so if a lookup fails it stays in parent while the
    // exception propagates.
    return bind(root);
  }

  /**
   * Ids are tried in the order written, and only the first missing one is reported; with both
   * arrow and card absent, the message names arrow.
   */
  public static AddMoneyInvestmentBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every successful path returns from inside this block, so control reaches the code after it
    // only through a break, with id holding the lookup that failed.
    missingId: {
      id = R.id.add_money;
      AppCompatButton addMoney = ViewFinder.findView(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amountText = ViewFinder.findView(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amount_selector;
      View amountSelector = ViewFinder.findView(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewFinder.findView(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bank_transfer;
      RadioButton bankTransfer = ViewFinder.findView(rootView, id);
      if (bankTransfer == null) {
        break missingId;
      }

      id = R.id.bank_transfer_separator;
      View bankTransferSeparator = ViewFinder.findView(rootView, id);
      if (bankTransferSeparator == null) {
        break missingId;
      }

      id = R.id.card;
      RadioButton card = ViewFinder.findView(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewFinder.findView(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.fee_waiver;
      MaterialButton feeWaiver = ViewFinder.findView(rootView, id);
      if (feeWaiver == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = ViewFinder.findView(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewFinder.findView(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewFinder.findView(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.investment_plan;
      TextView investmentPlanText = ViewFinder.findView(rootView, id);
      if (investmentPlanText == null) {
        break missingId;
      }

      id = R.id.investment_plan_selector;
      View investmentPlanSelector = ViewFinder.findView(rootView, id);
      if (investmentPlanSelector == null) {
        break missingId;
      }

      id = R.id.naira_options_toggle;
      MaterialButton nairaOptionsToggle = ViewFinder.findView(rootView, id);
      if (nairaOptionsToggle == null) {
        break missingId;
      }

      id = R.id.pay_less_text;
      TextView payLessText = ViewFinder.findView(rootView, id);
      if (payLessText == null) {
        break missingId;
      }

      id = R.id.pay_with_text;
      TextView payWithText = ViewFinder.findView(rootView, id);
      if (payWithText == null) {
        break missingId;
      }

      id = R.id.payment_group;
      RadioGroup paymentGroup = ViewFinder.findView(rootView, id);
      if (paymentGroup == null) {
        break missingId;
      }

      id = R.id.processing_fee;
      TextView processingFeeText = ViewFinder.findView(rootView, id);
      if (processingFeeText == null) {
        break missingId;
      }

      id = R.id.processing_fee_group;
      Group processingFeeGroup = ViewFinder.findView(rootView, id);
      if (processingFeeGroup == null) {
        break missingId;
      }

      id = R.id.processing_fee_text;
      TextView processingFeeValueText = ViewFinder.findView(rootView, id);
      if (processingFeeValueText == null) {
        break missingId;
      }

      id = R.id.show_breakdown;
      MaterialButton showBreakdown = ViewFinder.findView(rootView, id);
      if (showBreakdown == null) {
        break missingId;
      }

      id = R.id.stash;
      RadioButton stash = ViewFinder.findView(rootView, id);
      if (stash == null) {
        break missingId;
      }

      id = R.id.stash_separator;
      View stashSeparator = ViewFinder.findView(rootView, id);
      if (stashSeparator == null) {
        break missingId;
      }

      id = R.id.switch_text;
      TextView switchText = ViewFinder.findView(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a CoordinatorLayout
      // raises ClassCastException rather than the missing-view message.
      return new AddMoneyInvestmentBinding((CoordinatorLayout) rootView, addMoney, amountText,
          amountSelector, arrow, bankTransfer, bankTransferSeparator, card, currencyText,
          feeWaiver, greyBar, infoGroup, infoIcon, infoText, investmentPlanText,
          investmentPlanSelector, nairaOptionsToggle, payLessText, payWithText, paymentGroup,
          processingFeeText, processingFeeGroup, processingFeeValueText, showBreakdown,
          stash, stashSeparator, switchText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id these resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
