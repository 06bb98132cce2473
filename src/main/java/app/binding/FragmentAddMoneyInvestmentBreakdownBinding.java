/*
 * Binds a fragment layout with a CoordinatorLayout root to sixteen children: nine TextViews, five
 * plain Views and two ConstraintLayout Groups. The one inflate overload inflates
 * fragment_add_money_investment_breakdown under an optional parent and passes the root to bind.
 * bind looks each child up in field order and returns a fully populated binding, or throws a
 * NullPointerException naming the first id it could not find. It never returns a partly built
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;

public final class FragmentAddMoneyInvestmentBreakdownBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView exchangeRate;

  /**
   * Declared as a plain View, so any view class with id grey_bar is accepted.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView investmentPlan;

  @NonNull
  public final TextView investmentPlanText;

  @NonNull
  public final TextView processingFee;

  /**
   * A Group controls the visibility of the views it references; binding it only requires that it
   * exist under the root.
   */
  @NonNull
  public final Group processingFeeGroup;

  /**
   * Plain View like the other separators; bind applies no cast to it.
   */
  @NonNull
  public final View processingFeeSeparator;

  @NonNull
  public final TextView processingFeeText;

  @NonNull
  public final TextView unit;

  /**
   * Second Group, looked up right after unit, so a missing unit is reported before a missing
   * unit_group.
   */
  @NonNull
  public final Group unitGroup;

  @NonNull
  public final View unitSeparator;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView value;

  @NonNull
  public final View valueSeparator;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View view1;

  /**
   * Private, called only from bind with sixteen non-null views, so every public field is set once
   * and is never null.
   */
  private FragmentAddMoneyInvestmentBreakdownBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView exchangeRate, @NonNull View greyBar, @NonNull TextView investmentPlan,
      @NonNull TextView investmentPlanText, @NonNull TextView processingFee,
      @NonNull Group processingFeeGroup, @NonNull View processingFeeSeparator,
      @NonNull TextView processingFeeText, @NonNull TextView unit, @NonNull Group unitGroup,
      @NonNull View unitSeparator, @NonNull TextView unitText, @NonNull TextView value,
      @NonNull View valueSeparator, @NonNull TextView valueText, @NonNull View view1) {
    this.rootView = rootView;
    this.exchangeRate = exchangeRate;
    this.greyBar = greyBar;
    this.investmentPlan = investmentPlan;
    this.investmentPlanText = investmentPlanText;
    this.processingFee = processingFee;
    this.processingFeeGroup = processingFeeGroup;
    this.processingFeeSeparator = processingFeeSeparator;
    this.processingFeeText = processingFeeText;
    this.unit = unit;
    this.unitGroup = unitGroup;
    this.unitSeparator = unitSeparator;
    this.unitText = unitText;
    this.value = value;
    this.valueSeparator = valueSeparator;
    this.valueText = valueText;
    this.view1 = view1;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMoneyInvestmentBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and addView is called afterward instead; with attachToParent true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_add_money_investment_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMoneyInvestmentBreakdownBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id just searched; if
    // value is absent after twelve successful lookups, the message names value.
    missingId: {
      id = R.id.exchange_rate;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id set on the root is never matched.
      TextView exchangeRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // No cast: the declared type is View, so the result is stored as found.
      View greyBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.investment_plan;
      TextView investmentPlan = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (investmentPlan == null) {
        break missingId;
      }

      // The id is spelled investment_planText, mixing underscore and camel case; it must match the
      // layout exactly.
      id = R.id.investment_planText;
      TextView investmentPlanText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (investmentPlanText == null) {
        break missingId;
      }

      id = R.id.processing_fee;
      TextView processingFee = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (processingFee == null) {
        break missingId;
      }

      id = R.id.processing_fee_group;
      Group processingFeeGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (processingFeeGroup == null) {
        break missingId;
      }

      id = R.id.processing_fee_separator;
      View processingFeeSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (processingFeeSeparator == null) {
        break missingId;
      }

      id = R.id.processing_fee_text;
      TextView processingFeeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (processingFeeText == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit_group;
      Group unitGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitGroup == null) {
        break missingId;
      }

      id = R.id.unit_separator;
      View unitSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitSeparator == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_separator;
      View valueSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueSeparator == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is the last lookup; only when it succeeds does control reach the constructor below.
      View view1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentAddMoneyInvestmentBreakdownBinding((CoordinatorLayout) rootView,
          exchangeRate, greyBar, investmentPlan, investmentPlanText, processingFee,
          processingFeeGroup, processingFeeSeparator, processingFeeText, unit, unitGroup,
          unitSeparator, unitText, value, valueSeparator, valueText, view1);
    }
    // Reached only through a break; getResourceName turns the int id into its "package:type/entry"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
