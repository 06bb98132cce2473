/*
 * Wraps an inflated transaction-detail layout and exposes its child views as typed, non-null
 * public fields. A caller gets an instance in one of two ways. The inflate overloads build the
 * tree from R.layout.activity_stash_transaction and hand it to bind. A caller can also call bind
 * directly on a tree it already holds. bind resolves all forty-four children by id and calls the
 * private constructor only when every one is found, so no field of a built instance is ever null.
 * If any id has no matching view, bind creates nothing and throws, naming the first id that
 * failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from the inflate overloads and bind, and
 * every one has passed bind's checks.
 */
public final class ActivityStashTransactionBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is the very view object that
   * was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bank;

  /**
   * A ConstraintLayout Group has no drawing of its own: setting its visibility applies to each
   * view the layout lists under it. The same holds for createdOnGroup, feeGroup, newBalanceGroup,
   * processedOnGroup, recipientGroup and sessionIdGroup, so one call shows or hides all of a
   * group's members.
   */
  @NonNull
  public final Group bankGroup;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView createdOn;

  @NonNull
  public final Group createdOnGroup;

  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final TextView cwStamp;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dividerBank;

  @NonNull
  public final View dividerCreatedOn;

  @NonNull
  public final View dividerProcessedOn;

  @NonNull
  public final View dividerRecipient;

  @NonNull
  public final View dividerStatus;

  @NonNull
  public final MaterialButton downloadSummary;

  @NonNull
  public final TextView fee;

  @NonNull
  public final View feeDivider;

  @NonNull
  public final Group feeGroup;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView newBalance;

  @NonNull
  public final Group newBalanceGroup;

  @NonNull
  public final TextView newBalanceText;

  @NonNull
  public final TextView processedOn;

  @NonNull
  public final Group processedOnGroup;

  @NonNull
  public final TextView processedOnText;

  @NonNull
  public final TextView recipient;

  @NonNull
  public final Group recipientGroup;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final TextView reference;

  @NonNull
  public final View referenceDivider;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final MaterialButton retry;

  /**
   * A separate child found by id. It cannot be the same object as rootView, because a
   * NestedScrollView is not a CoordinatorLayout and bind casts the root to CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final ConstraintLayout screenshot;

  @NonNull
  public final View sessionDivider;

  @NonNull
  public final TextView sessionId;

  @NonNull
  public final Group sessionIdGroup;

  @NonNull
  public final TextView sessionText;

  @NonNull
  public final MaterialButton statusBadge;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subText;

  /**
   * The field is named toolbar, but bind fills it from the id transactionDetailtoolbar, so that is
   * the id to look for in the layout.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircleImageView transactionIcon;

  /**
   * Only stores what it is given; all checking for missing views happens in bind before this runs.
   * Many arguments share the type TextView, so swapping two of them would still compile and
   * silently bind the wrong views; keep the order matching bind's call.
   */
  private ActivityStashTransactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView amount, @NonNull TextView bank,
      @NonNull Group bankGroup, @NonNull TextView bankText, @NonNull TextView createdOn,
      @NonNull Group createdOnGroup, @NonNull TextView createdOnText, @NonNull TextView cwStamp,
      @NonNull TextView description, @NonNull View dividerBank, @NonNull View dividerCreatedOn,
      @NonNull View dividerProcessedOn, @NonNull View dividerRecipient, @NonNull View dividerStatus,
      @NonNull MaterialButton downloadSummary, @NonNull TextView fee, @NonNull View feeDivider,
      @NonNull Group feeGroup, @NonNull TextView feeText, @NonNull TextView newBalance,
      @NonNull Group newBalanceGroup, @NonNull TextView newBalanceText,
      @NonNull TextView processedOn, @NonNull Group processedOnGroup,
      @NonNull TextView processedOnText, @NonNull TextView recipient,
      @NonNull Group recipientGroup, @NonNull TextView recipientText, @NonNull TextView reference,
      @NonNull View referenceDivider, @NonNull TextView referenceText,
      @NonNull MaterialButton retry, @NonNull NestedScrollView rootLayout,
      @NonNull ConstraintLayout screenshot, @NonNull View sessionDivider,
      @NonNull TextView sessionId, @NonNull Group sessionIdGroup, @NonNull TextView sessionText,
      @NonNull MaterialButton statusBadge, @NonNull TextView statusText, @NonNull TextView subText,
      @NonNull MaterialToolbar toolbar, @NonNull CircleImageView transactionIcon) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.bank = bank;
    this.bankGroup = bankGroup;
    this.bankText = bankText;
    this.createdOn = createdOn;
    this.createdOnGroup = createdOnGroup;
    this.createdOnText = createdOnText;
    this.cwStamp = cwStamp;
    this.description = description;
    this.dividerBank = dividerBank;
    this.dividerCreatedOn = dividerCreatedOn;
    this.dividerProcessedOn = dividerProcessedOn;
    this.dividerRecipient = dividerRecipient;
    this.dividerStatus = dividerStatus;
    this.downloadSummary = downloadSummary;
    this.fee = fee;
    this.feeDivider = feeDivider;
    this.feeGroup = feeGroup;
    this.feeText = feeText;
    this.newBalance = newBalance;
    this.newBalanceGroup = newBalanceGroup;
    this.newBalanceText = newBalanceText;
    this.processedOn = processedOn;
    this.processedOnGroup = processedOnGroup;
    this.processedOnText = processedOnText;
    this.recipient = recipient;
    this.recipientGroup = recipientGroup;
    this.recipientText = recipientText;
    this.reference = reference;
    this.referenceDivider = referenceDivider;
    this.referenceText = referenceText;
    this.retry = retry;
    this.rootLayout = rootLayout;
    this.screenshot = screenshot;
    this.sessionDivider = sessionDivider;
    this.sessionId = sessionId;
    this.sessionIdGroup = sessionIdGroup;
    this.sessionText = sessionText;
    this.statusBadge = statusBadge;
    this.statusText = statusText;
    this.subText = subText;
    this.toolbar = toolbar;
    this.transactionIcon = transactionIcon;
  }

  /**
   * Returns the same view object that bind received, typed as CoordinatorLayout, for placing on
   * screen.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root layout_* attributes are therefore not resolved
   * against any parent, and nothing is added to a view hierarchy.
   */
  @NonNull
  public static ActivityStashTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. A null parent with true throws NullPointerException after inflation has already
   * happened.
   */
  @NonNull
  public static ActivityStashTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here. When attaching, LayoutInflater returns the parent
    // instead of the inflated view, and bind needs the inflated view itself. Passing parent still
    // lets the root's layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_stash_transaction, parent, false);
    // Adding the view by hand keeps the attach behaviour while root still refers to the inflated
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, whether made by inflate or not. It throws rather
   * than returning null, so a returned binding needs no null check.
   */
  @NonNull
  public static ActivityStashTransactionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. The block cannot end normally, because its last statement returns.
    missingId: {
      // Lookups run in field-name order, and that order fixes which id gets reported. For example,
      // if both bank_group and fee are absent, bank_group is checked first, so the exception names
      // bank_group and fee is never looked up.
      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bank_group;
      Group bankGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankGroup == null) {
        break missingId;
      }

      id = R.id.bank_text;
      TextView bankText = ViewBindings.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.created_on;
      TextView createdOn = ViewBindings.findChildViewById(rootView, id);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.created_on_group;
      Group createdOnGroup = ViewBindings.findChildViewById(rootView, id);
      if (createdOnGroup == null) {
        break missingId;
      }

      id = R.id.created_on_text;
      TextView createdOnText = ViewBindings.findChildViewById(rootView, id);
      if (createdOnText == null) {
        break missingId;
      }

      id = R.id.cw_stamp;
      TextView cwStamp = ViewBindings.findChildViewById(rootView, id);
      if (cwStamp == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from a different package's R class. The layout must
      // give its description view that exact id, or bind stops here.
      id = io.intercom.android.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider_bank;
      View dividerBank = ViewBindings.findChildViewById(rootView, id);
      if (dividerBank == null) {
        break missingId;
      }

      id = R.id.divider_created_on;
      View dividerCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatedOn == null) {
        break missingId;
      }

      id = R.id.divider_processed_on;
      View dividerProcessedOn = ViewBindings.findChildViewById(rootView, id);
      if (dividerProcessedOn == null) {
        break missingId;
      }

      id = R.id.divider_recipient;
      View dividerRecipient = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecipient == null) {
        break missingId;
      }

      id = R.id.divider_status;
      View dividerStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatus == null) {
        break missingId;
      }

      id = R.id.download_summary;
      MaterialButton downloadSummary = ViewBindings.findChildViewById(rootView, id);
      if (downloadSummary == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_divider;
      View feeDivider = ViewBindings.findChildViewById(rootView, id);
      if (feeDivider == null) {
        break missingId;
      }

      id = R.id.fee_group;
      Group feeGroup = ViewBindings.findChildViewById(rootView, id);
      if (feeGroup == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.new_balance;
      TextView newBalance = ViewBindings.findChildViewById(rootView, id);
      if (newBalance == null) {
        break missingId;
      }

      id = R.id.new_balance_group;
      Group newBalanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceGroup == null) {
        break missingId;
      }

      id = R.id.new_balance_text;
      TextView newBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceText == null) {
        break missingId;
      }

      id = R.id.processed_on;
      TextView processedOn = ViewBindings.findChildViewById(rootView, id);
      if (processedOn == null) {
        break missingId;
      }

      id = R.id.processed_on_group;
      Group processedOnGroup = ViewBindings.findChildViewById(rootView, id);
      if (processedOnGroup == null) {
        break missingId;
      }

      id = R.id.processed_on_text;
      TextView processedOnText = ViewBindings.findChildViewById(rootView, id);
      if (processedOnText == null) {
        break missingId;
      }

      id = R.id.recipient;
      TextView recipient = ViewBindings.findChildViewById(rootView, id);
      if (recipient == null) {
        break missingId;
      }

      id = R.id.recipient_group;
      Group recipientGroup = ViewBindings.findChildViewById(rootView, id);
      if (recipientGroup == null) {
        break missingId;
      }

      id = R.id.recipient_text;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_divider;
      View referenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (referenceDivider == null) {
        break missingId;
      }

      id = R.id.reference_text;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Looks up root_layout among rootView's descendants, separately from the root itself.
      id = R.id.root_layout;
      NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ConstraintLayout screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.session_divider;
      View sessionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sessionDivider == null) {
        break missingId;
      }

      id = R.id.session_id;
      TextView sessionId = ViewBindings.findChildViewById(rootView, id);
      if (sessionId == null) {
        break missingId;
      }

      id = R.id.session_id_group;
      Group sessionIdGroup = ViewBindings.findChildViewById(rootView, id);
      if (sessionIdGroup == null) {
        break missingId;
      }

      id = R.id.session_text;
      TextView sessionText = ViewBindings.findChildViewById(rootView, id);
      if (sessionText == null) {
        break missingId;
      }

      id = R.id.status_badge;
      MaterialButton statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.transactionDetailtoolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transaction_icon;
      CircleImageView transactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionIcon == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all forty-four children are found. A root
      // of any other type therefore surfaces as a ClassCastException rather than the missing-view
      // error.
      return new ActivityStashTransactionBinding((CoordinatorLayout) rootView, accountNumber,
          amount, bank, bankGroup, bankText, createdOn, createdOnGroup, createdOnText, cwStamp,
          description, dividerBank, dividerCreatedOn, dividerProcessedOn, dividerRecipient,
          dividerStatus, downloadSummary, fee, feeDivider, feeGroup, feeText, newBalance,
          newBalanceGroup, newBalanceText, processedOn, processedOnGroup, processedOnText,
          recipient, recipientGroup, recipientText, reference, referenceDivider, referenceText,
          retry, rootLayout, screenshot, sessionDivider, sessionId, sessionIdGroup, sessionText,
          statusBadge, statusText, subText, toolbar, transactionIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException even though nothing here dereferenced a null; code
    // that catches it must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
