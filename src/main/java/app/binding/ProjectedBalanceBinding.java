/*
 * Gathers the views of an inflated projected-balance screen into one holder: naira and kobo
 * balance text, a LineChart, five Chip views and a ChipGroup, date labels, ConstraintLayout Groups
 * and a continue button. The private constructor leaves the static bind method as the only way to
 * build an instance. bind looks up each id in a fixed order and throws NullPointerException naming
 * the first one missing. Partway through, it casts the root to NestedScrollView and stores that
 * one object twice, in the private rootScroll and the public scrollView. Nothing here inflates a
 * layout, so callers pass a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

/**
 * ProjectedBalanceBinding for viewing projected balance.
 */
public final class ProjectedBalanceBinding {
    /**
     * Same object as scrollView, because bind passes its scrollRoot for both constructor
     * arguments. It is private with no getter, so outside code reaches the root through
     * scrollView.
     */
    private final NestedScrollView rootScroll;

    /**
     * Root view of the generated binding.
     */
    public final NestedScrollView scrollView;

    /**
     * Balance kobo.
     */
    public final TextView balanceKobo;

    /**
     * Balance naira.
     */
    public final TextView balanceNaira;

    /**
     * Chart.
     */
    public final LineChart chart;

    /**
     * Chart data group.
     */
    public final Group chartDataGroup;

    /**
     * Chip 1.
     */
    public final Chip chip1;

    /**
     * Chip 2.
     */
    public final Chip chip2;

    /**
     * Chip 3.
     */
    public final Chip chip3;

    /**
     * Chip 4.
     */
    public final Chip chip4;

    /**
     * Chip 5.
     */
    public final Chip chip5;

    /**
     * Choose maturity header.
     */
    public final TextView chooseMaturityHeader;

    /**
     * Continue button.
     */
    public final AppCompatButton continueButton;

    /**
     * Currency sign.
     */
    public final TextView currencySign;

    /**
     * Dotted line.
     */
    public final ImageView dottedLine;

    /**
     * Maturity date.
     */
    public final TextView maturityDate;

    /**
     * Maturity date 1.
     */
    public final TextView maturityDate1;

    /**
     * Maturity date 1 group.
     */
    public final Group maturityDate1Group;

    /**
     * Maturity date 1 text.
     */
    public final TextView maturityDate1Text;

    /**
     * Maturity date 1 view.
     */
    public final View maturityDate1View;

    /**
     * Maturity date chips.
     */
    public final ChipGroup maturityDateChips;

    /**
     * Plan amount.
     */
    public final TextView planAmount;

    /**
     * Plan amount label.
     */
    public final TextView planAmountLabel;

    /**
     * Projected balance group.
     */
    public final Group projectedBalanceGroup;

    /**
     * Start date.
     */
    public final TextView startDate;

    /**
     * Sub text.
     */
    public final TextView subText;

    /**
     * Parameters are positional and many share the type TextView, so swapping two of them still
     * compiles and wires the wrong view to a field. Keep this order in step with the argument list
     * at the end of bind; scrollView sits between dottedLine and maturityDate, not first.
     */
    private ProjectedBalanceBinding(NestedScrollView rootScroll, TextView balanceKobo, TextView balanceNaira, LineChart chart, Group chartDataGroup, Chip chip1, Chip chip2, Chip chip3, Chip chip4, Chip chip5, TextView chooseMaturityHeader, AppCompatButton continueButton, TextView currencySign, ImageView dottedLine, NestedScrollView scrollView, TextView maturityDate, TextView maturityDate1, Group maturityDate1Group, TextView maturityDate1Text, View maturityDate1View, ChipGroup maturityDateChips, TextView planAmount, TextView planAmountLabel, Group projectedBalanceGroup, TextView startDate, TextView subText) {
        this.rootScroll = rootScroll;
        this.balanceKobo = balanceKobo;
        this.balanceNaira = balanceNaira;
        this.chart = chart;
        this.chartDataGroup = chartDataGroup;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.chip5 = chip5;
        this.chooseMaturityHeader = chooseMaturityHeader;
        this.continueButton = continueButton;
        this.currencySign = currencySign;
        this.dottedLine = dottedLine;
        this.scrollView = scrollView;
        this.maturityDate = maturityDate;
        this.maturityDate1 = maturityDate1;
        this.maturityDate1Group = maturityDate1Group;
        this.maturityDate1Text = maturityDate1Text;
        this.maturityDate1View = maturityDate1View;
        this.maturityDateChips = maturityDateChips;
        this.planAmount = planAmount;
        this.planAmountLabel = planAmountLabel;
        this.projectedBalanceGroup = projectedBalanceGroup;
        this.startDate = startDate;
        this.subText = subText;
    }

