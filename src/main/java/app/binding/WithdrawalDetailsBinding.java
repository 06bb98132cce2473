/*
 * Provides typed access to the withdrawal details screen: a toolbar, two LinearLayout containers
 * and eight text views. Each inflate overload produces the root LinearLayout, attaches it only
 * when asked, and passes it to bind. bind looks up eleven ids in a fixed order and keeps each view
 * it finds in a local. On the first absent id it jumps past the constructor call and throws a
 * NullPointerException carrying that id's resource name. The private constructor sets every final
 * field, so a binding always holds all eleven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Field names differ from the ids for the transaction views. transactionAmount is bound from
 * transaction_detail_amount, and the date, new balance, plan name, reference and status fields
 * follow the same pattern. transactionToolbar is bound from transactionDetailtoolbar.
 */
public final class WithdrawalDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has the same type as the root. getRoot, not this field, returns the screen's root.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountPeriodicOrFixed;

  @NonNull
  public final LinearLayout planNameLayout;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionNewBalance;

  @NonNull
  public final TextView transactionPlanName;

  @NonNull
  public final TextView transactionReference;

  @NonNull
  public final TextView transactionStatus;

  @NonNull
  public final MaterialToolbar transactionToolbar;

  @NonNull
  public final TextView withdrawalBankAccount;

  private WithdrawalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull TextView amountPeriodicOrFixed,
      @NonNull LinearLayout planNameLayout, @NonNull TextView transactionAmount,
      @NonNull TextView transactionDate, @NonNull TextView transactionNewBalance,
      @NonNull TextView transactionPlanName, @NonNull TextView transactionReference,
      @NonNull TextView transactionStatus, @NonNull MaterialToolbar transactionToolbar,
      @NonNull TextView withdrawalBankAccount) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.amountPeriodicOrFixed = amountPeriodicOrFixed;
    this.planNameLayout = planNameLayout;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.transactionNewBalance = transactionNewBalance;
    this.transactionPlanName = transactionPlanName;
    this.transactionReference = transactionReference;
    this.transactionStatus = transactionStatus;
    this.transactionToolbar = transactionToolbar;
    this.withdrawalBankAccount = withdrawalBankAccount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a stand-alone root: the parent is null and nothing is attached.
   */
  @NonNull
  public static WithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_details, parent, false);
    // Adds the root as the parent's last child. parent must be non-null on this path, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order. For example, if plan_name_layout and
      // transaction_detail_status are both absent, only plan_name_layout is reported.
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewFinder.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_periodic_or_fixed;
      TextView amountPeriodicOrFixed = ViewFinder.findChildViewById(rootView, id);
      if (amountPeriodicOrFixed == null) {
        break missingId;
      }

      id = R.id.plan_name_layout;
      LinearLayout planNameLayout = ViewFinder.findChildViewById(rootView, id);
      if (planNameLayout == null) {
        break missingId;
      }

      id = R.id.transaction_detail_amount;
      TextView transactionAmount = ViewFinder.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_detail_date;
      TextView transactionDate = ViewFinder.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_detail_new_balance;
      TextView transactionNewBalance = ViewFinder.findChildViewById(rootView, id);
      if (transactionNewBalance == null) {
        break missingId;
      }

      id = R.id.transaction_detail_plan_name;
      TextView transactionPlanName = ViewFinder.findChildViewById(rootView, id);
      if (transactionPlanName == null) {
        break missingId;
      }

      id = R.id.transaction_detail_reference;
      TextView transactionReference = ViewFinder.findChildViewById(rootView, id);
      if (transactionReference == null) {
        break missingId;
      }

      id = R.id.transaction_detail_status;
      TextView transactionStatus = ViewFinder.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      // This id is spelled differently from the field name. Renaming the id in the layout means
      // changing the reference here as well, or every bind call throws.
      id = R.id.transactionDetailtoolbar;
      MaterialToolbar transactionToolbar = ViewFinder.findChildViewById(rootView, id);
      if (transactionToolbar == null) {
        break missingId;
      }

      id = R.id.withdrawal_bank_account;
      TextView withdrawalBankAccount = ViewFinder.findChildViewById(rootView, id);
      if (withdrawalBankAccount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eight of the views are TextViews,
      // so a misordered pair compiles but binds the wrong view to a field.
      return new WithdrawalDetailsBinding((LinearLayout) rootView, amountLayout,
          amountPeriodicOrFixed, planNameLayout, transactionAmount, transactionDate,
          transactionNewBalance, transactionPlanName, transactionReference, transactionStatus,
          transactionToolbar, withdrawalBankAccount);
    }
    // getResourceName turns the numeric id into its full name for the message. An id these
    // resources do not know would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
