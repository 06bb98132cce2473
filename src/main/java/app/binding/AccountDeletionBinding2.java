/*
 * Holds typed references to twenty-one named child views of a layout whose root is a
 * ConstraintLayout. The static bind method looks each view up by its R.id through
 * ViewFinder.findChildViewById in a fixed order and stops at the first null result, then throws a
 * NullPointerException naming that id. When every lookup succeeds, bind passes the views to the
 * private constructor, which only stores them. Because the fields are final, a binding reflects
 * the view tree as it was at bind time and never looks views up again.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class AccountDeletionBinding2 {
  /**
   * The root passed to bind, kept as the ConstraintLayout it was cast to; it is held privately,
   * while the child views are exposed as public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final MaterialCardView dontHaveCard;

  @NonNull
  public final TextView dontHaveCardText;

  @NonNull
  public final TextView havingIssue;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText otherAcctEmailInput;

  @NonNull
  public final TextInputLayout otherAcctEmailLayout;

  /**
   * A ConstraintLayout Group, which draws nothing itself but applies its visibility to every view
   * it references, so showing or hiding it switches a set of views together; whyGroup works the
   * same way.
   */
  @NonNull
  public final Group paymentIssueGroup;

  @NonNull
  public final MaterialCardView paymentNotReflectingCard;

  @NonNull
  public final TextView paymentNotReflectingText;

  @NonNull
  public final TextView possibleSolution;

  /**
   * An AutoCompleteTextView rather than an edit field, paired with reasonLayout; the choices it
   * offers are not set in this class.
   */
  @NonNull
  public final AutoCompleteTextView reasonInput;

  @NonNull
  public final TextInputLayout reasonLayout;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final MaterialCardView transactionFailingCard;

  @NonNull
  public final TextView transactionFailingText;

  @NonNull
  public final Group whyGroup;

  @NonNull
  public final TextView whyHeader;

  @NonNull
  public final TextInputEditText whyInput;

  @NonNull
  public final TextInputLayout whyLayout;

  /**
   * Only assigns each argument and does no checks of its own, so the non-null guarantee comes from
   * bind having rejected every null first.
   */
  private AccountDeletionBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull MaterialButton deleteAccountButton,
      @NonNull MaterialCardView dontHaveCard, @NonNull TextView dontHaveCardText,
      @NonNull TextView havingIssue, @NonNull TextView header,
      @NonNull TextInputEditText otherAcctEmailInput,
      @NonNull TextInputLayout otherAcctEmailLayout, @NonNull Group paymentIssueGroup,
      @NonNull MaterialCardView paymentNotReflectingCard,
      @NonNull TextView paymentNotReflectingText, @NonNull TextView possibleSolution,
      @NonNull AutoCompleteTextView reasonInput, @NonNull TextInputLayout reasonLayout,
      @NonNull TextView subHeader, @NonNull MaterialCardView transactionFailingCard,
      @NonNull TextView transactionFailingText, @NonNull Group whyGroup,
      @NonNull TextView whyHeader, @NonNull TextInputEditText whyInput,
      @NonNull TextInputLayout whyLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.deleteAccountButton = deleteAccountButton;
    this.dontHaveCard = dontHaveCard;
    this.dontHaveCardText = dontHaveCardText;
    this.havingIssue = havingIssue;
    this.header = header;
    this.otherAcctEmailInput = otherAcctEmailInput;
    this.otherAcctEmailLayout = otherAcctEmailLayout;
    this.paymentIssueGroup = paymentIssueGroup;
    this.paymentNotReflectingCard = paymentNotReflectingCard;
    this.paymentNotReflectingText = paymentNotReflectingText;
    this.possibleSolution = possibleSolution;
    this.reasonInput = reasonInput;
    this.reasonLayout = reasonLayout;
    this.subHeader = subHeader;
    this.transactionFailingCard = transactionFailingCard;
    this.transactionFailingText = transactionFailingText;
    this.whyGroup = whyGroup;
    this.whyHeader = whyHeader;
    this.whyInput = whyInput;
    this.whyLayout = whyLayout;
  }

  /**
   * Resolves the views of an already inflated rootView, which must be the root of the matching
   * layout: it is cast to ConstraintLayout only at the end, so a root of another class fails with
   * a ClassCastException after all lookups succeed.
   */
  @NonNull
  public static AccountDeletionBinding2 bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that came
    // back null.
    int id;
    // The labeled block lets any failed lookup leave with a single break and fall through to the
    // shared error path below, while full success returns from inside the block.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest missing view is
      // reported; for example, if why_input were absent, twenty lookups run, id ends as
      // R.id.why_input, and why_layout is never checked.
      id = R.id.continue_button;
      MaterialButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      MaterialButton deleteAccountButton = ViewFinder.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.dont_have_card;
      MaterialCardView dontHaveCard = ViewFinder.findChildViewById(rootView, id);
      if (dontHaveCard == null) {
        break missingId;
      }

      id = R.id.dont_have_card_txt;
      TextView dontHaveCardText = ViewFinder.findChildViewById(rootView, id);
      if (dontHaveCardText == null) {
        break missingId;
      }

      id = R.id.having_issue;
      TextView havingIssue = ViewFinder.findChildViewById(rootView, id);
      if (havingIssue == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.other_acct_email;
      TextInputEditText otherAcctEmailInput = ViewFinder.findChildViewById(rootView, id);
      if (otherAcctEmailInput == null) {
        break missingId;
      }

      id = R.id.other_acct_email_layout;
      TextInputLayout otherAcctEmailLayout = ViewFinder.findChildViewById(rootView, id);
      if (otherAcctEmailLayout == null) {
        break missingId;
      }

      id = R.id.payment_issue_group;
      Group paymentIssueGroup = ViewFinder.findChildViewById(rootView, id);
      if (paymentIssueGroup == null) {
        break missingId;
      }

      id = R.id.payment_not_reflecting_card;
      MaterialCardView paymentNotReflectingCard = ViewFinder.findChildViewById(rootView, id);
      if (paymentNotReflectingCard == null) {
        break missingId;
      }

      id = R.id.payment_not_reflecting_txt;
      TextView paymentNotReflectingText = ViewFinder.findChildViewById(rootView, id);
      if (paymentNotReflectingText == null) {
        break missingId;
      }

      id = R.id.possible_solution;
      TextView possibleSolution = ViewFinder.findChildViewById(rootView, id);
      if (possibleSolution == null) {
        break missingId;
      }

      id = R.id.reason_input;
      AutoCompleteTextView reasonInput = ViewFinder.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      TextInputLayout reasonLayout = ViewFinder.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewFinder.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.transaction_failing_card;
      MaterialCardView transactionFailingCard = ViewFinder.findChildViewById(rootView, id);
      if (transactionFailingCard == null) {
        break missingId;
      }

      id = R.id.transaction_failing_txt;
      TextView transactionFailingText = ViewFinder.findChildViewById(rootView, id);
      if (transactionFailingText == null) {
        break missingId;
      }

      id = R.id.why_group;
      Group whyGroup = ViewFinder.findChildViewById(rootView, id);
      if (whyGroup == null) {
        break missingId;
      }

      id = R.id.why_header;
      TextView whyHeader = ViewFinder.findChildViewById(rootView, id);
      if (whyHeader == null) {
        break missingId;
      }

      id = R.id.why_input;
      TextInputEditText whyInput = ViewFinder.findChildViewById(rootView, id);
      if (whyInput == null) {
        break missingId;
      }

      id = R.id.why_layout;
      TextInputLayout whyLayout = ViewFinder.findChildViewById(rootView, id);
      if (whyLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root cast is the last
      // check made.
      return new AccountDeletionBinding2((ConstraintLayout) rootView, continueButton,
          deleteAccountButton, dontHaveCard, dontHaveCardText, havingIssue, header,
          otherAcctEmailInput, otherAcctEmailLayout, paymentIssueGroup, paymentNotReflectingCard,
          paymentNotReflectingText, possibleSolution, reasonInput, reasonLayout, subHeader,
          transactionFailingCard, transactionFailingText, whyGroup, whyHeader, whyInput, whyLayout);
    }
    // Converts the failing id to its full resource name in package:type/entry form, so the message
    // ends in something like id/why_input rather than a bare integer; getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