    /**
     * Binds the given root view into generated binding.
     *
     * @param view The root view of binding.
     * @return instance of generated binding.
     * @throws NullPointerException If required views are not found.
     */
    public static ProjectedBalanceBinding bind(View view) {
        // Every lookup follows one pattern: store the id in viewId, look the view up with
        // ViewFinder.findView, and on null throw NullPointerException whose message carries the
        // id's resource name. Lookups run top to bottom, so the first missing id ends bind and the
        // rest are never checked.
        int viewId = R.id.balance_kobo;
        TextView balanceKobo = ViewFinder.findView(view, viewId);
        if (balanceKobo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.balance_naira;
        TextView balanceNaira = ViewFinder.findView(view, viewId);
        if (balanceNaira == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.chart;
        LineChart chart = ViewFinder.findView(view, viewId);
        if (chart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // A ConstraintLayout Group is a helper whose visibility applies to the views it
        // references; it is still required here, so a layout without this id makes bind throw.
        viewId = R.id.chart_data_group;
        Group chartDataGroup = ViewFinder.findView(view, viewId);
        if (chartDataGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // chip1 to chip3 take their ids from io.intercom.android.R, while chip4, chip5 and every
        // other id here come from the imported com.beldavik.android.R. Changing either the import
        // or these qualified names changes which id integer is searched for.
        viewId = io.intercom.android.R.id.chip1;
        Chip chip1 = ViewFinder.findView(view, viewId);
        if (chip1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = io.intercom.android.R.id.chip2;
        Chip chip2 = ViewFinder.findView(view, viewId);
        if (chip2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = io.intercom.android.R.id.chip3;
        Chip chip3 = ViewFinder.findView(view, viewId);
        if (chip3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // From here on the ids come from the imported R again.
        viewId = R.id.chip4;
        Chip chip4 = ViewFinder.findView(view, viewId);
        if (chip4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.chip5;
        Chip chip5 = ViewFinder.findView(view, viewId);
        if (chip5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.choose_maturity_header;
        TextView chooseMaturityHeader = ViewFinder.findView(view, viewId);
        if (chooseMaturityHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.continue_button;
        AppCompatButton continueButton = ViewFinder.findView(view, viewId);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The id name currency_sign_id2 differs from the field name currencySign; the lookup goes
        // by the id alone, so the field can be renamed without changing the id.
        viewId = R.id.currency_sign_id2;
        TextView currencySign = ViewFinder.findView(view, viewId);
        if (currencySign == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.dotted_line;
        ImageView dottedLine = ViewFinder.findView(view, viewId);
        if (dottedLine == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root is cast here, between the dotted_line and maturity_date lookups, so a root that
        // is not a NestedScrollView throws ClassCastException after the first thirteen lookups
        // pass and before the rest run. The result is passed twice to the constructor.
        NestedScrollView scrollRoot = (NestedScrollView) view;
        viewId = R.id.maturity_date;
        TextView maturityDate = ViewFinder.findView(view, viewId);
        if (maturityDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // maturity_date1, its group, text and view ids are four separate lookups, each checked on
        // its own, and each is distinct from maturity_date above.
        viewId = R.id.maturity_date1;
        TextView maturityDate1 = ViewFinder.findView(view, viewId);
        if (maturityDate1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.maturity_date1_group;
        Group maturityDate1Group = ViewFinder.findView(view, viewId);
        if (maturityDate1Group == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.maturity_date1_text;
        TextView maturityDate1Text = ViewFinder.findView(view, viewId);
        if (maturityDate1Text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Typed as plain View, so through this field only View methods are reachable without a
        // cast.
        viewId = R.id.maturity_date1_view;
        View maturityDate1View = ViewFinder.findView(view, viewId);
        if (maturityDate1View == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Looked up after chip1 to chip5, so a missing chip is reported before a missing
        // ChipGroup.
        viewId = R.id.maturity_date_chips;
        ChipGroup maturityDateChips = ViewFinder.findView(view, viewId);
        if (maturityDateChips == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.plan_amount;
        TextView planAmount = ViewFinder.findView(view, viewId);
        if (planAmount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.plan_amount_label;
        TextView planAmountLabel = ViewFinder.findView(view, viewId);
        if (planAmountLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Third required Group id, after chart_data_group and maturity_date1_group; a layout
        // lacking it makes bind throw even though a Group is a helper rather than a drawn view.
        viewId = R.id.projected_balance_group;
        Group projectedBalanceGroup = ViewFinder.findView(view, viewId);
        if (projectedBalanceGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.start_date;
        TextView startDate = ViewFinder.findView(view, viewId);
        if (startDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Last lookup; reaching the return means every id resolved to a non-null view.
        viewId = R.id.sub_text;
        TextView subText = ViewFinder.findView(view, viewId);
        if (subText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // scrollRoot appears twice, first as rootScroll and again in fifteenth place as
        // scrollView. The argument order must match the constructor's parameter list exactly.
        return new ProjectedBalanceBinding(scrollRoot,
                balanceKobo,
                balanceNaira,
                chart,
                chartDataGroup,
                chip1,
                chip2,
                chip3,
                chip4,
                chip5,
                chooseMaturityHeader,
                continueButton,
                currencySign,
                dottedLine,
                scrollRoot,
                maturityDate,
                maturityDate1,
                maturityDate1Group,
                maturityDate1Text,
                maturityDate1View,
                maturityDateChips,
                planAmount,
                planAmountLabel,
                projectedBalanceGroup,
                startDate,
                subText
        );
    }
}
