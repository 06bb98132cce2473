/*
 * Shows the breakdown step of a creation flow: a risk header, a single stacked bar of allocation
 * percentages with a legend, a carousel of images that cannot be scrolled by hand, and a continue
 * button. Two activity-scoped view models feed it: selected index data drives the risk header and
 * the chart, and the account lookup wires up the continue button once a user is available. The
 * binding lives from onViewCreated to onDestroyView, and requireBinding must only run inside that
 * window. Continue goes to the amount step when the user's isBvnSet is true, and otherwise opens
 * BvnActivity.
 */
package com.beldavik.android.jalrotia.creation

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.AssetHoldingBinding
import app.format.capitalizeWords
import app.format.removeTrailingZeros
import app.util.PortfolioRisk
import app.util.dpToPx
import app.util.navigateSafely as navigateTo
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import dagger.hilt.android.AndroidEntryPoint
import portfolio.ui.ImageCarouselAdapter

@AndroidEntryPoint
class CreateJalroTiaBreakdownFragment :
    Hilt_CreateJalroTiaBreakdownFragment(R.layout.fragment_create_usd_asset_breakdown) {

    /**
     * Nullable so the fragment drops its view references once the view is destroyed, while the
     * fragment itself may live on.
     */
    private var binding: AssetHoldingBinding? = null
    /**
     * Both view models are scoped to the activity, so a selection made on an earlier screen of the
     * same activity is visible here.
     */
    private val createJalroTiaViewModel: CreateJalroTiaViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Throws if called before onViewCreated or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    /**
     * Builds one BarEntry at x = 0 whose y array holds every percentage, so the chart draws a
     * single bar split into stacked segments. For example, values "60%" and " 40 %" become [60f,
     * 40f].
     */
    private fun populateChart(investmentAllocation: Map<String, String>) {
        val holdingChart = requireBinding().holdingChart
        val yearList1 = listOf(
            BarEntry(
                0f, investmentAllocation.values.map {
                    // Text before the first "%" is parsed; a value with no number there, such as
                    // "%" or "n/a", throws NumberFormatException.
                    it.trim().substringBefore("%").trim().toFloat()
                }.toFloatArray()
            )
        )
        val set1 = BarDataSet(yearList1, "").apply {
            colors = listOf(
                ContextCompat.getColor(holdingChart.context, R.color.colorSkyBlue),
                ContextCompat.getColor(holdingChart.context, R.color.colorSkyBlueT2),
                ContextCompat.getColor(holdingChart.context, R.color.colorSkyBlueT3)
            )
            // Labels are built from the same map iteration as the values, so each legend entry
            // lines up with its segment; underscores in keys become spaces.
            stackLabels = investmentAllocation.map {
                "${it.key.replace("_", " ").capitalizeWords()} ${
                    it.value.substringBefore("%")
                        .removeTrailingZeros()
                }%"
            }.toTypedArray()
            valueTextColor = ContextCompat.getColor(holdingChart.context, R.color.colorWhite)
            valueTypeface = ResourcesCompat.getFont(holdingChart.context, R.font.circular_medium)
            // A zero text size hides the numbers on the bar, so the percentages appear only in the
            // legend labels.
            valueTextSize = 0f
        }

        val data = BarData(set1)
        // The width is in x-axis units, so the lone bar at x = 0 spans the whole chart.
        data.barWidth = 100f

        holdingChart.data = data
        holdingChart.invalidate()
    }

    override fun onDestroyView() {
        // Cleared before super so no callback reaches the old view through binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AssetHoldingBinding.bind(view)

        createJalroTiaViewModel.selectedIndexData.observe(viewLifecycleOwner) {
            val portfolioRisk = PortfolioRisk.findByLevel(it.risk)
            // An unknown risk level leaves the header as it was.
            if (portfolioRisk != null) {
                requireBinding().riskTypeTitle.text = portfolioRisk.title
                requireBinding().riskTypeImageView.setImageResource(portfolioRisk.iconRes)
            }
        }
        // The button gets no listener from this code until the lookup returns data, and each new
        // user replaces the previous listener.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { response ->
            response?.data?.let { user ->
                requireBinding().continueButton.setOnClickListener {
                    onAddMoneyClick(user, it)
                }
            }
        }

        val adapter = ImageCarouselAdapter()
        requireBinding().jalroTiaHoldingRecyclerView.adapter = adapter
        requireBinding().jalroTiaHoldingRecyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val childPosition = parent.getChildAdapterPosition(view)
                // Only the item at adapter position 1 is shifted 45 dp left so it overlaps the
                // first image. Every other item gets no offset.
                val padding = if (childPosition == 1) -requireContext().dpToPx(
                    45f
                ) else 0
                outRect.left = padding
            }

        })

        val imageSections = resources.getStringArray(R.array.usd_holding_list)
        adapter.submitList(imageSections.toList())
        // Nudges the list 8 px as soon as the items are submitted.
        resetListScroll()

        // Keep the list offset whenever it scrolls
        requireBinding().jalroTiaHoldingRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Each scroll that RecyclerView reports triggers another 8 px nudge, so the list keeps
            // creeping while movement is still consumed.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reset the scroll position to active state if scrolled
                resetListScroll()
            }
        })

        // Prevent RecyclerView from receiving touch events to disable manual scrolling
        requireBinding().jalroTiaHoldingRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    requireBinding().jalroTiaHoldingRecyclerView.stopScroll()
                    true // Disable touch events
                }
                MotionEvent.ACTION_UP -> {
                    resetListScroll()
                    true
                }

                else -> true
            }
        }

        // The chart is configured once here, and its data arrives later through the observer at
        // the end of this method.
        val barChart = requireBinding().holdingChart

        // Zooming
        barChart.setPinchZoom(false)
        barChart.setFitBars(true);
        barChart.setDrawValueAboveBar(false)
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.setHighlightFullBarEnabled(false)
        barChart.setDoubleTapToZoomEnabled(false)

        // hiding the axes
        barChart.xAxis.isEnabled = false
        barChart.axisLeft.isEnabled = false
        barChart.axisRight.isEnabled = false

        barChart.description.isEnabled = false
        barChart.setDrawBarShadow(false)

        barChart.setAutoScaleMinMaxEnabled(true)

        // The y axis starts at zero and is capped at 100, so allocations that sum to 100 fill the
        // bar exactly.
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.axisMinimum = 0f

        barChart.axisRight.mAxisMaximum = 100f
        barChart.axisLeft.mAxisMaximum = 100f
        barChart.setExtraBottomOffset(10f)

        barChart.setDrawBorders(false)
        // Zero offsets let the bar reach the chart edges; the extra bottom offset above leaves
        // room between the bar and the legend.
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)

        barChart.setAutoScaleMinMaxEnabled(true)

        val legend: Legend = barChart.getLegend()
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.typeface = ResourcesCompat.getFont(barChart.context, R.font.circular_medium)
        legend.textSize = 12f
        legend.xEntrySpace = 20f
        // The legend sits outside the plot at the bottom left and wraps long labels onto further
        // lines.
        legend.setDrawInside(false)
        legend.textColor = ContextCompat.getColor(barChart.context, R.color.colorTextDark70)
        legend.isWordWrapEnabled = true

        legend.form = Legend.LegendForm.SQUARE

        createJalroTiaViewModel.selectedIndexData.observe(this.viewLifecycleOwner) {
            // Null data is skipped; any other emission redraws the chart with the new allocation.
            if (it != null) {
                populateChart(it.investmentAllocation)
            }
        }
    }


    /**
     * Uses a safe call, so it does nothing once onDestroyView has cleared the binding.
     */
    private fun resetListScroll() {
        binding?.jalroTiaHoldingRecyclerView?.scrollBy(8, 0)
    }

    private fun onAddMoneyClick(user: User, view: View) {
        // Users with isBvnSet stay in this navigation graph; everyone else is sent to a separate
        // activity, and this fragment stays where it is.
        if (user.isBvnSet) {
            findNavController().navigateTo(R.id.action_createJalroTiaBreakdownFragment_to_createJalroTiaAmountFragment)
        } else {
            val intent = Intent(context, BvnActivity::class.java)
            intent.putExtra("entryPoint", "add_money_flow")
            startActivity(intent)
        }

    }
}
