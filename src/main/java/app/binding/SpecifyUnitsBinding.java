/*
 * Holds typed references to a units-entry layout rooted in a CoordinatorLayout. It includes chips
 * for all units or specified units, a unit input, fee and amount rows with divider views, Groups
 * for the more-info and rate-explainer areas, an error text and a continue button. bind accepts an
 * already inflated view and resolves twenty-five children in alphabetical order of their ids. It
 * constructs the binding only when every child is found. The first absent child ends the search
 * with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class SpecifyUnitsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * allUnitsChip and specifyUnitsChip are looked up separately from choiceChips. The binding
   * checks only that each id exists under the root, not that these chips sit inside that group.
   */
  @NonNull
  public final Chip allUnitsChip;

  @NonNull
  public final TextView amountBeforeFee;

  /**
   * Divider entries such as amountBeforeFeeDiv are held as plain View, so only generic View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View amountBeforeFeeDiv;

  @NonNull
  public final TextView amountBeforeFeeText;

  @NonNull
  public final TextView amountInNaira;

  @NonNull
  public final TextView availableUnit;

  /**
   * cardView is found by id like any other child; views inside it are found through the root's
   * descendant search, not through the card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ChipGroup choiceChips;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView dividendDesc;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView expectedAmount;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final MaterialButton moreInfo;

  /**
   * moreInfoGroup and rateExplainerGroup are ConstraintLayout Groups. Setting their visibility
   * shows or hides all the views they reference together, so a whole section switches with one
   * call.
   */
  @NonNull
  public final Group moreInfoGroup;

  @NonNull
  public final TextView processingFeeNaira;

  @NonNull
  public final View processingFeeNairaDiv;

  @NonNull
  public final TextView processingFeeNairaText;

  @NonNull
  public final TextView rateExplainer;

  @NonNull
  public final Group rateExplainerGroup;

  @NonNull
  public final Chip specifyUnitsChip;

  @NonNull
  public final TextView unitHeader;

  @NonNull
  public final TextInputEditText unitInput;

  @NonNull
  public final View unitView;

  /**
   * After the root, the parameters follow the lookup order in bind. Many share the type TextView,
   * so swapping amountBeforeFee and amountBeforeFeeText at the call would compile and leave each
   * field pointing at the other's view.
   */
  private SpecifyUnitsBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip allUnitsChip,
      @NonNull TextView amountBeforeFee, @NonNull View amountBeforeFeeDiv,
      @NonNull TextView amountBeforeFeeText, @NonNull TextView amountInNaira,
      @NonNull TextView availableUnit, @NonNull MaterialCardView cardView,
      @NonNull ChipGroup choiceChips, @NonNull AppCompatButton continueBtn,
      @NonNull TextView dividendDesc, @NonNull TextView errorText, @NonNull TextView expectedAmount,
      @NonNull TextView header, @NonNull ImageView infoIcon, @NonNull MaterialButton moreInfo,
      @NonNull Group moreInfoGroup, @NonNull TextView processingFeeNaira,
      @NonNull View processingFeeNairaDiv, @NonNull TextView processingFeeNairaText,
      @NonNull TextView rateExplainer, @NonNull Group rateExplainerGroup,
      @NonNull Chip specifyUnitsChip, @NonNull TextView unitHeader,
      @NonNull TextInputEditText unitInput, @NonNull View unitView) {
    this.rootView = rootView;
    this.allUnitsChip = allUnitsChip;
    this.amountBeforeFee = amountBeforeFee;
    this.amountBeforeFeeDiv = amountBeforeFeeDiv;
    this.amountBeforeFeeText = amountBeforeFeeText;
    this.amountInNaira = amountInNaira;
    this.availableUnit = availableUnit;
    this.cardView = cardView;
    this.choiceChips = choiceChips;
    this.continueBtn = continueBtn;
    this.dividendDesc = dividendDesc;
    this.errorText = errorText;
    this.expectedAmount = expectedAmount;
    this.header = header;
    this.infoIcon = infoIcon;
    this.moreInfo = moreInfo;
    this.moreInfoGroup = moreInfoGroup;
    this.processingFeeNaira = processingFeeNaira;
    this.processingFeeNairaDiv = processingFeeNairaDiv;
    this.processingFeeNairaText = processingFeeNairaText;
    this.rateExplainer = rateExplainer;
    this.rateExplainerGroup = rateExplainerGroup;
    this.specifyUnitsChip = specifyUnitsChip;
    this.unitHeader = unitHeader;
    this.unitInput = unitInput;
    this.unitView = unitView;
  }

  @NonNull
  public static SpecifyUnitsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only failure exit: every null result breaks to the code after it,
    // and id then holds the constant of the failed lookup. For example, it holds
    // R.id.dividend_desc if the first nine lookups succeeded.
    missingId: {
      id = R.id.all_units_chip;
      Chip allUnitsChip = ViewBindings.findChildViewById(rootView, id);
      if (allUnitsChip == null) {
        break missingId;
      }

      id = R.id.amount_before_fee;
      TextView amountBeforeFee = ViewBindings.findChildViewById(rootView, id);
      if (amountBeforeFee == null) {
        break missingId;
      }

      id = R.id.amount_before_fee_div;
      View amountBeforeFeeDiv = ViewBindings.findChildViewById(rootView, id);
      if (amountBeforeFeeDiv == null) {
        break missingId;
      }

      id = R.id.amount_before_fee_text;
      TextView amountBeforeFeeText = ViewBindings.findChildViewById(rootView, id);
      if (amountBeforeFeeText == null) {
        break missingId;
      }

      id = R.id.amount_in_naira;
      TextView amountInNaira = ViewBindings.findChildViewById(rootView, id);
      if (amountInNaira == null) {
        break missingId;
      }

      id = R.id.available_unit;
      TextView availableUnit = ViewBindings.findChildViewById(rootView, id);
      if (availableUnit == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.choice_chips;
      ChipGroup choiceChips = ViewBindings.findChildViewById(rootView, id);
      if (choiceChips == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.dividend_desc;
      TextView dividendDesc = ViewBindings.findChildViewById(rootView, id);
      if (dividendDesc == null) {
        break missingId;
      }

      // Takes the id constant from the io.intercom.android R class instead of the app's own R. The
      // lookup succeeds only if the error text view in this layout carries that same id value.
      id = io.intercom.android.R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.expected_amount;
      TextView expectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (expectedAmount == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.more_info;
      MaterialButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.more_info_group;
      Group moreInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoGroup == null) {
        break missingId;
      }

      id = R.id.processing_fee_naira;
      TextView processingFeeNaira = ViewBindings.findChildViewById(rootView, id);
      if (processingFeeNaira == null) {
        break missingId;
      }

      id = R.id.processing_fee_naira_div;
      View processingFeeNairaDiv = ViewBindings.findChildViewById(rootView, id);
      if (processingFeeNairaDiv == null) {
        break missingId;
      }

      id = R.id.processing_fee_naira_text;
      TextView processingFeeNairaText = ViewBindings.findChildViewById(rootView, id);
      if (processingFeeNairaText == null) {
        break missingId;
      }

      id = R.id.rate_explainer;
      TextView rateExplainer = ViewBindings.findChildViewById(rootView, id);
      if (rateExplainer == null) {
        break missingId;
      }

      id = R.id.rate_explainer_group;
      Group rateExplainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (rateExplainerGroup == null) {
        break missingId;
      }

      id = R.id.specify_units_chip;
      Chip specifyUnitsChip = ViewBindings.findChildViewById(rootView, id);
      if (specifyUnitsChip == null) {
        break missingId;
      }

      id = R.id.unit_header;
      TextView unitHeader = ViewBindings.findChildViewById(rootView, id);
      if (unitHeader == null) {
        break missingId;
      }

      id = R.id.unit_input;
      TextInputEditText unitInput = ViewBindings.findChildViewById(rootView, id);
      if (unitInput == null) {
        break missingId;
      }

      id = R.id.unit_view;
      View unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed, so the constructor never receives
      // null. The cast requires rootView to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new SpecifyUnitsBinding((CoordinatorLayout) rootView, allUnitsChip, amountBeforeFee,
          amountBeforeFeeDiv, amountBeforeFeeText, amountInNaira, availableUnit, cardView,
          choiceChips, continueBtn, dividendDesc, errorText, expectedAmount, header, infoIcon,
          moreInfo, moreInfoGroup, processingFeeNaira, processingFeeNairaDiv,
          processingFeeNairaText, rateExplainer, rateExplainerGroup, specifyUnitsChip, unitHeader,
          unitInput, unitView);
    }
    // The message joins a fixed prefix with getResourceName's package:type/entry form, such as a
    // name ending in :id/unit_view when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
