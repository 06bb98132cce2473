/*
 * Holds typed references to the views of the add-money savings layout so callers reach them
 * without repeated lookups. inflate creates the layout and hands its root to bind, or a caller
 * passes an existing root straight to bind. bind resolves every child by id in a fixed order and
 * only then calls the private constructor, so a built binding never holds a missing view. The root
 * is kept privately and exposed through getRoot, while each child is a public final field fixed at
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class AddMoneySavingsBinding {
  /**
   * The layout root; bind casts the supplied view to CoordinatorLayout, so a root of any other
   * type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton addMoney;

  @NonNull
  public final TextView amount;

  @NonNull
  public final View amountSelector;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RadioButton bankTransfer;

  @NonNull
  public final View bankTransferSeparator;

  @NonNull
  public final RadioButton card;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final MaterialButton feeWaiver;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView payLessText;

  @NonNull
  public final TextView payWithText;

  @NonNull
  public final RadioGroup paymentGroup;

  @NonNull
  public final TextView processingFee;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references at
   * once.
   */
  @NonNull
  public final Group processingFeeGroup;

  @NonNull
  public final TextView processingFeeText;

  @NonNull
  public final TextView savingsPlan;

  @NonNull
  public final View savingsPlanSelector;

  @NonNull
  public final RadioButton stash;

  @NonNull
  public final View stashSeparator;

  @NonNull
  public final TextView switchText;

  private AddMoneySavingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton addMoney, @NonNull TextView amount, @NonNull View amountSelector,
      @NonNull ImageView arrow, @NonNull RadioButton bankTransfer,
      @NonNull View bankTransferSeparator, @NonNull RadioButton card,
      @NonNull TextView currencyText, @NonNull MaterialButton feeWaiver, @NonNull View greyBar,
      @NonNull TextView payLessText, @NonNull TextView payWithText,
      @NonNull RadioGroup paymentGroup, @NonNull TextView processingFee,
      @NonNull Group processingFeeGroup, @NonNull TextView processingFeeText,
      @NonNull TextView savingsPlan, @NonNull View savingsPlanSelector,
      @NonNull RadioButton stash, @NonNull View stashSeparator, @NonNull TextView switchText) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amount = amount;
    this.amountSelector = amountSelector;
    this.arrow = arrow;
    this.bankTransfer = bankTransfer;
    this.bankTransferSeparator = bankTransferSeparator;
    this.card = card;
    this.currencyText = currencyText;
    this.feeWaiver = feeWaiver;
    this.greyBar = greyBar;
    this.payLessText = payLessText;
    this.payWithText = payWithText;
    this.paymentGroup = paymentGroup;
    this.processingFee = processingFee;
    this.processingFeeGroup = processingFeeGroup;
    this.processingFeeText = processingFeeText;
    this.savingsPlan = savingsPlan;
    this.savingsPlanSelector = savingsPlanSelector;
    this.stash = stash;
    this.stashSeparator = stashSeparator;
    this.switchText = switchText;
  }

  /**
   * Returns the view passed to bind, the top of the bound hierarchy rather than any child field.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false so the inflater returns the layout's own
   * root, which bind needs; with true it would return parent instead. Passing parent still lets
   * the inflater build layout params for it. When attachToParent is true, parent must be non-null
   * because addView is then called on it directly.
   */
  @NonNull
  public static AddMoneySavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_money_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoneySavingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup sits inside this labeled block: a null result breaks out to the error path
    // below with id still holding the failing resource, while success on all 21 lookups reaches
    // the return inside the block.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view; for example,
      // if add_money is found but amount is not, id still equals R.id.amount when control leaves
      // the block.
      id = R.id.add_money;
      AppCompatButton addMoney = ViewFinder.findRequiredView(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewFinder.findRequiredView(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_selector;
      View amountSelector = ViewFinder.findRequiredView(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewFinder.findRequiredView(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bank_transfer;
      RadioButton bankTransfer = ViewFinder.findRequiredView(rootView, id);
      if (bankTransfer == null) {
        break missingId;
      }

      id = R.id.bank_transfer_separator;
      View bankTransferSeparator = ViewFinder.findRequiredView(rootView, id);
      if (bankTransferSeparator == null) {
        break missingId;
      }

      id = R.id.card;
      RadioButton card = ViewFinder.findRequiredView(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewFinder.findRequiredView(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.fee_waiver;
      MaterialButton feeWaiver = ViewFinder.findRequiredView(rootView, id);
      if (feeWaiver == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findRequiredView(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.pay_less_text;
      TextView payLessText = ViewFinder.findRequiredView(rootView, id);
      if (payLessText == null) {
        break missingId;
      }

      id = R.id.pay_with_text;
      TextView payWithText = ViewFinder.findRequiredView(rootView, id);
      if (payWithText == null) {
        break missingId;
      }

      id = R.id.payment_group;
      RadioGroup paymentGroup = ViewFinder.findRequiredView(rootView, id);
      if (paymentGroup == null) {
        break missingId;
      }

      id = R.id.processing_fee;
      TextView processingFee = ViewFinder.findRequiredView(rootView, id);
      if (processingFee == null) {
        break missingId;
      }

      id = R.id.processing_fee_group;
      // The Group is fetched like any other view, so it must exist in the layout under this id
      // even though it draws nothing itself.
      Group processingFeeGroup = ViewFinder.findRequiredView(rootView, id);
      if (processingFeeGroup == null) {
        break missingId;
      }

      id = R.id.processing_fee_text;
      TextView processingFeeText = ViewFinder.findRequiredView(rootView, id);
      if (processingFeeText == null) {
        break missingId;
      }

      id = R.id.savings_plan;
      TextView savingsPlan = ViewFinder.findRequiredView(rootView, id);
      if (savingsPlan == null) {
        break missingId;
      }

      id = R.id.savings_plan_selector;
      View savingsPlanSelector = ViewFinder.findRequiredView(rootView, id);
      if (savingsPlanSelector == null) {
        break missingId;
      }

      id = R.id.stash;
      RadioButton stash = ViewFinder.findRequiredView(rootView, id);
      if (stash == null) {
        break missingId;
      }

      id = R.id.stash_separator;
      View stashSeparator = ViewFinder.findRequiredView(rootView, id);
      if (stashSeparator == null) {
        break missingId;
      }

      id = R.id.switch_text;
      TextView switchText = ViewFinder.findRequiredView(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the order must match
      // the constructor's parameter list exactly, since many neighbours share a type and a swap
      // would still compile.
      return new AddMoneySavingsBinding((CoordinatorLayout) rootView, addMoney, amount,
          amountSelector, arrow, bankTransfer, bankTransferSeparator, card, currencyText,
          feeWaiver, greyBar, payLessText, payWithText, paymentGroup, processingFee,
          processingFeeGroup, processingFeeText, savingsPlan, savingsPlanSelector, stash,
          stashSeparator, switchText);
    }
    // Resolves the failing id to its full resource name so the message identifies the view; this
    // runs only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    // The message rides on a NullPointerException, so callers see the missing view at bind time
    // rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
