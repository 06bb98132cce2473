/*
 * Shows one held stock: its value, units, price and logo, a key-statistics list, a price-history
 * line chart with period buttons, and collapsible news, corporate-info and about sections.
 * onViewCreated sets the binding and then calls bindObservers and setupChart, which observe
 * HoldingsViewModel LiveData and push each loading, data, error or dialog state into the views.
 * Swipe-to-refresh and the period buttons call back into the view model, which then emits new
 * states. The binding exists only between onViewCreated and onDestroyView. The show-more button's
 * label serves as the collapsed/expanded state of the extra sections.
 */
package com.beldavik.android.jalrotia.details

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import portfolio.HoldingAdapter
import portfolio.HoldingData
import portfolio.HoldingNewsAdapter
import com.beldavik.android.R
import com.beldavik.android.data.models.HoldingNews
import com.beldavik.android.data.network.models.Performance
import com.beldavik.android.jalrotia.details.viewmodels.HoldingsViewModel
import com.google.android.material.button.MaterialButton
import app.binding.StockDetailBinding
import app.format.formatCurrency
import app.format.formatPercent
import app.format.loadImage
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.ChartMarkerView
import app.util.openUrl
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showErrorForFragment
import java.text.SimpleDateFormat
import kotlin.math.abs

class UsdHoldingDetailsFragment : Hilt_UsdHoldingDetailsFragment(R.layout.fragment_usd_holding_details) {
    private val viewModel by viewModels<HoldingsViewModel>()

    /**
     * Null outside the view lifecycle; reading binding at that time throws a NullPointerException
     * through the !! operator.
     */
    private var _binding: StockDetailBinding? = null
    internal val binding: StockDetailBinding get() = _binding!!
    /**
     * Set only by ReadMoreSpan and never reset here, so the full about text stays shown on later
     * history updates while this fragment instance lives.
     */
    internal var expanded = false

