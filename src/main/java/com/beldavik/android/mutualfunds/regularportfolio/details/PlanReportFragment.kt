/*
 * Shows a mutual fund plan's report: returns, dividend totals, deposits, withdrawals, unit counts
 * and a line chart of earnings, all fed by LiveData from activity-scoped view models.
 * onViewCreated binds the view, wires pull-to-refresh, the period and dividend-type dropdowns and
 * the report observer, then setupChart configures the chart and observes fundReport, passing
 * date-sorted earnings to drawEarningsChart. Choosing a period rewrites the returns text and also
 * stores a yyyy-MM-dd start date in planViewModel.fundSelection. The binding exists only between
 * onViewCreated and onDestroyView, and every view access goes through requireBinding. The
 * statement button opens either the statement screen or BVN setup, depending on the observed
 * account data.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.InvestmentReportBinding
import app.format.formatCurrency
import app.format.formatRounded
import app.format.formatTwoDecimals
import app.util.AppHelper
import app.util.FilterableArrayAdapter
import app.util.navigateSafely
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as dismissDialogs
import com.beldavik.android.R
import com.beldavik.android.data.models.Earning
import com.beldavik.android.data.models.PlanReport
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.PlanReportViewModel
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import kotlin.math.absoluteValue

@AndroidEntryPoint
class PlanReportFragment : Hilt_PlanReportFragment(R.layout.fragment_plan_report) {
    /**
     * Both view models are scoped to the host activity, so their report and account state are
     * shared with the activity's other fragments and outlive this fragment's view.
     */
    private val planViewModel by activityViewModels<PlanReportViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Set in onViewCreated and cleared in onDestroyView; read only through requireBinding, which
     * throws outside that window.
     */
    private var binding: InvestmentReportBinding? = null

    /**
     * No locale is passed, so the device's default locale is used when fundSelection strings are
     * built.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Builds a styled amount: a red "- " only for negatives, a muted naira or dollar sign, a
     * space, then two formatted pieces of the absolute value, the second drawn at 60% size. For
     * example, -1500.5 with isDollar false gives a red "- ", the naira sign and the two pieces of
     * "1500.5". It reads colours and strings, so the fragment must be attached.
     */
    private fun formatAmount(amount: Double, isDollar: Boolean): SpannedString {
        return SpannedString(SpannableStringBuilder().apply {
            // The sign is drawn as its own span, which is why both digit pieces below are built
            // from absoluteValue.
            if (amount < 0) {
                val negativeColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorRed))
                val start = length
                append("- ")
                // start is captured before the append, so the span covers exactly the text just
                // added.
                setSpan(negativeColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            val nairaColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark70))
            val nairaStart = length
            append(getString(if (isDollar) R.string.dollar_sign else R.string.naira_sign))
            setSpan(nairaColor, nairaStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(amount.absoluteValue.toString().formatCurrency())
            // Everything appended after this point becomes the smaller trailing part.
            val decimalStart = length
            val relativeSizeSpan = RelativeSizeSpan(0.6f)
            append(amount.absoluteValue.toString().formatRounded())
            setSpan(relativeSizeSpan, decimalStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
    }

    /**
     * Index 0 shows totalReinvested and any other index shows totalPaidOut, including -1 when the
     * dropdown text matches no option. A null total sets the text to null and clears the view.
     */
    private fun InvestmentReportBinding.bindDividendAmount(
        report: PlanReport,
        index: Int
    ) {
        dividendBalance.text = when (index) {
            0 -> report.totalReinvested?.let {
                formatAmount(it.toDouble(), report.isUsd)
            }
            else -> report.totalPaidOut?.let {
                formatAmount(it.toDouble(), report.isUsd)
            }
        }
    }

    /**
     * For indices 0 to 3, sets the returns amount and caption, then goes back 30, 90, 180 or 365
     * days from now to get the period start. Any other index, such as -1 when the dropdown text is
     * not one of the periods, returns early and changes neither the texts nor fundSelection.
     */
    private fun InvestmentReportBinding.bindPeriodEarnings(
        report: PlanReport,
        index: Int
    ) {
        val startAt = when (index) {
            0 -> {
                returnsBalance.text = report.returns1m?.let { formatAmount(it.toDouble(), report.isUsd) }
                returnsSubText.text = "earned in the past 1 month"
                // Adding a negative DAY_OF_YEAR rolls correctly across month and year boundaries.
                Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }
            }
            1 -> {
                returnsBalance.text = report.returns3m?.let { formatAmount(it.toDouble(), report.isUsd) }
                returnsSubText.text = "earned in the past 3 months"
                Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -90) }
            }
            2 -> {
                returnsBalance.text = report.returns6m?.let { formatAmount(it.toDouble(), report.isUsd) }
                returnsSubText.text = "earned in the past 6 months"
                Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -180) }
            }
            3 -> {
                returnsBalance.text = report.returns1y?.let { formatAmount(it.toDouble(), report.isUsd) }
                returnsSubText.text = "earned in the past 1 year"
                Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -365) }
            }
            else -> return
        }
        // Reached only for a valid index. It is the one place where the chosen period is passed
        // back to the view model.
        planViewModel.fundSelection.value = dateFormat.format(startAt.time)
    }

    /**
     * Throws if called before onViewCreated or after onDestroyView, for example from a callback
     * that fires after the view is gone.
     */
    private fun requireBinding() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, so a fragment kept on the back stack does not hold on to a
        // destroyed view tree.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every step below goes through requireBinding.
        binding = InvestmentReportBinding.bind(view)

        requireBinding().refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        requireBinding().refreshLayout.setOnRefreshListener {
            // The spinner is switched off by the report observer once the state is no longer
            // LoadingState.
            planViewModel.refresh()
        }

        // The order sets the indices bindPeriodEarnings expects (1M to 0 up to 1Y to 3). The
        // observer also maps the current dropdown text back to an index with it.
        val periods = listOf("1M", "3M", "6M", "1Y")
        requireBinding().timeRange.apply {
            setAdapter(FilterableArrayAdapter(requireContext(), R.layout.list_item_1, periods))
            setOnItemClickListener { _, _, position, _ ->
                planViewModel.report.value?.data?.run {
                    requireBinding().bindPeriodEarnings(this, position)
                }
            }
        }

        // Index 0 means reinvested and 1 means paid-out, matching the branches in
        // bindDividendAmount.
        val dividendTypes = listOf("Reinvested Returns", "Paid-Out Returns")
        requireBinding().dividendText.apply {
            setAdapter(FilterableArrayAdapter(requireContext(), R.layout.list_item_1, dividendTypes))
            setOnItemClickListener { _, _, position, _ ->
                planViewModel.report.value?.data?.run {
                    requireBinding().bindDividendAmount(this, position)
                }
            }
        }

        // Each emission first sets the loading placeholders by state type and then, whenever it
        // carries data, rebinds every section. A LoadingState that still holds earlier data keeps
        // the placeholders hidden, so cached figures stay visible during a refresh.
        planViewModel.report.observe(viewLifecycleOwner) {
            requireBinding().refreshLayout.isRefreshing = it is LoadingState
            if (it is LoadingState) {
                requireBinding().returnsLoadingLayout.isVisible = it.data == null
                requireBinding().depositsLoadingLayout.isVisible = it.data == null
                requireBinding().withdrawalsLoadingLayout.isVisible = it.data == null
            } else if (it is DataResource) {
                requireBinding().returnsLoadingLayout.isVisible = false
                requireBinding().depositsLoadingLayout.isVisible = false
                requireBinding().withdrawalsLoadingLayout.isVisible = false
            } else if (it is ErrorState) {
                requireBinding().returnsLoadingLayout.isVisible = false
                requireBinding().depositsLoadingLayout.isVisible = false
                requireBinding().withdrawalsLoadingLayout.isVisible = false
                // Error states still fall through to the data block below, so any data they carry
                // is shown with the snackbar.
                showErrorSnackbarForFragment(it.message)
            } else if (it is DialogState) {
                requireBinding().returnsLoadingLayout.isVisible = false
                requireBinding().depositsLoadingLayout.isVisible = false
                requireBinding().withdrawalsLoadingLayout.isVisible = false
                childFragmentManager.dismissDialogs()
            }
            // Runs for any state with data, including loading and error states.
            it.data?.run {
                requireBinding().returnsBalanceGroup.isVisible = true
                requireBinding().depositsGroup.isVisible = true
                requireBinding().withdrawalsGroup.isVisible = true
                // A present capitalGain selects the percentage gain or loss view. Otherwise the
                // per-period returns are shown and returnsGroup is made visible.
                val isPlanCurrent = capitalGain != null
                requireBinding().returnsGroup.isVisible = !isPlanCurrent
                if (capitalGain == null) {
                    // indexOf returns -1 when the dropdown text is empty or unknown, and
                    // bindPeriodEarnings then leaves the returns untouched.
                    requireBinding().bindPeriodEarnings(
                        report = this,
                        index = periods.indexOf(
                            requireBinding().timeRange.text.toString()
                        )
                    )
                    requireBinding().imageChange.isVisible = false

                } else {
                    // Builds text such as the bold absolute percentage, a bullet and "Loss" with a
                    // red triangle when capitalGain is negative. Zero counts as a gain.
                    requireBinding().returnsSubText.text = SpannableStringBuilder().apply {
                        val isGain =  capitalGain.toDouble() >= 0
                        bold{ append("${capitalGain.toDouble().absoluteValue.formatTwoDecimals()}% ") }
                        append("  \u2022  ")
                        if (isGain) {
                            append("Gain")
                            requireBinding().imageChange.setImageResource(R.drawable.ic_triangle_green)
                        } else {
                            append("Loss")
                            requireBinding().imageChange.setImageResource(R.drawable.ic_triangle_red)

                        }
                    }.let(::SpannedString)
                    requireBinding().imageChange.isVisible = true
                    // A null amountGain clears the balance text.
                    requireBinding().returnsBalance.text = amountGain?.run {
                        formatAmount(toDouble(), isUsd)
                    }
                }
                // Hidden when there are neither reinvested nor paid-out returns
                requireBinding().dividendGroup.isVisible =
                    !(listOf(null, 0.0).contains(totalReinvested) && listOf(null, 0.0).contains(
                        totalPaidOut
                    ))
                // As with periods, an unmatched dropdown text gives -1, which bindDividendAmount
                // treats as paid-out.
                requireBinding().bindDividendAmount(
                    report = this,
                    index = dividendTypes.indexOf(
                        requireBinding().dividendText.text.toString()
                    )
                )
                requireBinding().depositsBalance.text =
                    formatAmount(totalDeposits, isUsd)

                // The units row appears only when the value is present. Figures use up to 4
                // decimals for dollar plans and up to 2 otherwise.
                requireBinding().purchasedUnitGroup.isVisible = totalUnitsPurchased != null
                requireBinding().totalUnitsPurchased.text = totalUnitsPurchased
                    ?.run {
                        AppHelper.formatWithDecimals(
                            d = this.toDouble(),
                            maxDecimals = if (isUsd) 4 else 2
                        )
                    }

                requireBinding().withdrawalsBalance.text =
                    formatAmount(totalWithdrawals, isUsd)

                // Same rule as purchased units: hidden when null, 4 or 2 decimals depending on
                // isUsd.
                requireBinding().soldUnitGroup.isVisible = totalUnitsSold != null
                requireBinding().totalUnitsSold.text = totalUnitsSold
                    ?.run {
                        AppHelper.formatWithDecimals(
                            d = this.toDouble(),
                            maxDecimals = if (isUsd) 4 else 2
                        )
                    }
            }
        }

        // Registers the chart's own fundReport observer, separate from the report observer above.
        setupChart()
        requireBinding().dailyBreakdownButton.setOnClickListener {
            eventTracker.trackEarningsButtonClicked()
            // The isInvestment flag tells the earnings destination that it was opened from an
            // investment plan.
            findNavController().navigateSafely(R.id.action_planReportFragment_to_earningsFragment, bundleOf("isInvestment" to true))
        }

        requireBinding().reportSelector.setOnClickListener {
            openStatement()
        }

        // The empty observer keeps userAccounts active while the view lives. A lazily computed
        // LiveData only produces values while observed, and openStatement reads only .value.
        accountViewModel.userAccounts.observe(
            viewLifecycleOwner
        ) {}
    }

    /**
     * Does nothing until account data has loaded. When a BVN is set, it reuses the sessionID and
     * entryPoint arguments or falls back to a random UUID and an empty string, tracks the request,
     * and opens the statement screen for this plan. Otherwise it opens BVN setup.
     */
    private fun openStatement() {
        val accountData = accountViewModel.userAccounts.value ?: return
        if (accountData.isBvnSet) {
            val sessionId = arguments?.getString("sessionID") ?: UUID.randomUUID().toString()
            val entryPoint = arguments?.getString("entryPoint") ?: ""
            eventTracker.trackStatementRequestInitiated(sessionId = sessionId, entryPoint = entryPoint)

            val intent = Intent(requireContext(), AccountStatementActivity::class.java).apply {
                putExtra("planID", planViewModel.planId.value)
                putExtra("sessionID", sessionId)
                putExtra("entryPoint", entryPoint)
                putExtra("isMutualFund", true)
            }
            startActivity(intent)
        } else {
            startActivity(Intent(context, BvnActivity::class.java))
        }
    }

    /**
     * Strips the chart down to a bare line: no axes, labels, grid lines, legend or description,
     * and zero viewport offsets so the line fills the view. Zoom is off but dragging and touch
     * stay on. It then observes fundReport to draw data.
     */
    private fun setupChart() {
        requireBinding().chart.run {
            setMaxHighlightDistance(300f)

            setNoDataText("Loading balance history...")
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))

            setViewPortOffsets(0f, 0f, 0f, 0f)
            setDrawBorders(false)

            xAxis.apply {
                setEnabled(false)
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

        // During loading, the chart is cleared when there is no data yet, or redrawn from cached
        // data when there is. Data states draw, and any other state leaves the chart as it was.
        planViewModel.fundReport.observe(viewLifecycleOwner) {
            if (it is LoadingState) {
                requireBinding().chart.setNoDataText("Loading chart...")
                if (it.data.isNullOrEmpty()) {
                    requireBinding().chart.clear()
                } else {
                    // Sorting by transactionDate matters because drawEarningsChart uses list
                    // position as the x value.
                    it.data?.sortedBy { earning -> earning.transactionDate }?.run(::drawEarningsChart)
                }
                requireBinding().chart.invalidate()
            } else if (it is DataResource) {
                it.data?.sortedBy { earning -> earning.transactionDate }?.run(::drawEarningsChart)

            }
        }
    }

    /**
     * Plots each earning's returns against its list index. An empty list blanks the no-data text
     * instead of drawing.
     */
    private fun drawEarningsChart(
        earnings: List<Earning>
    ) {
        if (earnings.isEmpty()) {
            // Clearing the text replaces the "Loading chart..." message with nothing.
            requireBinding().chart.setNoDataText("")
            requireBinding().chart.invalidate()
            return
        }
        val chartEntries = arrayListOf<Entry>()
        earnings.forEachIndexed { index, earning ->
            chartEntries.add(Entry(index.toFloat(), earning.returns.toFloat()))
        }

        LineDataSet(chartEntries, "").apply {
            setColor(ContextCompat.getColor(requireContext(), R.color.colorGreen))
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            setCubicIntensity(0.05f)
            setDrawValues(false)
            setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            setDrawHighlightIndicators(true)
            setLineWidth(1.8f)
            setDrawCircleHole(false)
            setDrawFilled(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            setCircleRadius(4f)
        }.also {
            requireBinding().chart.setData(LineData(it))
        }

        // Non-null because earnings, and so chartEntries, is non-empty at this point.
        val max = chartEntries.maxByOrNull { entry -> entry.y }!!.y
        val min = chartEntries.minByOrNull { entry -> entry.y }!!.y

        val difference = max - min
        // For example, max 120 and min 100 give a difference of 20 and a fixed visible range of
        // 32, so the line spans about 62% of the height. Constant values keep the chart's default
        // range.
        if (difference != 0f) {
            val range = difference * 1.6f
            requireBinding().chart.setVisibleYRange(range, range, YAxis.AxisDependency.LEFT)
        }
        requireBinding().chart.xAxis.setLabelCount(chartEntries.size)

        // Needed so the new data and visible range are actually redrawn.
        requireBinding().chart.invalidate()
    }
}
