/*
 * Shows a projection screen for a plan being created: it observes LiveData on the activity-scoped
 * CreateJalroTiaViewModel and writes the selected risk, periodic amount, frequency and projected
 * total into the view binding. The quote state drives the chart. Loading clears it, data goes to
 * drawChart, and error or dialog states show a message. onViewCreated styles the chart once and
 * installs a renderer that lifts value labels. drawChart then rebuilds the data set from
 * series.average on each new result. viewModel.durationOptions is shared by drawChart, both label
 * formatters and the projected total, so its last element sets how far the chart and text reach.
 */
package com.beldavik.android.jalrotia.creation

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.ProjectedSeries
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.beldavik.android.user.other.base.BaseFragment
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import app.binding.ProjectionBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatPercent
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.PortfolioRisk
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import kotlin.math.floor

class CreateJalroTiaProjectionFragment : BaseFragment(R.layout.fragment_create_usd_asset_projection) {
    private var binding: ProjectionBinding? = null
    /**
     * Throws if called before bind in onViewCreated or after onDestroyView; observers use
     * viewLifecycleOwner, so they stop before the binding is cleared.
     */
    private fun requireBinding(): ProjectionBinding = binding!!

    private val viewModel: CreateJalroTiaViewModel by activityViewModels()

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may live on in the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = ProjectionBinding.bind(view)

        viewModel.selectedIndexData.observe(viewLifecycleOwner) {
            // If no PortfolioRisk matches the level, the let block is skipped and the button keeps
            // whatever it showed before.
            val selectedRisk = PortfolioRisk.findByLevel(it.risk)
            selectedRisk?.let {
                requireBinding().riskLevelButton.text = selectedRisk.title
                requireBinding().riskLevelButton.icon = AppCompatResources.getDrawable(requireBinding().riskLevelButton.context, selectedRisk.iconRes)
                requireBinding().riskLevelSubText.text = selectedRisk.tagline
            }
        }

        viewModel.koboAmountData.observe(viewLifecycleOwner) {
            val amount = "$" + it.formatPercent() + " "
            requireBinding().periodicAmountButton.text = amount
        }

        viewModel.frequencyData.observe(viewLifecycleOwner) {
            requireBinding().frequencyTextView.text = it.toString()
        }

        viewModel.indexFrequencyQuote.observe(viewLifecycleOwner) {
            // Each quote state resets or fills the chart; only the data branch sets the projected
            // amount text.
            if (it is LoadingState) {
                requireBinding().forecastChart.setNoDataText("Loading projection...")
                requireBinding().forecastChart.clear()
                requireBinding().projectedAmountTextView.text = ""
            } else if (it is DataResource) {
                // Null data returns without drawing, leaving the chart as the loading branch left
                // it.
                val series = it.data ?: return@observe
                drawChart(series)
                // Expects series.average to have an element at durationOptions.last(); with a last
                // option of 10 it reads average[10], the value at the final labelled year.
                requireBinding().projectedAmountTextView.text = "$" + (series.average[viewModel.durationOptions.last()]).toDouble().formatCurrency().removeTrailingZeros()
            } else if (it is ErrorState) {
                requireBinding().forecastChart.setNoDataText("Error Occur...")
                showErrorSnackbarForFragment(this, it.message, requireBinding().continueButton)
            } else if (it is DialogState) {
                requireBinding().forecastChart.setNoDataText("Error Occur...")
                showDialog(childFragmentManager)
            }
        }

        requireBinding().periodicAmountButton.setOnClickListener {
            safeNavigate(findNavController(), R.id.action_createJalroTiaProjectionFragment_to_createJalroTiaAmountDialogFragment)
        }
        requireBinding().assumptionButton.setOnClickListener {
            safeNavigate(findNavController(), R.id.action_createJalroTiaProjectionFragment_to_createJalroTiaAssumptionDialogFragment)
        }
        requireBinding().continueButton.setOnClickListener {
            safeNavigate(findNavController(), R.id.action_createJalroTiaProjectionFragment_to_createJalroTiaReviewFragment)
        }

