/*
 * Binds the fragment_savings_to_investment_projection layout and exposes its eighteen required
 * children as final public fields on a CoordinatorLayout root. The children include text views, an
 * image, a plain view, a button, an MPAndroidChart LineChart and two ConstraintLayout Group
 * helpers. inflate creates the tree, adds it to the parent only on request and hands the root to
 * bind. bind looks up each child in field order. It either builds the holder or throws a
 * NullPointerException that names the first child not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;

import views.ViewFinder;

public final class SavingsToInvestmentProjectionBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView balanceKobo;

  @NonNull
  public final TextView balanceNaira;

  /**
   * A LineChart from the MPAndroidChart library. This class only stores the reference and sets no
   * data or styling on it.
   */
  @NonNull
  public final LineChart chart;

  /**
   * A ConstraintLayout Group, which references other views by id; setting its visibility applies
   * to every view it references. bind requires it like any other child.
   */
  @NonNull
  public final Group chartDataGroup;

  @NonNull
  public final TextView currencySignId2;

  @NonNull
  public final ImageView dottedLine;

  /**
   * Typed only as View, so any view carrying the grey_bar id satisfies this lookup, whatever its
   * class.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView keepYourMoneyGoing;

  @NonNull
  public final TextView maturityDate;

  @NonNull
  public final TextView planAmount;

  @NonNull
  public final TextView planAmountLabel;

  @NonNull
  public final AppCompatButton proceedBtn;

  /**
   * A second Group helper, separate from chartDataGroup; it too must be present or bind throws.
   */
  @NonNull
  public final Group projectedBalanceGroup;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private SavingsToInvestmentProjectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView balanceKobo, @NonNull TextView balanceNaira, @NonNull LineChart chart,
      @NonNull Group chartDataGroup, @NonNull TextView currencySignId2,
      @NonNull ImageView dottedLine, @NonNull View greyBar, @NonNull TextView keepYourMoneyGoing,
      @NonNull TextView maturityDate, @NonNull TextView planAmount,
      @NonNull TextView planAmountLabel, @NonNull AppCompatButton proceedBtn,
      @NonNull Group projectedBalanceGroup, @NonNull TextView startDate, @NonNull TextView subText,
      @NonNull TextView text0, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.balanceKobo = balanceKobo;
    this.balanceNaira = balanceNaira;
    this.chart = chart;
    this.chartDataGroup = chartDataGroup;
    this.currencySignId2 = currencySignId2;
    this.dottedLine = dottedLine;
    this.greyBar = greyBar;
    this.keepYourMoneyGoing = keepYourMoneyGoing;
    this.maturityDate = maturityDate;
    this.planAmount = planAmount;
    this.planAmountLabel = planAmountLabel;
    this.proceedBtn = proceedBtn;
    this.projectedBalanceGroup = projectedBalanceGroup;
    this.startDate = startDate;
    this.subText = subText;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsToInvestmentProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so layout params can come from it, but the inflater
    // never attaches it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_savings_to_investment_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsToInvestmentProjectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The eighteen lookups run in the order of the constructor parameters. A break on the first
    // null skips every later lookup, so each call reports at most one missing id.
    missingId: {
      id = R.id.balance_kobo;
      TextView balanceKobo = ViewFinder.findViewById(rootView, id);
      if (balanceKobo == null) {
        break missingId;
      }

      id = R.id.balance_naira;
      TextView balanceNaira = ViewFinder.findViewById(rootView, id);
      if (balanceNaira == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewFinder.findViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_data_group;
      Group chartDataGroup = ViewFinder.findViewById(rootView, id);
      if (chartDataGroup == null) {
        break missingId;
      }

      id = R.id.currency_sign_id2;
      TextView currencySignId2 = ViewFinder.findViewById(rootView, id);
      if (currencySignId2 == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      ImageView dottedLine = ViewFinder.findViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.keep_your_money_going;
      TextView keepYourMoneyGoing = ViewFinder.findViewById(rootView, id);
      if (keepYourMoneyGoing == null) {
        break missingId;
      }

      id = R.id.maturity_date;
      TextView maturityDate = ViewFinder.findViewById(rootView, id);
      if (maturityDate == null) {
        break missingId;
      }

      id = R.id.plan_amount;
      TextView planAmount = ViewFinder.findViewById(rootView, id);
      if (planAmount == null) {
        break missingId;
      }

      id = R.id.plan_amount_label;
      TextView planAmountLabel = ViewFinder.findViewById(rootView, id);
      if (planAmountLabel == null) {
        break missingId;
      }

      id = R.id.proceed_btn;
      AppCompatButton proceedBtn = ViewFinder.findViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.projected_balance_group;
      Group projectedBalanceGroup = ViewFinder.findViewById(rootView, id);
      if (projectedBalanceGroup == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewFinder.findViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = ViewFinder.findViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewFinder.findViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // text2 is the only id in this method taken from io.intercom.android.R; every other lookup
      // uses the app's R. The int value in that field is what the layout's view must match.
      id = io.intercom.android.R.id.text2;
      TextView text2 = ViewFinder.findViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all eighteen children are found. A root
      // of the wrong type therefore surfaces as ClassCastException, not as a missing-view error.
      return new SavingsToInvestmentProjectionBinding((CoordinatorLayout) rootView, balanceKobo,
          balanceNaira, chart, chartDataGroup, currencySignId2, dottedLine, greyBar,
          keepYourMoneyGoing, maturityDate, planAmount, planAmountLabel, proceedBtn,
          projectedBalanceGroup, startDate, subText, text0, text1, text2);
    }
    // For instance, a layout lacking proceed_btn reaches this line with id equal to
    // R.id.proceed_btn, even if later views such as start_date are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
