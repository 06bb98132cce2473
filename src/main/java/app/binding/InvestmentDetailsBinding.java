/*
 * Binds the investment details layout: amount, estimated amount, frequency, interest rate and
 * maturity date values, some with label text views and all with divider views, plus a header, an
 * info icon and text, and a continue button. Only bind exists, so the caller inflates the layout
 * itself and passes in a root that must be a ConstraintLayout. bind looks up seventeen children by
 * id, stops at the first one absent and throws a NullPointerException naming it. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class InvestmentDetailsBinding {
  /**
   * No getRoot accessor is defined here; the root is held privately after the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * The fields ending in Div are plain View references stored without a cast, so any view type
   * carrying those ids is accepted.
   */
  @NonNull
  public final View amountDiv;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView estimatedAmount;

  @NonNull
  public final View estimatedAmountDiv;

  @NonNull
  public final TextView estimatedAmountText;

  /**
   * amount, estimatedAmount and interestRate each have a matching label field ending in Text, but
   * frequency and maturityDate have only a value view and a divider.
   */
  @NonNull
  public final TextView frequency;

  @NonNull
  public final View frequencyDiv;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView interestRate;

  @NonNull
  public final View interestRateDiv;

  @NonNull
  public final TextView interestRateText;

  @NonNull
  public final TextView maturityDate;

  @NonNull
  public final View maturityDateDiv;

  /**
   * Private; bind is its only caller and supplies seventeen views it has already checked for null.
   */
  private InvestmentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull View amountDiv, @NonNull TextView amountText,
      @NonNull AppCompatButton continueButton, @NonNull TextView estimatedAmount,
      @NonNull View estimatedAmountDiv, @NonNull TextView estimatedAmountText,
      @NonNull TextView frequency, @NonNull View frequencyDiv, @NonNull TextView header,
      @NonNull ImageView infoIcon, @NonNull TextView infoText, @NonNull TextView interestRate,
      @NonNull View interestRateDiv, @NonNull TextView interestRateText,
      @NonNull TextView maturityDate, @NonNull View maturityDateDiv) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDiv = amountDiv;
    this.amountText = amountText;
    this.continueButton = continueButton;
    this.estimatedAmount = estimatedAmount;
    this.estimatedAmountDiv = estimatedAmountDiv;
    this.estimatedAmountText = estimatedAmountText;
    this.frequency = frequency;
    this.frequencyDiv = frequencyDiv;
    this.header = header;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.interestRate = interestRate;
    this.interestRateDiv = interestRateDiv;
    this.interestRateText = interestRateText;
    this.maturityDate = maturityDate;
    this.maturityDateDiv = maturityDateDiv;
  }

  @NonNull
  public static InvestmentDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // If every view up to frequency exists but frequency_div is missing, for example, id ends as
    // R.id.frequency_div, and the header, info and interest-rate lookups are skipped.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_div;
      View amountDiv = ViewFinder.findChildViewById(rootView, id);
      if (amountDiv == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // Requires an AppCompatButton or a subclass; a plain Button under continue_button would
      // throw ClassCastException rather than the missing-view exception.
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.estimated_amount;
      TextView estimatedAmount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (estimatedAmount == null) {
        break missingId;
      }

      id = R.id.estimated_amount_div;
      View estimatedAmountDiv = ViewFinder.findChildViewById(rootView, id);
      if (estimatedAmountDiv == null) {
        break missingId;
      }

      id = R.id.estimated_amount_text;
      TextView estimatedAmountText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (estimatedAmountText == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_div;
      View frequencyDiv = ViewFinder.findChildViewById(rootView, id);
      if (frequencyDiv == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_icon;
      // Cast to ImageView, so AppCompatImageView and other subclasses are accepted.
      ImageView infoIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.interest_rate;
      TextView interestRate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (interestRate == null) {
        break missingId;
      }

      id = R.id.interest_rate_div;
      View interestRateDiv = ViewFinder.findChildViewById(rootView, id);
      if (interestRateDiv == null) {
        break missingId;
      }

      id = R.id.interest_rate_text;
      TextView interestRateText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (interestRateText == null) {
        break missingId;
      }

      id = R.id.maturity_date;
      TextView maturityDate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (maturityDate == null) {
        break missingId;
      }

      id = R.id.maturity_date_div;
      View maturityDateDiv = ViewFinder.findChildViewById(rootView, id);
      if (maturityDateDiv == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, so a wrong root type is
      // detected last.
      return new InvestmentDetailsBinding((ConstraintLayout) rootView, amount, amountDiv,
          amountText, continueButton, estimatedAmount, estimatedAmountDiv, estimatedAmountText,
          frequency, frequencyDiv, header, infoIcon, infoText, interestRate, interestRateDiv,
          interestRateText, maturityDate, maturityDateDiv);
    }
    // getResourceName maps the failing id to its resource name, and throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