        // Chart appearance
        val chart = requireBinding().forecastChart
        chart.apply {
            setMaxHighlightDistance(300F)
            // Extra 60 dp of bottom padding keeps room below the plot for the bottom year labels.
            setExtraOffsets(0f, 0f, 0f, 60f)
            setDrawBorders(false)
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark70))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        }

        // X axis shows the year labels
        val xAxis = chart.xAxis
        xAxis.isEnabled = true
        xAxis.textSize = 12f
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
        xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)
        xAxis.setGranularityEnabled(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Disable left and right axis
        val rightAxis = chart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setGranularityEnabled(false)

        val leftAxis = chart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setGranularityEnabled(false)

        // Disable legend
        val legend = chart.legend
        legend.textSize = 12f
        legend.isEnabled = false
        legend.textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        legend.typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)

        // Set up chart interactivity
        chart.isDoubleTapToZoomEnabled = false
        chart.setPinchZoom(false)
        chart.isDragEnabled = true
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(false)

        // Set chart renderer
        val chartAnimator = chart.animator
        val chartViewPort = chart.viewPortHandler
        // Replacing the renderer routes value drawing through ProjectionValueRenderer; it is set
        // here, before any data arrives, so every drawn series uses it.
        chart.renderer = ProjectionValueRenderer(chart, chartAnimator, chartViewPort)
        chart.invalidate()
    }

    // Draws value labels slightly above their points
    private class ProjectionValueRenderer(
        chart: LineChart?,
        animator: ChartAnimator?,
        viewPortHandler: ViewPortHandler?
    ) : LineChartRenderer(chart, animator, viewPortHandler) {
        override fun drawValue(
            c: Canvas,
            valueText: String?,
            x: Float,
            y: Float,
            color: Int
        ) {
            // Canvas y grows downward, so subtracting 24 moves the label up; a point at y=300 gets
            // its label at 276, above the point and its icon.
            val newY = y - 24
            super.drawValue(c, valueText, x, newY, color)
        }
    }

    private fun drawChart(series: ProjectedSeries) {
        // An empty series leaves the chart unchanged.
        if (series.average.isEmpty()) return

        val values = ArrayList<Entry>()
        // Keeps one entry past the last duration option: with a last option of 10, take(12) yields
        // indices 0 to 11, so the final labelled year is not at the chart's right edge.
        series.average
            .take(viewModel.durationOptions.last() + 2)
            .forEachIndexed { index, value ->
                if (viewModel.durationOptions.contains(index)) {
                    // A separate drawable is loaded for each marked entry.
                    val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_double_dot)
                    values.add(Entry(index.toFloat(), value.toFloat(), icon))
                } else {
                    values.add(Entry(index.toFloat(), value.toFloat()))
                }
            }

        // Line value data set
        val set1 = LineDataSet(values, "")

        val fillColor = ContextCompat.getColor(requireContext(), R.color.colorSkyBlue)
        val drawColor = ContextCompat.getColor(requireContext(), R.color.colorHueBlue)
        set1.apply {
            color = drawColor
            mode = LineDataSet.Mode.CUBIC_BEZIER
            cubicIntensity = 0.05f
            setDrawFilled(true)
            setDrawCircles(false)
            valueTextSize = 14f
            valueTextColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark)
            valueTypeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
            valueFormatter = object : ValueFormatter() {
                // Labels appear only on duration-option points, found by the entry's position in
                // values. The y value is divided by 100 and floored: y=152345 gives 1523.45, then
                // 1523, then the formatted amount prefixed with "$".
                override fun getPointLabel(entry: Entry?): String {
                    if (entry != null) {
                        // indexOf scans values linearly for each label drawn, so the cost grows
                        // with the number of entries.
                        return if (viewModel.durationOptions.contains(values.indexOf(entry))) {
                            "$" + floor((entry.y.toDouble() / 100)).formatAmount()
                        } else {
                            ""
                        }
                    }
                    return ""
                }
            }
            lineWidth = 1.8f
            setDrawValues(true)
            setDrawCircleHole(false)
            isHighlightEnabled = false
            this.fillColor = fillColor
            // The fill fades from alpha 100 at the top to fully transparent at the bottom through
            // the gradient drawable below.
            val fillColorStart = ColorUtils.setAlphaComponent(fillColor, 100)
            val fillColorEnd = ColorUtils.setAlphaComponent(fillColor, 0)
            fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(fillColorStart, fillColorEnd))
        }

        // Configure chart

        val chart = requireBinding().forecastChart
        // Forcing the label count to last option plus 2 matches the entry count, one label per
        // index; with a last option of 10 that gives 12 labels at 0 to 11.
        chart.xAxis.setLabelCount(viewModel.durationOptions.last() + 2, true)
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Only duration-option indices are labelled, with a plural check: 1 gives "1
                // year", 5 gives "5 years", and every other index gets an empty string.
                return if (viewModel.durationOptions.contains(value.toInt())) {
                    "${value.toInt()} year${if (value.toInt() > 1) "s" else ""}"
                } else { "" }
            }
        }

        // Each call replaces the whole chart data, so earlier results are not kept.
        chart.data = (LineData(set1))
        chart.animateX(200)
        chart.invalidate()
    }
}
