/*
 * Builds the portfolio screen: a total balance that can be hidden, an allocation list, a
 * balance-history line chart with selectable day ranges, and a link to request an investment
 * statement. All state comes from two view models scoped to the activity and is observed through
 * LiveData tied to the view lifecycle. onViewCreated creates the binding, wires the balance and
 * allocation observers, then calls setupPortfolioChart. That method observes portfolio data and
 * hands each usable list to renderPortfolioChart, which swaps between the empty state and a styled
 * chart with a per-point marker. The range buttons write a day count to the view model, and
 * observing that value keeps the checked button in sync.
 */
package com.beldavik.android.user.profile

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import android.text.SpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.beldavik.android.data.models.AllocationItem as PortfolioComposition
import composition.PortfolioCompositionAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentPortfolioBinding
import app.binding.PortfolioCompositionItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import directions.PortfolioDirections
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatPercent
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.ChartMarkerView
import app.util.navigateWithExtras
import app.util.setAllOnClickListener
import java.util.UUID
import kotlin.math.abs

/**
 * Also serves as the allocation adapter's listener, so a tapped row arrives in onCompositionClick
 * along with its item binding, which is used for the shared-element transition.
 */
@AndroidEntryPoint
class PortfolioFragment :
    Hilt_PortfolioFragment(R.layout.fragment_portfolio),
    PortfolioCompositionAdapter.Listener {

    companion object {
        /**
         * Created once when the class is loaded and shared by every instance of this fragment.
         * Each statement request from this screen in the same process therefore sends the same
         * value, both to analytics and as the "sessionID" extra.
         */
        var sessionId = UUID.randomUUID().toString()
    }

    /**
     * Scoped to the activity, so the selected day range and the balance-hidden flag outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentPortfolioBinding? = null
    /**
     * Throws IllegalStateException if reached while binding is null. The observers run on
     * viewLifecycleOwner, so they stop before the binding is cleared.
     */
    private val getBinding get() = checkNotNull(binding)

    /**
     * Must run after binding is set, because the observer and the chart styling both go through
     * getBinding.
     */
    private fun setupPortfolioChart() {
        accountViewModel.getPortfolioData().observe(viewLifecycleOwner) {
            when (it) {
                is DataResource -> renderPortfolioChart(it.data)
                is LoadingState -> {
                    // A LoadingState may still carry the last known list. It is rendered only if
                    // it passes the check below.
                    val growthData = it.data
                    // While loading, cached data is still shown if it is non-zero and already covers today
                    val hasData = !growthData.isNullOrEmpty() &&
                            growthData.maxOf { point -> point.portfolioBalance } != 0.0 &&
                            growthData.last().date == AppHelper.formatNow("yyyy-MM-dd")
                    // Without usable cached data the chart is cleared, so its no-data text shows
                    // "Loading...", and the growth label is hidden but keeps its space.
                    if (hasData) renderPortfolioChart(growthData) else {
                        getBinding.percentageChange.visibility = View.INVISIBLE
                        with(getBinding.historicalView) {
                            setNoDataText("Loading...")
                            clear()
                        }
                        // Replaces the description with blank lines to keep its height while
                        // loading. For example, a three-line description becomes "\n\n", and one
                        // line or none becomes an empty string.
                        getBinding.chartDescription.apply {
                            val lines = this.lineCount
                            text = if (lines > 1) "\n".repeat(lines - 1) else ""
                        }
                    }
                }
                else -> {
                    // Only ErrorState and DialogState change the chart, and only its no-data text.
                    // The chart is not cleared here, so any series already drawn stays on screen.
                    if (it is ErrorState || it is DialogState) {
                        with(getBinding.historicalView) {
                            setNoDataText("Error Occur...")
                            invalidate()
                        }
                    }
                }
            }
        }

        // Styling applied once per view. Zero viewport offsets let the line reach every edge of
        // the view. Axis lines, labels, grid and legend are hidden, and dragging is on while zoom
        // is off.
        getBinding.historicalView.apply {
            maxHighlightDistance = 300F
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
            setViewPortOffsets(0f, 0f, 0f, 0f)
            setDrawBorders(false)

            xAxis.apply {
                setEnabled(true)
                setTextSize(12f)
                setAvoidFirstLastClipping(true)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
                setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
                setDrawGridLinesBehindData(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
            }

            axisLeft.apply {
                setDrawGridLines(false)
                setDrawGridLinesBehindData(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
            }

            axisRight.apply {
                setDrawGridLines(false)
                setDrawGridLinesBehindData(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
            }

            legend.apply {
                setTextSize(12f)
                setEnabled(false)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
            }

            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setDragEnabled(true)
            description.setEnabled(false)
            setTouchEnabled(true)

            invalidate()
        }

        // Default selection. The getDaysAgo observer below then checks whatever range the
        // activity-scoped view model already holds, so a range chosen earlier is restored.
        getBinding.toggleGroup.check(R.id.one_month)
        // Each range button checks itself, clears the chart so the old series is not shown under a
        // new range, and stores its day count. The chart is drawn again when the portfolio
        // observer next gets data.
        getBinding.oneMonthButton.setOnClickListener {
            getBinding.oneMonthButton.isChecked = true
            getBinding.historicalView.clear()
            accountViewModel.setDaysAgo(30)
        }
        getBinding.threeMonthsButton.setOnClickListener {
            getBinding.threeMonthsButton.isChecked = true
            getBinding.historicalView.clear()
            accountViewModel.setDaysAgo(90)
        }
        getBinding.sixMonthsButton.setOnClickListener {
            getBinding.sixMonthsButton.isChecked = true
            getBinding.historicalView.clear()
            accountViewModel.setDaysAgo(180)
        }
        getBinding.oneYearButton.setOnClickListener {
            getBinding.oneYearButton.isChecked = true
            getBinding.historicalView.clear()
            accountViewModel.setDaysAgo(365)
        }
        getBinding.allYearsButton.setOnClickListener {
            getBinding.allYearsButton.isChecked = true
            getBinding.historicalView.clear()
            // Null means no day limit. renderPortfolioChart labels it "in all time".
            accountViewModel.setDaysAgo(null)
        }
        // Mirrors the stored day count onto the toggle buttons. A value other than the five
        // handled here checks nothing.
        accountViewModel.getDaysAgo().observe(viewLifecycleOwner) {
            when(it){
                30 -> getBinding.oneMonthButton.isChecked = true
                90 -> getBinding.threeMonthsButton.isChecked = true
                180 -> getBinding.sixMonthsButton.isChecked = true
                365 -> getBinding.oneYearButton.isChecked = true
                null -> getBinding.allYearsButton.isChecked = true
            }
        }
    }

    /**
     * Takes the whole list as given. Entry order decides both the date range in the description
     * and the x position of each point.
     */
    private fun renderPortfolioChart(data: List<PortfolioGrowth>?) {
        // The highest balance as a float, or 0 when the list is null or empty. It is reused below
        // as the top of the y range.
        val highestDataValue = data?.maxOfOrNull { it.portfolioBalance }?.toFloat() ?: 0f
        // A list whose balances are all 0.0 counts as no data, the same as a null or empty list.
        if (data.isNullOrEmpty() || highestDataValue == 0f) {
            with(getBinding.historicalView) {
                setNoDataText("No data available")
                invalidate()
            }
            getBinding.chartGroup.visibility = View.GONE
            getBinding.noDataGroup.visibility = View.VISIBLE
            getBinding.percentageChange.visibility = View.INVISIBLE
        } else {
            getBinding.chartGroup.visibility = View.VISIBLE
            getBinding.noDataGroup.visibility = View.GONE
            getBinding.percentageChange.visibility = View.VISIBLE

            getBinding.chartDescription.text =
                "Your portfolio performance between ${AppHelper.formatMediumDate(data.first().date)} - ${AppHelper.formatMediumDate(data.last().date)}."
            // The last entry's time-weighted return is the headline figure. Exactly zero counts as
            // a gain.
            val growth = data.last().timeWeightedReturns
            val isGain = growth >= 0
            getBinding.percentageChange.text = SpannableStringBuilder().apply {
                val formattedText = abs(growth).formatPercent()
                // The arrow icon is added only when the formatted absolute value is not the text
                // 0.00. A tiny return still gets the Gained or Lost wording from its sign.
                if (formattedText != "0.00") {
                    val icon = ImageSpan(
                        requireContext(),
                        if (isGain) R.drawable.ic_triangle_green_small else R.drawable.ic_triangle_red_small,
                        ImageSpan.ALIGN_BASELINE
                    )
                    // The ImageSpan covers the three spaces just appended, and those characters
                    // are drawn as the icon. The single space after it separates the icon from the
                    // number.
                    val length = this.length
                    append("   ")
                    setSpan(icon, length, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                }
                // Only the percentage and its trailing space are bold.
                val value = StyleSpan(Typeface.BOLD)
                val valueStart = length
                append("$formattedText% ")
                setSpan(value, valueStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("  •  ")
                append(if (isGain) "Gained " else "Lost ")
                // Reads the current day count at render time, so the wording matches the range the
                // list was requested for. Any value other than the four listed reads "in all
                // time".
                append(
                    when(accountViewModel.getDaysAgo().value){
                        30 -> "in 1 month"
                        90 -> "in 3 months"
                        180 -> "in 6 months"
                        365 -> "in 1 year"
                        else -> "in all time"
                    }
                )
            }.let(::SpannedString)

            // X values are list positions, not dates, so each entry lines up one-to-one with data.
            // The marker relies on this when it indexes data with e.x.toInt().
            val entries = data.mapIndexed { index, balance ->
                Entry(index.toFloat(), balance.portfolioBalance.toFloat())
            }
            // A smoothed, lightly curved line with no value labels. It is filled with a gradient
            // that runs from opaque sky blue at the top to fully transparent.
            val dataSet = LineDataSet(entries, "").apply {
                val accentBlueColor =
                    ContextCompat.getColor(requireContext(), R.color.colorSkyBlue)
                setColor(accentBlueColor)
                setMode(LineDataSet.Mode.CUBIC_BEZIER)
                setCubicIntensity(0.05f)
                setDrawValues(false)
                setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                setDrawHighlightIndicators(true)
                setLineWidth(1.8f)
                setDrawCircleHole(false)
                setDrawFilled(true)
                // These calls come after setDrawHighlightIndicators(true) and turn off both
                // highlight lines, so a selected point is shown only by the marker.
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(false)
                setCircleRadius(4f)
                setCircleColor(accentBlueColor)
                setFillDrawable(
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            accentBlueColor,
                            ColorUtils.setAlphaComponent(accentBlueColor, 0)
                        )
                    )
                )
            }

            getBinding.historicalView.apply {
                this.data = LineData(dataSet)
                // Not null here, because this branch runs only for a non-empty list.
                val minEntry = entries.minByOrNull { it.y }
                val minValue = minEntry!!.y
                val range = highestDataValue - minValue
                // Shows 1.6 times the spread of balances. For example, balances from 1000 to 1500
                // give a range of 500 and a visible range of 800. A flat series (range 0) keeps
                // the default scaling.
                if (range != 0f) {
                    setVisibleYRange(range * 1.6f, range * 1.6f, YAxis.AxisDependency.LEFT)
                }
                // Builds the marker text for the highlighted point: the balance on one bold line,
                // then a smaller line with an optional arrow and the return percentage.
                marker = ChartMarkerView(context) { e, markerView ->
                    val date = markerView.findViewById<TextView>(R.id.date)
                    date.typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
                    val model = SpannableStringBuilder()
                    // The bold span added at the end starts at valueStart and runs to the end of
                    // the text, so it covers both the balance line and the percentage line.
                    with(data[e.x.toInt()]) {
                        val valueStart = model.length
                        model.append("₦ ${portfolioBalance.formatCurrency().removeTrailingZeros()}\n")
                        // Marks the start of the second line, so the 0.9 size span shrinks the
                        // arrow and the percentage but not the balance.
                        val percentStart = model.length
                        val formattedPercent = abs(timeWeightedReturns).formatPercent()
                        if (formattedPercent != "0.00") {
                            val isGain = timeWeightedReturns >= 0
                            val icon = ImageSpan(date.context,
                                if (isGain) R.drawable.ic_triangle_green_small else R.drawable.ic_triangle_red_small,
                                ImageSpan.ALIGN_BASELINE
                            )
                            val length = model.length
                            model.append("   ")
                            model.setSpan(icon, length, model.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            model.append(" ")
                        }

                        // The grey colour covers only the percentage digits, not the icon before
                        // them.
                        val percentValueStart = model.length
                        model.append("$formattedPercent%")
                        model.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(date.context, R.color.colorTextDark70)
                            ), percentValueStart, model.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        model.setSpan(
                            RelativeSizeSpan(0.9f),
                            percentStart,
                            model.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        model.setSpan(StyleSpan(Typeface.BOLD), valueStart, model.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    date.text = SpannedString(model)
                    val description = markerView.findViewById<TextView>(R.id.description)
                    // Uses the same index as above, so the date matches the balance shown.
                    description.text = AppHelper.formatMediumDate(data[e.x.toInt()].date)
                }
                invalidate()
            }
        }
    }

    /**
     * Matches the row title without regard to case. "investments", "stash" and "savings" each log
     * their own analytics label and navigate with the row's root view as the shared element. Any
     * other title does nothing.
     */
    override fun onCompositionClick(
        portfolioComposition: PortfolioComposition,
        portfolioCompositionItemBinding: PortfolioCompositionItemBinding
    ) {
        val extras = FragmentNavigatorExtras(
            portfolioCompositionItemBinding.root to
                    portfolioCompositionItemBinding.root.transitionName
        )
        when(portfolioComposition.title.lowercase()) {
            "investments" -> {
                analytics.trackPortfolioBreakdownClicked("invest_breakdown")
                findNavController().navigateWithExtras(PortfolioDirections.investments(), extras)
            }
            "stash" -> {
                analytics.trackPortfolioBreakdownClicked("stash_breakdown")
                findNavController().navigateWithExtras(PortfolioDirections.stash(), extras)
            }
            "savings" -> {
                analytics.trackPortfolioBreakdownClicked("save_breakdown")
                findNavController().navigateWithExtras(PortfolioDirections.savings(), extras)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because every observer and setupPortfolioChart below read getBinding.
        binding = FragmentPortfolioBinding.bind(view)

        val adapter = PortfolioCompositionAdapter(this)
        getBinding.portfolioCompRecyclerView.adapter = adapter
        // The same total fills both views, one with the whole part and one with the decimal part.
        // The allocation list feeds the adapter.
        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner) {
            it.data?.let {
                getBinding.totalBalance.text = AppHelper.formatKoboWhole(it.totalAccountBalance)
                getBinding.totalBalanceKobo.text = AppHelper.formatKoboDecimal(it.totalAccountBalance)
                adapter.submitList(it.allocation)
            }
        }

        // Until a user arrives, the card has no click listener. Each new value replaces the
        // listener, so a click uses the latest BVN state.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            it.data?.let { user ->
                getBinding.requestInvestmentLetterCard.setOnClickListener {
                    // With a BVN set, the click is tracked and opens the statement screen with the
                    // shared session and the entry point "portfolio". Without one, the BVN screen
                    // opens with the entry point "home_screen".
                    val intent = if (user.isBvnSet){
                        analytics.trackStatementRequestInitiated(
                            sessionId, "portfolio"
                        )
                        analytics.trackInvestLetterClicked()
                        Intent(context, AccountStatementActivity::class.java)
                            .putExtra("sessionID", sessionId)
                            .putExtra("entryPoint", "portfolio")
                    }else{
                        Intent(context, BvnActivity::class.java)
                            .putExtra("entryPoint", "home_screen")
                    }
                    startActivity(intent)
                }
            }
        }

        // The boolean means the balance is hidden. True hides the amounts, shows hideImg and tells
        // the adapter to hide row amounts. A null value is ignored.
        balanceSummaryViewModel.balanceSummary.observe(viewLifecycleOwner) {
            it?.let {
                getBinding.balanceGroup.visibility = if (it) View.GONE else View.VISIBLE
                getBinding.hideImg.visibility = if (it) View.VISIBLE else View.GONE
                getBinding.balanceVisibility.isChecked = it
                adapter.setBalanceHidden(it)
                // The explainer shows only when balances are visible and summary results have
                // already been received.
                getBinding.explainer.visibility =
                    if (it || balanceSummaryViewModel.balanceSummaryResults.value == null) View.GONE
                    else View.VISIBLE
            }
        }

        // Sets the explainer too, because either this observer or the hidden-flag observer may
        // fire first. Each checks the other's current value.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            it.data?.let { summary ->
                getBinding.explainer.visibility =
                    if (balanceSummaryViewModel.balanceSummary.value == true) View.GONE
                    else View.VISIBLE
                getBinding.explainer.setOnClickListener {
                    // The rate is read from the summary captured by this listener, so the dialog
                    // uses the latest summary that has been received.
                    val message = "This is the sum of your Naira and Dollar plan balances. Your Dollar values are converted based on the current exchange rate of \$1 = ₦${summary.balanceRate.buyPrice.formatAmount().removeTrailingZeros()}."
                    AlertDialogBuilder(requireContext())
                        .setTitle("Total Investment")
                        .setMessage(message)
                        .setPositiveButton("OK") { _, _ -> }
                        .show()
                }
            }
        }

        // A missing flag counts as visible, so the first tap hides the balance. The observer above
        // then updates the views.
        getBinding.totalBalanceTxt.setOnClickListener {
            balanceSummaryViewModel.updateBalanceVisibility(
                !(balanceSummaryViewModel.balanceSummary.value ?: false)
            )
        }

        // These controls all delegate to totalBalanceTxt, so the toggle logic lives in one place.
        getBinding.balanceVisibility.setOnClickListener {
            getBinding.totalBalanceTxt.performClick()
        }
        getBinding.hideImg.setOnClickListener {
            getBinding.totalBalanceTxt.performClick()
        }
        getBinding.balanceGroup.setAllOnClickListener {
            getBinding.totalBalanceTxt.performClick()
        }
        // Runs last, after the binding and the other observers are in place.
        setupPortfolioChart()
    }
}
