/*
 * Resolves the thirteen required child views of the fragment_rollover_details_dialog layout under
 * a ConstraintLayout root. inflate creates that layout, adds it to a parent when asked, and passes
 * it to bind. bind checks the IDs in a fixed order and throws a NullPointerException naming the
 * first missing one. A successful bind yields final fields plus getRoot, which returns the
 * inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.beldavik.android.R;

public final class RolloverDetailsBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * greyBar and the three dividers are typed as plain View, so bind checks only that they exist,
   * and only View methods are available on them.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView interest;

  @NonNull
  public final TextView interestText;

  @NonNull
  public final TextView maturityDate;

  @NonNull
  public final TextView maturityDateText;

  @NonNull
  public final CheckBox termsCheckBox;

  /**
   * divider1 to divider3 come from the view1 to view3 IDs; the field names differ from the
   * resource entries.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  private RolloverDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountText, @NonNull AppCompatButton continueButton,
      @NonNull View greyBar, @NonNull TextView header, @NonNull TextView interest,
      @NonNull TextView interestText, @NonNull TextView maturityDate,
      @NonNull TextView maturityDateText, @NonNull CheckBox termsCheckBox,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3) {
    this.root = rootView;
    this.amount = amount;
    this.amountText = amountText;
    this.continueButton = continueButton;
    this.greyBar = greyBar;
    this.header = header;
    this.interest = interest;
    this.interestText = interestText;
    this.maturityDate = maturityDate;
    this.maturityDateText = maturityDateText;
    this.termsCheckBox = termsCheckBox;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RolloverDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, so the root keeps its XML layout attributes whether or not it is added
    // below.
    View root = inflater.inflate(R.layout.fragment_rollover_details_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // The view is added before bind checks it, so if bind then throws, the tree stays attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RolloverDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.amount;
      TextView amount = ViewFinder.findChildViewById(rootView, R.ViewIds.amount);
      if (amount == null) {
        break missingId;
      }

      id = R.ViewIds.amount_text;
      TextView amountText = ViewFinder.findChildViewById(rootView, R.ViewIds.amount_text);
      if (amountText == null) {
        break missingId;
      }

      // continue_button and header also appear in OtpEntryBinding; each bind looks them up against
      // the rootView passed to it.
      id = R.ViewIds.continue_button;
      AppCompatButton continueButton = ViewFinder.findChildViewById(rootView, R.ViewIds.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, R.ViewIds.grey_bar);
      if (greyBar == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      TextView header = ViewFinder.findChildViewById(rootView, R.ViewIds.header);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.interest;
      TextView interest = ViewFinder.findChildViewById(rootView, R.ViewIds.interest);
      if (interest == null) {
        break missingId;
      }

      id = R.ViewIds.interest_text;
      TextView interestText = ViewFinder.findChildViewById(rootView, R.ViewIds.interest_text);
      if (interestText == null) {
        break missingId;
      }

      id = R.ViewIds.maturity_date;
      TextView maturityDate = ViewFinder.findChildViewById(rootView, R.ViewIds.maturity_date);
      if (maturityDate == null) {
        break missingId;
      }

      id = R.ViewIds.maturity_date_text;
      TextView maturityDateText = ViewFinder.findChildViewById(rootView, R.ViewIds.maturity_date_text);
      if (maturityDateText == null) {
        break missingId;
      }

      id = R.ViewIds.termsAndCondition;
      CheckBox termsCheckBox = ViewFinder.findChildViewById(rootView, R.ViewIds.termsAndCondition);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.view1;
      View divider1 = ViewFinder.findChildViewById(rootView, R.ViewIds.view1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.ViewIds.view2;
      View divider2 = ViewFinder.findChildViewById(rootView, R.ViewIds.view2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.ViewIds.view3;
      View divider3 = ViewFinder.findChildViewById(rootView, R.ViewIds.view3);
      if (divider3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded; getRoot later
      // returns this same instance.
      return new RolloverDetailsBinding((ConstraintLayout) rootView, amount, amountText,
          continueButton, greyBar, header, interest, interestText, maturityDate, maturityDateText,
          termsCheckBox, divider1, divider2, divider3);
    }
    // On a break, id holds the failing entry. For example, a layout without view3 reports that
    // name after the other twelve lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
