/*
 * Shows a fund's logo, name, manager and asset mix in a dialog that uses the bottom-sheet theme.
 * The companion show() stores the fund in the arguments under "fund", and onViewCreated reads it
 * back and picks a layout. Money-market funds get only the chart. Other funds with a composition
 * get chips that switch between the chart (Others) and the stock list (Stocks).
 * setupCompositionChart turns category and percentage pairs into one stacked bar whose values,
 * labels and colours line up by index.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import app.mutualfunds.adapter.MutualFundStockAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.data.models.Fundx
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.chip.ChipGroup
import app.binding.MutualFundCompositionBinding
import app.format.capitalizeWords
import app.format.formatTwoDecimals
import app.format.loadImage
import app.format.removeTrailingZeros

class MutualFundCompositionDialogFragment : Hilt_MutualFundCompositionDialogFragment() {
    private var _binding: MutualFundCompositionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding: MutualFundCompositionBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MutualFundCompositionBinding.inflate(
            inflater,
            container,
            false
        ).also { _binding = it }.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view, and keeping the binding would hold on
        // to destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments or a parcelable fund, the inflated layout stays as it is.
        val arguments = arguments ?: return
        val fund = BundleCompat.getParcelable(arguments, "fund", Fundx::class.java) ?: return

        binding.imageView.loadImage(fund.logo)
        binding.header.text = fund.name
        binding.subText.text = fund.fundManager
        binding.compositionText.isVisible = !fund.composition.isNullOrEmpty()
        // The pairs keep the map's iteration order, and that order fixes the order of the bar
        // segments and their colours.
        val composition = fund.composition?.toList() ?: emptyList()
        when {
            fund.isMoneyMarket -> {
                binding.compositionChart.isVisible = composition.isNotEmpty()
                // Money-market funds skip the chips, so every numeric category, stocks included,
                // becomes an ordinary segment.
                setupCompositionChart(composition.filter { (_, percentage) -> percentage?.toDoubleOrNull() != null })
            }

            composition.isNotEmpty() -> {
                // The listener is registered before the chips are checked below, so that initial
                // check also goes through onChipSelectionChanged and sets which view starts
                // visible.
                binding.compositionChips.setOnCheckedStateChangeListener(::onChipSelectionChanged)
                // Takes the first category whose name contains "Stocks" in any case; the result is
                // null when there is no such category or its percentage isn't numeric.
                val stocksPercentage: Double? = composition.find { (assetCategory, _) ->
                    assetCategory.contains(other = "Stocks", ignoreCase = true)
                }?.let { (_, percentage) -> percentage?.toDoubleOrNull() }
                // Without a stocks share the chips stay hidden and Others is checked, which leaves
                // only the chart visible.
                binding.compositionChips.isVisible = stocksPercentage != null
                if (stocksPercentage != null) {
                    binding.equitiesChip.isChecked = true
                } else {
                    binding.othersChip.isChecked = true
                }
                binding.equitiesChip.text = "Stocks" + if (stocksPercentage != null) {
                    " (${removeTrailingZeros(stocksPercentage.formatTwoDecimals())}%)"
                } else {
                    ""
                }
                // Every stocks entry, and every entry without a numeric percentage, is left out
                // here, so Others totals only the remaining categories. For example, 30 and 10.5
                // give "Others (40.5%)".
                val pairs =
                    composition.filterNot { (assetCategory, percentage) ->
                        assetCategory.contains(other = "Stocks", ignoreCase = true) ||
                            percentage?.toDoubleOrNull() == null
                    }
                binding.othersChip.text =
                    "Others (${removeTrailingZeros(pairs.sumOf { (_, percentage) -> percentage.toDouble() }.formatTwoDecimals())}%)"
                // The stocks share is passed separately so it becomes the last segment of the bar.
                setupCompositionChart(pairs, stocksPercentage)

                // The list is filled even while Others is checked; only its visibility changes
                // with the chips.
                val stocksAdapter = MutualFundStockAdapter()
                binding.stocksRv.adapter = stocksAdapter
                stocksAdapter.submitList(fund.stocks)
            }

            else -> binding.compositionChart.isVisible = false
        }
    }

    /**
     * Reads checkedChipId rather than the list argument; when neither chip is checked, it hides
     * both the chart and the list.
     */
    private fun onChipSelectionChanged(chipGroup: ChipGroup, list: List<Int?>) {
        binding.compositionChart.isVisible = chipGroup.checkedChipId == R.id.others_chip
        binding.stocksRv.isVisible = chipGroup.checkedChipId == R.id.equities_chip
    }

    /**
     * Draws one stacked bar at x = 0 with a segment for each pair, in order, and the stocks share
     * last. For example, Bonds 30, Cash 10.5 and stocks 59.5 give the values [30, 10.5, 59.5].
     */
    private fun setupCompositionChart(
        pairs: List<Pair<String, String>>,
        stocksPercentage: Double? = null
    ) {
        binding.compositionChart.run {
            setPinchZoom(false)
            setFitBars(true)
            setDrawValueAboveBar(false)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setHighlightFullBarEnabled(false)
            isDoubleTapToZoomEnabled = false
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            description.isEnabled = false
            setDrawBarShadow(false)
            setAutoScaleMinMaxEnabled(true)
            // Both axes start at 0, with their maximum fields set to 100 to match a percentage
            // scale.
            axisLeft.axisMinimum = 0f
            axisRight.axisMinimum = 0f
            axisRight.mAxisMaximum = 100f
            axisLeft.mAxisMaximum = 100f
            extraBottomOffset = 10f
            setDrawBorders(false)
            // Zero offsets let the bar use the whole chart view.
            setViewPortOffsets(0f, 0f, 0f, 0f)

            val legend = legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.typeface = ResourcesCompat.getFont(context, R.font.circular_medium)
            legend.textSize = 12f
            legend.formSize = 20f
            legend.setDrawInside(false)
            legend.textColor = ContextCompat.getColor(context, R.color.colorTextDark70)
            legend.isWordWrapEnabled = true
            legend.form = Legend.LegendForm.SQUARE

            val values =
                (pairs.map { (_, percentage) -> percentage.toFloat() } + listOfNotNull(stocksPercentage?.toFloat()))
                    .toFloatArray()

            val group = BarEntry(0f, values)

            // Underscores become spaces and words are capitalised. An empty label is appended for
            // the stocks segment so the labels stay aligned with the values.
            val stackLabels = pairs.map { (assetCategory, percentage) ->
                "${assetCategory.replace("_", " ").capitalizeWords()}: ${removeTrailingZeros(percentage.toDouble().formatTwoDecimals())}%"
            }.let { if (stocksPercentage != null) it + listOf("") else it }
                .toTypedArray()

            val dataSet = BarDataSet(
                listOf(group),
                if (values.size == 1) {
                    stackLabels.single()
                } else {
                    ""
                }
            ).apply {
                // Segments take these colours by index, and the chart library cycles them when
                // there are more than six segments.
                colors = mutableListOf(
                    ContextCompat.getColor(context, R.color.colorSkyBlue),
                    ContextCompat.getColor(context, R.color.brand_blue),
                    ContextCompat.getColor(context, R.color.darkerNavy),
                    ContextCompat.getColor(context, R.color.stashGreen),
                    ContextCompat.getColor(context, R.color.colorSkyBlueT2),
                    ContextCompat.getColor(context, R.color.colorSkyBlueT3),
                ).apply {
                    // The stocks segment is recoloured only when all segments fit within the six
                    // colours.
                    if (stocksPercentage != null && values.size <= size) {
                        // The stocks bar, added last, gets a darker shade
                        this[values.lastIndex] = ContextCompat.getColor(context, R.color.colorLightNavy)
                    }
                }
                setStackLabels(stackLabels)
                barBorderColor = ContextCompat.getColor(context, R.color.colorWhite)
                valueTypeface = ResourcesCompat.getFont(context, R.font.circular_medium)
                // A size of 0 keeps numbers off the segments; the percentages appear only in the
                // legend labels.
                valueTextSize = 0f
            }
            val barData = BarData(dataSet)
            // A single very wide bar, combined with setFitBars, fills the chart's width.
            barData.barWidth = 100f

            this.data = barData
            invalidate()
        }
    }

    companion object {
        /**
         * Reuses a fragment already registered under the tag and replaces its arguments. An
         * instance that is already added isn't shown again, and it reads the new fund only when
         * its view is next created.
         */
        fun show(fragmentManager: FragmentManager, fund: Fundx) {
            val fragment =
                (fragmentManager.findFragmentByTag("MutualFundCompositionDialogFragment") as? MutualFundCompositionDialogFragment)
                    ?: MutualFundCompositionDialogFragment()
            fragment.arguments = bundleOf("fund" to fund)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "MutualFundCompositionDialogFragment")
            }
        }
    }
}
