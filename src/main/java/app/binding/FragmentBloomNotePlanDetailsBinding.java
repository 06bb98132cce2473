/*
 * Binds an existing plan-details fragment view tree whose root is a SwipeRefreshLayout, giving
 * typed references to its card, chips, balance and returns text, selectors and scroll content. No
 * inflate method exists, so the caller must inflate the layout and pass its root to bind. bind
 * checks 25 child ids one after another, stops at the first that is absent and reports it by
 * resource name. The root is cast into the SwipeRefreshLayout field partway through the sequence.
 * The private constructor then stores the resolved references once, and they never change.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class FragmentBloomNotePlanDetailsBinding {
  /**
   * Root of the bound tree. The public swipeRefresh field refers to the same object.
   */
  private final SwipeRefreshLayout rootView;

  public final MaterialCardView cardView;

  public final Chip chip1;

  public final Chip chip2;

  public final Chip chip3;

  public final Chip chip4;

  public final Chip chipCustom;

  public final ChipGroup chipGroup;

  public final TextView currencySign;

  public final TextView currentValueText;

  public final TextView earnings;

  public final NestedScrollView fundDetailsContent;

  /**
   * A ConstraintLayout Group draws nothing itself. Under that library's contract, changing its
   * visibility changes the visibility of the views it references.
   */
  public final Group holdingPeriodGroup;

  public final TextView holdingPeriodHeader;

  public final MaterialTextView holdingPeriodSubText;

  public final ImageView imageChange;

  public final TextView planBalance;

  public final TextView planBalanceKobo;

  public final MaterialButton planReportButton;

  /**
   * Not looked up by id. bind casts the root into this field, so it is the same object as rootView
   * and cannot be reported as missing.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final TextView returns;

  /**
   * Typed as a plain View, so bind does not cast it, and any view class under this id is accepted.
   */
  public final View returnsSelector;

  public final MaterialTextView returnsText;

  /**
   * Found by id inside the tree, so it is a different view from the SwipeRefreshLayout root.
   */
  public final ConstraintLayout rootLayout;

  public final MaterialTextView topUpNudge;

  /**
   * Like returnsSelector, this is a plain View with no cast applied during binding.
   */
  public final View topUpSelector;

  public final TextView addCashText;

  /**
   * Private, so bind is the only way to obtain an instance. By the time this runs, bind has
   * checked that each argument is non-null.
   */
  private FragmentBloomNotePlanDetailsBinding(SwipeRefreshLayout rootView,
      MaterialCardView cardView, Chip chip1, Chip chip2,
      Chip chip3, Chip chip4, Chip chipCustom,
      ChipGroup chipGroup, TextView currencySign,
      TextView currentValueText, TextView earnings,
      NestedScrollView fundDetailsContent, Group holdingPeriodGroup,
      TextView holdingPeriodHeader, MaterialTextView holdingPeriodSubText,
      ImageView imageChange, TextView planBalance,
      TextView planBalanceKobo, MaterialButton planReportButton,
      SwipeRefreshLayout swipeRefresh, TextView returns,
      View returnsSelector, MaterialTextView returnsText,
      ConstraintLayout rootLayout, MaterialTextView topUpNudge,
      View topUpSelector, TextView addCashText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chipCustom = chipCustom;
    this.chipGroup = chipGroup;
    this.currencySign = currencySign;
    this.currentValueText = currentValueText;
    this.earnings = earnings;
    this.fundDetailsContent = fundDetailsContent;
    this.holdingPeriodGroup = holdingPeriodGroup;
    this.holdingPeriodHeader = holdingPeriodHeader;
    this.holdingPeriodSubText = holdingPeriodSubText;
    this.imageChange = imageChange;
    this.planBalance = planBalance;
    this.planBalanceKobo = planBalanceKobo;
    this.planReportButton = planReportButton;
    this.swipeRefresh = swipeRefresh;
    this.returns = returns;
    this.returnsSelector = returnsSelector;
    this.returnsText = returnsText;
    this.rootLayout = rootLayout;
    this.topUpNudge = topUpNudge;
    this.topUpSelector = topUpSelector;
    this.addCashText = addCashText;
  }

  public static FragmentBloomNotePlanDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of steps sets which missing view is reported. For example, if chip_1 and chip_2
    // exist but chip_3 does not, the block exits with id set to chip_3, nothing after it is
    // searched, and the message names chip_3.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chip_1;
      Chip chip1 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip_2;
      Chip chip2 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip_3;
      Chip chip3 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip_4;
      Chip chip4 = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip_custom;
      Chip chipCustom = (Chip) ViewFinder.findChildViewById(rootView, id);
      if (chipCustom == null) {
        break missingId;
      }

      // This id is taken from a fully qualified R class, while the rest come from the imported
      // one. It is still just an int id passed to the same lookup.
      id = io.intercom.android.R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.currency_sign;
      TextView currencySign = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (currencySign == null) {
        break missingId;
      }

      id = R.id.current_value_txt;
      TextView currentValueText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earnings = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.fund_details_content;
      // Each found view is cast to its field type. A view of another class under a required id
      // therefore throws ClassCastException instead of the missing-view NullPointerException.
      NestedScrollView fundDetailsContent = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (fundDetailsContent == null) {
        break missingId;
      }

      id = R.id.holding_period_group;
      Group holdingPeriodGroup = (Group) ViewFinder.findChildViewById(rootView, id);
      if (holdingPeriodGroup == null) {
        break missingId;
      }

      id = R.id.holding_period_header;
      TextView holdingPeriodHeader = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (holdingPeriodHeader == null) {
        break missingId;
      }

      id = R.id.holding_period_sub_text;
      MaterialTextView holdingPeriodSubText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (holdingPeriodSubText == null) {
        break missingId;
      }

      id = R.id.image_change;
      ImageView imageChange = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageChange == null) {
        break missingId;
      }

      id = R.id.plan_balance;
      TextView planBalance = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (planBalance == null) {
        break missingId;
      }

      id = R.id.plan_balance_kobo;
      TextView planBalanceKobo = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (planBalanceKobo == null) {
        break missingId;
      }

      id = R.id.plan_report_btn;
      MaterialButton planReportButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (planReportButton == null) {
        break missingId;
      }

      // The root cast runs only after the first 18 lookups succeed. So a root of the wrong class
      // is reported as a missing view if any of those earlier ids is absent, and as a
      // ClassCastException otherwise.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.returns;
      TextView returns = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (returns == null) {
        break missingId;
      }

      id = R.id.returns_selector;
      // No cast: only presence is checked, and the view is kept as a plain View.
      View returnsSelector = ViewFinder.findChildViewById(rootView, id);
      if (returnsSelector == null) {
        break missingId;
      }

      id = R.id.returns_txt;
      MaterialTextView returnsText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (returnsText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.top_up_nudge;
      MaterialTextView topUpNudge = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
      if (topUpNudge == null) {
        break missingId;
      }

      id = R.id.top_up_selector;
      View topUpSelector = ViewFinder.findChildViewById(rootView, id);
      if (topUpSelector == null) {
        break missingId;
      }

      id = R.id.tv_add_cash;
      TextView addCashText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (addCashText == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same object was already cast
      // successfully into swipeRefresh.
      return new FragmentBloomNotePlanDetailsBinding((SwipeRefreshLayout) rootView, cardView, chip1, chip2, chip3,
          chip4, chipCustom, chipGroup, currencySign, currentValueText, earnings,
          fundDetailsContent, holdingPeriodGroup, holdingPeriodHeader, holdingPeriodSubText,
          imageChange, planBalance, planBalanceKobo, planReportButton, swipeRefresh, returns,
          returnsSelector, returnsText, rootLayout, topUpNudge, topUpSelector, addCashText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
