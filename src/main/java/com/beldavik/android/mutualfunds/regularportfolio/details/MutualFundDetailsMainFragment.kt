/*
 * Shows the details of one mutual fund, taken from a view model shared with the host activity, and
 * rebinds them each time the fund LiveData emits data. bindFund fills the name, manager,
 * description, risk, returns label and help dialogs. Money-market funds get a table of up to three
 * yearly returns. Other funds get a line chart set up by setupChart, whose observer on fundDetails
 * switches between loading, error and data states and hands price lists to bindPriceHistory. The
 * period buttons clear the chart and pass a day count (or null for all) to the view model. Every
 * binding access is valid only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.network.models.FundPerformance
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.MutualFundViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentMutualFundDetailsMainBinding as FundDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatPercent
import app.format.loadImage
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.ChartMarkerView
import app.util.navigateSafely
import java.text.DecimalFormat

@AndroidEntryPoint
class MutualFundDetailsMainFragment : Hilt_MutualFundDetailsMainFragment(R.layout.fragment_mutual_fund_details_main) {
    /**
     * Holds the view binding only while the view exists, and is null before onViewCreated and
     * after onDestroyView.
     */
    private var _binding: FundDetailsBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, so callers must run only while
     * the view is alive.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so any fragment of that activity that asks for
     * MutualFundViewModel gets this same instance and its state.
     */
    private val viewModel by activityViewModels<MutualFundViewModel>()
    /**
     * Whether the full description is shown instead of the truncated one with a "more" link. It
     * lives on the fragment instance, not the view, so it keeps its value across view recreation
     * while the fragment survives.
     */
    private var expanded = false

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun onDestroyView() {
        // Dropped before super so nothing keeps the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before any observer or listener is registered, because those callbacks read
        // binding.
        _binding = FundDetailsBinding.bind(view)

        // Tied to the view lifecycle, so it stops with onDestroyView. A null resource or null data
        // is ignored and the last bound fund stays on screen.
        viewModel.fund.observe(viewLifecycleOwner){ dataResource ->
            dataResource?.data?.let { fund ->
                bindFund(fund)
            }
        }

        binding.moreAboutFund.setOnClickListener {
            val intent = Intent(requireContext(), WhatIsMutualFundActivity::class.java)
            startActivity(intent)
        }

        // Preselects the one-month button without calling setDays, so no period request is made
        // here.
        binding.toggleGroup.check(R.id.one_month)
        binding.toggleGroup.setSingleSelection(true)

        binding.historicalChart.setNoDataText("Loading price history...")
        val plus_jakarta_sans_medium = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        binding.historicalChart.setNoDataTextTypeface(plus_jakarta_sans_medium)
        binding.historicalChart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))

        binding.moreButton.setOnClickListener {
            findNavController().navigateSafely(R.id.action_mutualFundDetailsMainFragment_to_mutualFundMoreDetailsFragment)
        }

        // Day counts per button are 30, 90, 180 and 366. The all-years button passes null.
        binding.oneMonthButton.setOnClickListener { onPeriod30Click() }
        binding.threeMonthsButton.setOnClickListener { onPeriod90Click() }
        binding.sixMonthsButton.setOnClickListener { onPeriod180Click() }
        binding.twelveMonthsButton.setOnClickListener { onPeriod366Click() }
        binding.allYearsButton.setOnClickListener { onPeriodAllClick() }
    }

    /**
     * Fills rows from year3 downward, so a short list leaves the lower rows untouched. For
     * example, two entries put returns[1] in year3 and returns[0] in year2, leaving year1 as the
     * layout set it. Lists longer than three use only their last three entries: five entries give
     * year3=returns[4], year2=returns[3] and year1=returns[2].
     */
    private fun bindHistoricalReturns(returns: List<FundPerformance>) {
        when (returns.size) {
            // An empty list changes no row.
            0 -> {
            }

            3 -> {
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, returns[2])
                bindReturnRow(binding.historicalReturns.year2, binding.historicalReturns.returns2, returns[1])
                bindReturnRow(binding.historicalReturns.year1, binding.historicalReturns.returns1, returns[0])
            }

            2 -> {
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, returns[1])
                bindReturnRow(binding.historicalReturns.year2, binding.historicalReturns.returns2, returns[0])
            }

            1 -> {
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, returns[0])
            }

            else -> {
                // Reached only for sizes above three, since sizes 0 to 3 are matched above, so all
                // three indexes are in range.
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, returns[returns.size - 1])
                bindReturnRow(binding.historicalReturns.year2, binding.historicalReturns.returns2, returns[returns.size - 2])
                bindReturnRow(binding.historicalReturns.year1, binding.historicalReturns.returns1, returns[returns.size - 3])
            }
        }
    }

    /**
     * Clears the chart first so the no-data text shows until the observer in setupChart receives
     * new prices.
     */
    private fun onPeriod30Click() {
        binding.oneMonthButton.isChecked = true
        binding.historicalChart.clear()
        viewModel.setDays(30)
    }

    private fun onPeriod90Click() {
        binding.threeMonthsButton.isChecked = true
        binding.historicalChart.clear()
        viewModel.setDays(90)
    }

    private fun onPeriod180Click() {
        binding.sixMonthsButton.isChecked = true
        binding.historicalChart.clear()
        viewModel.setDays(180)
    }

    private fun onPeriod366Click() {
        binding.twelveMonthsButton.isChecked = true
        binding.historicalChart.clear()
        viewModel.setDays(366)
    }

    private fun onPeriodAllClick() {
        binding.allYearsButton.isChecked = true
        binding.historicalChart.clear()
        viewModel.setDays(null)
    }

    /**
     * Styles the chart for a bare line with no labels, grid or legend, then starts observing
     * fundDetails. It is called from bindFund for each non-money-market fund emission.
     */
    private fun setupChart(isEurobond: Boolean) {
        val chart = binding.historicalChart
        chart.setMaxHighlightDistance(300f)
        chart.setNoDataText("Loading Price history...")
        chart.setNoDataTextTypeface( ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        chart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))

        // Zero offsets let the line run edge to edge, since every axis label is turned off below.
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.setDrawBorders(false)

        // configure x_axis
        val xAxis = chart.getXAxis()
        xAxis.setEnabled(true)
        xAxis.setTextSize(12f)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
        xAxis.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        xAxis.setDrawGridLinesBehindData(false)
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)

        // configure left y_axis
        val leftAxis = chart.getAxisLeft()
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)

        // configure right y_axis
        val rightAxis = chart.getAxisRight()
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawGridLinesBehindData(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawAxisLine(false)

        // configure legend
        val l = chart.getLegend()
        l.setTextSize(12f)
        l.setEnabled(false)
        l.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        l.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))

        // touch gestures: dragging only, no zooming
        chart.setDoubleTapToZoomEnabled(false)
        chart.setPinchZoom(false)
        chart.setDragEnabled(true)

        chart.getDescription().setEnabled(false)
        chart.setTouchEnabled(true)
        chart.invalidate()
        binding.toggleGroup.setVisibility(View.VISIBLE)

        // Only exceptions thrown while registering the observer are caught here. Exceptions raised
        // later inside the callback are outside this try.
        try {
            viewModel.fundDetails.observe(viewLifecycleOwner) { resource ->
                when(resource){

                    is DialogState<*> -> {
                        val srcChart = binding.historicalChart
                        srcChart.setNoDataText("Error Occur...")
                        srcChart.invalidate()
                    }

                    is ErrorState<*> -> {
                        val srcChart = binding.historicalChart
                        srcChart.setNoDataText("Error Occur...")
                        srcChart.invalidate()
                    }
                    is LoadingState<*> -> {
                        // Clearing removes any previous line so the loading text becomes visible.
                        val srcChart = binding.historicalChart
                        srcChart.setNoDataText("Loading Price history...")
                        srcChart.clear()
                    }
                    is DataResource<*> -> {
                        (resource.data as List<FundPrice>?)?.let {
                            // A null data list is skipped and the chart keeps its current state.
                            bindPriceHistory(it, isEurobond)
                        }
                    }

                    else -> {
                    }
                }
            }
        }catch (ex: Exception){
            Logger.log(ex)
        }
    }

    /**
     * Chooses between the returns table and the chart by fund type, then binds the fields shared
     * by both kinds of fund.
     */
    private fun bindFund(fund: MutualFund) {
        if (fund.isMoneyMarket) {
            binding.historicalChart.setVisibility(View.GONE)
            binding.chartDescription.setVisibility(View.GONE)
            binding.historicalReturns.root.setVisibility(View.VISIBLE)
            fund.performance?.let { bindHistoricalReturns(it) }
        } else {
            setupChart(fund.isEurobond)
        }

        // Zero or negative returns are shown in red. For example, 0.0 gives red and 0.05 gives
        // green.
        val returns = fund.returns.toDouble()
        binding.fundYtd.text = returns.formatPercent() + "%"
        binding.fundYtd.setTextColor(ContextCompat.getColor(requireContext(), if (returns * 100 <= 0) R.color.colorRed else R.color.colorGreen))
        binding.dollarBadge.setVisibility(if (fund.isEurobond) View.VISIBLE else View.INVISIBLE)
        // Needed for the ClickableSpan on "more" to receive taps.
        binding.fundInfoText.setMovementMethod(LinkMovementMethod.getInstance())

        // Truncation applies only when not expanded and the text exceeds 100 characters. A
        // 250-character description becomes its first 100 characters, then "... ", then "more",
        // with the link on "more" only.
        val desc: CharSequence = if (!expanded && fund.description.length > 100) {
            try {
                val description = SpannableStringBuilder()
                description.append(fund.description.substring(0, 100) + "... ")
                val linkTextColor = ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
                val colorSpan = ForegroundColorSpan(linkTextColor)
                // Equals 104 here, the first index of "more". That is 100 characters plus the four
                // in "... ".
                val spanPos = description.length
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Shows the full text and sets expanded, so later emissions of the same
                        // fund are not truncated again.
                        binding.fundInfoText.text = fund.description
                        setExpanded(true)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
                description.append("more")
                val clickPos = description.length
                description.setSpan(clickableSpan, spanPos, clickPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                description.setSpan(colorSpan, spanPos ,clickPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(description)
            } catch (e: Exception) {
                Logger.log(e)
                fund.description
            }
        } else fund.description

        binding.fundInfoText.text = desc
        binding.fundName.text = fund.name
        binding.fundOwner.text = "by " + fund.fundManager

        // Only risk values 1 to 3 are handled. Any other value leaves the text and icon as they
        // were.
        when (fund.risk) {
            1 -> {
                binding.riskLevelInfo.text = getString(R.string.low_risk)
                binding.riskLevelIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_risk_level_conservative, null))
            }
            2 -> {
                binding.riskLevelInfo.text = getString(R.string.medium_risk)
                binding.riskLevelIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_risk_level_balanced, null))
            }
            3 -> {
                binding.riskLevelInfo.text = getString(R.string.high_risk)
                binding.riskLevelIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_risk_level_aggressive, null))
            }
        }

        binding.fundImage.loadImage(fund.logo)

        // Any risk outside 1 to 3 empties this text.
        binding.howYouEarnText.text = when (fund.risk) {
            1 -> "This fund invests in instruments like treasury bills. Daily, you earn shares of the fund's returns on your current balance. These accumulated returns are paid into your Stash when due."
            2 -> "Daily, the fund 's unit price changes. These changes determine your returns. For example, if the price was ₦100 yesterday and ₦120 today, you have gained ₦20. However, there can be losses. "
            3 -> "This fund invests your money in stocks of top firms. The returns are based on daily changes in the price of the stocks. However, there can be losses."
            else -> ""
        }

        binding.easeOfExitText.text = "You can claim your investment at anytime by selling your units of this fund."
        // For money-market funds, returnsModel 2 and 3 map to bi-annual and yearly. Every other
        // value, including 1 and 0, reads as quarterly.
        if (fund.isMoneyMarket) {
            val descPeriod = fund.returnsModel
            val period_txt = when (descPeriod) {
                2 -> "Bi-Annually"
                3 -> "Yearly"
                else ->"Quarterly"
            }

            val sb = SpannableStringBuilder()
            // The trailing three spaces give room for the icon: the last two characters are
            // covered by the question-mark ImageSpan and the first space separates it from the
            // words.
            sb.append("Annual Returns (Paid $period_txt)   ")
            sb.setSpan(ImageSpan(requireContext(), R.drawable.ic_question, DynamicDrawableSpan.ALIGN_BASELINE), sb.length - 2, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textLabel.text = sb
            // The whole label, not just the icon, opens the help dialog.
            binding.textLabel.setOnClickListener { showAnnualReturnsInfo() }
        } else {
            val paymentType = fund.returnsModel
            // Unlike the money-market branch, 0 here means capital appreciation, and an unknown
            // value leaves just a blank where the suffix would be.
            var type_txt = when (paymentType) {
                1 -> "(Paid Quarterly)"
                2 -> "(Paid Bi-Annually)"
                3 -> "(Paid Yearly)"
                0 -> "(Capital Appreciation)"
                else -> " "
            }
            val sb = SpannableStringBuilder()
            sb.append("YTD Returns $type_txt" + "   ")
            sb.setSpan(ImageSpan(requireContext(), R.drawable.ic_question, DynamicDrawableSpan.ALIGN_BASELINE), sb.length - 2, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textLabel.text = sb
            binding.textLabel.setOnClickListener { showYtdInfo() }
        }
    }

    private fun showAnnualReturnsInfo() {
        AlertDialogBuilder(requireContext())
            .setTitle("Annual Returns")
            .setMessage("This shows the total returns for the fund over the past 12 months. However, it doesn’t guarantee what the funds will earn in the next 12 months.")
            .setPositiveButton("GOT IT") { _,_ -> }
            .show()
    }

    private fun showYtdInfo() {
        AlertDialogBuilder(requireContext())
            .setTitle("YTD")
            .setMessage("YTD: Year-To-Date return shows the change in the unit price of this fund from the beginning of this year to today.")
            .setPositiveButton("GOT IT") { _,_ -> }
            .show()
    }

    /**
     * An empty list shows "No data available" and returns early, which keeps the max and min
     * lookups below from running on an empty list.
     */
    private fun bindPriceHistory(history: List<FundPrice>, isEurobond: Boolean) {
        if (history.isEmpty()) {
            binding.historicalChart.setNoDataText("No data available")
            binding.historicalChart.invalidate()
            return
        }

        val values = ArrayList<Entry>()
        // Sorted by date ascending. The x value is the index, not the date, so points are spaced
        // evenly whatever the gaps between dates.
        val sorted = history.sortedWith { listing, t1 ->
            compareValues(listing.date, t1.date)
        }

        sorted.forEachIndexed { index, fundPrice ->
            values.add(Entry(index.toFloat(), fundPrice.offerPrice.toFloat()))
        }

        binding.chartDescription.text = "Price History"
        val set1 = LineDataSet(values, "")
        set1.setColor(ContextCompat.getColor(requireContext(), R.color.colorGreen))
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setCubicIntensity(0.05f)
        set1.setDrawValues(false)
        set1.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
        set1.setDrawHighlightIndicators(true)
        set1.setLineWidth(1.8f)
        set1.setDrawCircleHole(false)
        set1.setDrawFilled(true)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setCircleRadius(4f)

        val color = ContextCompat.getColor(requireContext(), R.color.colorAccentLightGreen)
        set1.setCircleColor(color)
        set1.setFillDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, ColorUtils.setAlphaComponent(color, 0))))

        val chart = binding.historicalChart
        val data = LineData(set1)
        chart.setData(data)

        // Never null, because values has one entry per price and history is non-empty here.
        val maxYval: Float = values.maxByOrNull { it.y }!!.y
        val minYval: Float = values.minByOrNull { it.y }!!.y
        val range = maxYval - minYval

        // When every price is equal the range is zero and the library's default scaling is left in
        // place.
        if (range != 0f) {
            // Shows 1.6 times the price spread. For example, prices from 100 to 120 give a range
            // of 20 and a visible range of 32.
            val dourVal = range * 1.6f
            chart.setVisibleYRange(dourVal, dourVal, YAxis.AxisDependency.LEFT)
        }

        // Runs for each highlighted point. The dollar sign is used for eurobond funds and the
        // naira sign for the rest.
        chart.setMarker(ChartMarkerView(chart.context) { e, markerView ->
            val currency = if (isEurobond) "$" else "₦"
            val tvDescription = markerView.findViewById<TextView>(R.id.date)
            tvDescription.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))

            val description = SpannableStringBuilder()
            description.append("Buy Price\n")
            val style = StyleSpan(Typeface.BOLD)
            val start = description.length
            description.append(currency + " " + AppHelper.formatKoboPrecise(e.y.toString()))
            description.setSpan(style, start, description.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tvDescription.text = SpannedString(description)

            val txtDate = markerView.findViewById<TextView>(R.id.description)
            // e.x is the entry index, so converting it to Int maps the point back to its FundPrice
            // in sorted for the date.
            txtDate.text = AppHelper.formatMediumDate(sorted[e.x.toInt()].date)
        })

        chart.invalidate()
    }

    private fun bindReturnRow(yearView: TextView, returnsView: TextView, returns: FundPerformance) {
        // Always shows exactly two decimals, using the default locale's separators and grouping.
        fun formatNumber(value: Double): String {
            val decimalFormat = DecimalFormat()
            decimalFormat.maximumFractionDigits = 2
            decimalFormat.minimumFractionDigits = 2
            return decimalFormat.format(value)
        }

        yearView.text = returns.year
        val returnString = returns.annualReturn
        if (!returnString.isNullOrBlank()) {
            val number = returnString.toDouble() * 100
            // Zero and negative returns are red, the same rule as the year-to-date figure.
            val color = if (number <= 0) R.color.colorRed else R.color.colorGreen
            returnsView.setTextColor(ContextCompat.getColor(requireContext(), color))
            returnsView.text = formatNumber(number) + "%"
        } else {
            // A null or blank return only greys the text and leaves the view's existing text
            // unchanged.
            returnsView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccentGrey))
        }

    }
}