    private fun refreshHoldingData() {
        // Called from the swipe-to-refresh listener; new results reach the screen only through the
        // observers registered in bindObservers.
        viewModel.refreshSymbol()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Container transform for the shared-element enter transition, with the given fade mode,
        // 500 ms and no scrim; it pairs with the transitionName set on rootViewLayout in
        // onViewCreated.
        val sharedTransition = com.google.android.material.transition.MaterialContainerTransform().apply {
            setFadeMode(2)
            setDuration(500L)
            setScrimColor(0)
        }

        sharedElementEnterTransition = sharedTransition
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no references to the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun bindObservers() {
        viewModel.detailsData.observe(viewLifecycleOwner) {
            // Null details are ignored, so the last values shown stay on screen.
            it ?: return@observe

            with(binding) {
                // AppHelper splits the value into a whole part and a decimal part, shown in two
                // separate text views.
                balanceNaira.text = AppHelper.formatKoboWhole(it.value.toString())
                balanceKobo.text = AppHelper.formatKoboDecimal(it.value.toString())
                // Four decimal places in the default locale, e.g. 1.5 becomes "1.5000 units".
                sharesText.text = String.format("%.4f", it.units) + " units"
                holdingImage.loadImage(it.logoUrl, R.drawable.ic_holdings_default)
                stockPrice.text = "$" + it.price.formatCurrency()
            }
        }

        // One adapter lives for the whole view; each chartData update submits a fresh pair list to
        // it.
        val statisticsAdapter = HoldingAdapter(2)
        binding.statisticRecycler.adapter = statisticsAdapter
        viewModel.chartData.observe(viewLifecycleOwner) { res ->
            with(binding) {
                // The list shows whenever data exists, even during a refresh. The placeholder
                // layout shows only on a load with no data yet. The header shows in either case.
                swipeRefreshLayout.isRefreshing = res is LoadingState
                statisticRecycler.isVisible = res.data != null
                statLoadingLayout.isVisible = res.data == null && res is LoadingState
                keyStatHeader.isVisible = res.data != null || res is LoadingState

                // Loading states can carry earlier data, so both LoadingState and DataResource
                // submit it; error and dialog states leave the current list as it is.
                if (res is LoadingState || res is DataResource) {
                    res.data?.let { statisticsAdapter.submitList(it.getStatPairs()) }
                } else if (res is ErrorState) {
                    showErrorForFragment(message = res.message)
                } else if (res is DialogState) {
                    childFragmentManager.showEmptyDialog()
                }
            }
        }

        val corporateInfoAdapter = HoldingAdapter()
        binding.infoRecycler.adapter = corporateInfoAdapter

        // Tapping a news item opens its URL through openNews.
        val newsAdapter = HoldingNewsAdapter(::openNews)
        binding.newsRecycler.adapter = newsAdapter
        // Without LinkMovementMethod, the ReadMoreSpan inside aboutText would not receive clicks.
        binding.aboutText.movementMethod = LinkMovementMethod.getInstance()

        viewModel.historyData.observe(viewLifecycleOwner) { res ->
            with(binding) { showMoreButton.isVisible = res.data != null }

            res.data?.let { info ->
                newsAdapter.submitList(
                    info.news?.sortedByDescending { it.datetime }
                )
                // Each corporateInfo entry becomes a row with an upper-cased key; an entry that
                // throws while being built is logged and skipped, and the rest of the list is
                // still submitted.
                mutableListOf<HoldingData>().apply {
                    info.corporateInfo?.forEach {
                        try {
                            add(HoldingData(it.key.uppercase(), it.value))
                        } catch (e: Exception) {
                            timber.log.Timber.e(e)
                        }
                    }
                    corporateInfoAdapter.submitList(this)
                }

                // Null or blank about text is skipped, and aboutText keeps whatever it already
                // held.
                info.about?.takeIf { it.isNotBlank() }?.let {
                    with(binding) {
                        // While not expanded, text longer than 100 characters is cut to its first
                        // 100 followed by "... Read more". For example, a 250-character text shows
                        // characters 0 to 99. Text of 100 characters or fewer is shown whole.
                        aboutText.text = if (!expanded && it.length > 100) {
                            buildSpannedString {
                                append(it.substring(0, 100) + "... ")
                                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))
                                // start and end are both read before "Read more" is appended, so
                                // they are equal. The click span and the color span therefore both
                                // cover exactly the "Read more" text.
                                val start = length
                                val span = ReadMoreSpan(false, this@UsdHoldingDetailsFragment, info)
                                val end = length
                                append("Read more")
                                setSpan(span, end, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        } else {
                            it
                        }
                    }
                }
            }

            // Sections follow new data only while they are expanded (the button reads "See Less").
            // While collapsed, they stay hidden until toggled.
            if (!isSeeMoreShowing()) {
                with(binding) {
                    moreLoadingStatisticsGroup.isVisible = res.data == null && res is LoadingState
                    // Each section shows only when its data is non-empty. onShowMoreToggled
                    // repeats the same rules.
                    newsGroup.isVisible = !res.data?.news.isNullOrEmpty()
                    infoRecycler.isVisible = !res.data?.corporateInfo.isNullOrEmpty()
                    aboutGroup.isVisible = !res.data?.about.isNullOrBlank()
                }
            }
        }
    }

    private fun openNews(news: HoldingNews) {
        // context is null once the fragment is detached, and the tap then does nothing.
        context?.openUrl(news.url)
    }

    /**
     * Sets up the MPAndroidChart line chart with no labels, grid, axis lines, legend or
     * description, and with zero offsets. It then wires the period buttons and observes the period
     * and its chart data.
     */
    private fun setupChart() {
        with(binding) {
            historicalChart.apply {
                // A touch within 300 dp of a point still highlights it, so the marker appears even
                // when the finger is not exactly on the line.
                setMaxHighlightDistance(300f)
                setNoDataText("Loading price history...")
                setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
                setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))

                // Zero offsets let the plot fill the view from edge to edge.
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
                    setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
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

                // disable zoom
                setDoubleTapToZoomEnabled(false)
                setPinchZoom(false)

                // Zoom is off while drag and touch stay on, so gestures on the chart highlight
                // points instead of scaling it.
                setDragEnabled(true)
                description.setEnabled(false)
                setTouchEnabled(true)

                invalidate()
            }

            // Each button sends its upper-cased label as the period, e.g. "1d" becomes "1D";
            // children that are not MaterialButtons are ignored.
            toggleGroup.children.forEach { btn ->
                (btn as? MaterialButton)?.setOnClickListener {
                    viewModel.setPeriod((btn as MaterialButton).text.toString().uppercase())
                }
            }

            // Checks the button whose upper-cased label equals the current period. This keeps the
            // toggle in sync when the period is set or restored by the view model. If no label
            // matches, the checked state is left as it is.
            viewModel.periodData.observe(viewLifecycleOwner) { period ->
                binding.toggleGroup.children.mapNotNull { it as? MaterialButton }
                    .firstOrNull { it.text.toString().uppercase() == period }?.isChecked = true
            }

            viewModel.periodChartData.observe(viewLifecycleOwner) {
                // Any period containing "D" adds the time to the marker date, e.g. "1D" uses "MMM
                // dd, yyyy, hh:mm aa"; other periods show only the date.
                val showDate = viewModel.periodData.value?.contains("D") == true
                when (it) {
                    is LoadingState -> binding.historicalChart.apply {
                        setNoDataText("Loading price history...")
                        // clear() removes the old line so that the loading text is shown.
                        clear()
                    }
                    is DataResource -> {
                        // With data, the line is drawn and the return label is updated. Null data
                        // shows the "No data" text instead.
                        it.data?.let { perf ->
                            renderPerformance(perf, showDate)

                            // grossReturnPercentage is a string. If it is missing or not numeric,
                            // the rate and icon are hidden with INVISIBLE, so they keep their
                            // layout space.
                            perf.statistics?.grossReturnPercentage?.toDoubleOrNull()?.let { returnValue ->
                                with(binding) {
                                    // The value is divided by 100 and its sign dropped before
                                    // formatting, because the icon carries the direction. For
                                    // example, -12.5 passes 0.125 to formatPercent and shows the
                                    // red triangle.
                                    rateValue.text = "${abs(returnValue / 100).formatPercent()}%"
                                    imageChange.setImageDrawable(
                                        when {
                                            returnValue > 0 -> androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_triangle_green)
                                            returnValue < 0 -> androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_triangle_red)
                                            else -> {
                                                // For exactly zero, the dot drawable is wrapped and
                                                // mutated before tinting, so the tint does not
                                                // change the drawable state shared with other users
                                                // of it.
                                                androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_dot)
                                                    ?.let { dot -> DrawableCompat.wrap(dot) }
                                                    ?.mutate()
                                                    ?.also {
                                                        DrawableCompat.setTint(
                                                            it, ContextCompat.getColor(requireContext(), R.color.colorSkyBlue)
                                                        )
                                                    }
                                            }
                                        }
                                    )
                                    rateValue.visibility = View.VISIBLE
                                    imageChange.visibility = View.VISIBLE
                                }
                            } ?: with(binding) {
                                rateValue.visibility = View.INVISIBLE
                                imageChange.visibility = View.INVISIBLE
                            }
                        } ?: with(binding) {
                            historicalChart.apply {
                                setNoDataText("No data for the selected period")
                                invalidate()
                            }
                        }
                    }
                    is ErrorState -> {
                        // Both error states put the error text on the chart. ErrorState also shows
                        // a snackbar with its message, and DialogState instead opens the sheet
                        // from showEmptyDialog.
                        with(binding) {
                            historicalChart.apply {
                                setNoDataText("Error Occur...")
                                invalidate()
                            }
                        }
                        showErrorForFragment(message = it.message)
                    }
                    is DialogState -> {
                        with(binding) {
                            historicalChart.apply {
                                setNoDataText("Error Occur...")
                                invalidate()
                            }
                        }
                        childFragmentManager.showEmptyDialog()
                    }
                }
            }
        }
    }

    /**
     * Draws performance.values as a smoothed, filled line. Line and fill colors follow the change
     * from the first value to the last. The marker shows the price and the timestamp stored at the
     * same index, and null or empty values show the "No data" text.
     */
    private fun renderPerformance(performance: Performance, showDate: Boolean) {
        performance.values.takeIf { it.isNullOrEmpty().not() }?.let { entries ->
            val values = entries.mapIndexed { i, v -> com.github.mikephil.charting.data.Entry(i.toFloat(), v.toFloat()) }
            // For example, values 10, 12, 9 give a change of -1, which draws a red line with a
            // light red fill; equal first and last values give sky blue.
            val change = entries.last().toFloat() - entries.first().toFloat()

            // The period buttons appear once any data has been drawn, and this method does not
            // hide them again.
            binding.toggleGroup.isVisible = true

            val lineDataSet = com.github.mikephil.charting.data.LineDataSet(values, "")
            lineDataSet.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    when {
                        change > 0 -> R.color.colorGreen
                        change < 0 -> R.color.colorRed
                        else -> R.color.colorSkyBlue
                    }
                )
            )
            lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
            lineDataSet.setCubicIntensity(0.05f)
            lineDataSet.setDrawValues(false)
            lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            lineDataSet.apply {
                setDrawHighlightIndicators(true)
                setLineWidth(1.8f)
                setDrawCircleHole(false)
                setDrawFilled(true)
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(false)
                setCircleRadius(4f)
                val fillColor = ContextCompat.getColor(
                    requireContext(),
                    when {
                        change > 0 -> R.color.colorAccentLightGreen
                        change < 0 -> R.color.light_red
                        else -> R.color.colorSkyBlue
                    }
                )
                setCircleColor(fillColor)
                // The fill fades from top to bottom, from the fill color to the same color at zero
                // alpha.
                setFillDrawable(
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(fillColor, ColorUtils.setAlphaComponent(fillColor, 0))
                    )
                )
            }

            with(binding) {
                historicalChart.apply {
                    setData(com.github.mikephil.charting.data.LineData(lineDataSet))

                    // The visible Y range is 1.6 times the spread between the highest and lowest
                    // values. For example, a minimum of 90 and a maximum of 100 give a range of 10
                    // and a window of 16. A flat line has a range of 0 and skips this step. The !!
                    // operators always find a value because entries is non-empty here.
                    values.maxByOrNull { it.y }!!.y.let { max ->
                        values.minByOrNull { it.y }!!.y.let { min ->
                            (max - min).let { range ->
                                if (range != 0f) {
                                    val yAxisRange = 1.6f * range
                                    setVisibleYRange(yAxisRange, yAxisRange, com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT)
                                }
                            }
                        }
                    }

                    xAxis.setLabelCount(values.size)
                    setMarker(ChartMarkerView(context) { entry, view ->
                        view.findViewById<TextView>(R.id.date).text = "Price: $ ${entry.y.toDouble().formatCurrency()}"
                        // The timestamp at the entry's index is parsed by AppHelper. If parsing
                        // returns null, the raw string is shown, and if there is no timestamp, the
                        // text is blank.
                        view.findViewById<TextView>(R.id.description).text = performance.timestamp?.get(entry.x.toInt())?.let { dateTime ->
                            AppHelper.parseDateTime(dateTime)?.let { date ->
                                "MMM dd, yyyy${if (showDate) ", hh:mm aa" else ""}".let { pattern ->
                                    SimpleDateFormat(pattern).format(date)
                                }
                            } ?: dateTime
                        } ?: ""
                    })
                    invalidate()
                }
            }
        } ?: with(binding) {

            // Reached when values is null or empty.
            historicalChart.apply {
                setNoDataText("No data for the selected period")
                invalidate()
            }
        }
    }

    private fun isSeeMoreShowing(): Boolean {
        // The collapsed state is read from the button label, compared without case. Changing the
        // label text therefore changes this logic and the visibility check in bindObservers.
        return binding.showMoreButton.text.toString().lowercase() == "see more"
    }

    /**
     * Flips the button between "See More" and "See Less". When expanding, the extra sections are
     * shown from the latest cached history value; when collapsing, all four are hidden.
     */
    private fun onShowMoreToggled(view: View) {
        with(binding) {
            if (isSeeMoreShowing()) {
                showMoreButton.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_up_24)
                showMoreButton.text = "See Less"

                // No new emission arrives on a toggle, so visibility is recomputed from the last
                // value LiveData holds, which is null if nothing has loaded yet.
                val res = viewModel.historyData.value

                moreLoadingStatisticsGroup.isVisible = res?.data == null && res is LoadingState
                newsGroup.isVisible = !res?.data?.news.isNullOrEmpty()
                infoRecycler.isVisible = !res?.data?.corporateInfo.isNullOrEmpty()
                aboutGroup.isVisible = !res?.data?.about.isNullOrBlank()
            } else {
                showMoreButton.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down_24)
                showMoreButton.text = "See More"

                moreLoadingStatisticsGroup.isVisible = false
                newsGroup.isVisible = false
                infoRecycler.isVisible = false
                aboutGroup.isVisible = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must be set before bindObservers and setupChart, because both read it
        // immediately.
        _binding = StockDetailBinding.bind(view)

        with(binding) {
            // Using the current symbol as the transitionName lets the container transform pair
            // this root view with the view it opened from.
            rootViewLayout.transitionName = viewModel.symbolData.value

            swipeRefreshLayout.setColorSchemeResources(
                R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3
            )

            swipeRefreshLayout.setOnRefreshListener {
                refreshHoldingData()
            }
        }

        bindObservers()
        setupChart()

        with(binding) {
            showMoreButton.setOnClickListener(::onShowMoreToggled)
            keyStatHeader.setOnClickListener {
                showStatisticsInfo()
            }
        }
    }

    private fun showStatisticsInfo() {
        // The positive button has an empty handler, so it only dismisses the dialog.
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("Key Daily Statistics")
            .setMessage("These indicate the opening and closing prices as well as the high and low prices attained by a stock for a particular day.")
            .setPositiveButton("GOT IT") { _, _ -> }
            .show()
    }
}
