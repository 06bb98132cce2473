/*
 * Shows a bottom-sheet style dialog that describes a managed portfolio with a single stacked bar
 * of its asset mix and a list of its funds. The portfolio comes from the activity-scoped view
 * model, and each emission of selectedManagedPortfolio fills the header, the chart and the list.
 * For risk levels 1 to 3 the header and chart are set from fixed values. Callers open the dialog
 * through the companion show, which reuses a fragment already registered under the class-name tag.
 * The continue button calls the listener and then closes the dialog.
 */
package com.beldavik.android.mutualfunds.managedportfolio.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.mutualfunds.managedportfolio.creation.viewmodels.CreateManagedPortfolioViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CreateManagedPortfolioCompositionDialogBinding
import app.badge.ItemSpacingDecoration
import app.funds.FundListAdapter
import app.funds.LayoutStyle

@AndroidEntryPoint
class CreateManagedPortfolioCompositionDialogFragment : Hilt_CreateManagedPortfolioCompositionDialogFragment() {
    companion object {

        /**
         * The tag is the class simple name, the same tag show uses. The result is null when
         * nothing is registered under it or the fragment there is another type.
         */
        fun findFragment(fragmentManager: FragmentManager): CreateManagedPortfolioCompositionDialogFragment? {
            return fragmentManager.findFragmentByTag(
                CreateManagedPortfolioCompositionDialogFragment::class.java.simpleName
            ) as? CreateManagedPortfolioCompositionDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            listener: InfoDialogFragment.ButtonListener,
        ) = run {
            // Reusing the found instance keeps a second call from adding a duplicate dialog. The
            // listener is replaced on every call, even when the dialog is already showing.
            val dialog = findFragment(fragmentManager) ?: CreateManagedPortfolioCompositionDialogFragment()
            dialog.listener = listener
            // An already added dialog keeps its place and only gets the new listener.
            if (!dialog.isAdded) dialog.show(
                fragmentManager, CreateManagedPortfolioCompositionDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * Scoped to the activity, so this dialog reads the portfolio the activity or its other
     * fragments selected.
     */
    private val viewModel: CreateManagedPortfolioViewModel by activityViewModels()
    private var binding: CreateManagedPortfolioCompositionDialogBinding? = null
    var listener: InfoDialogFragment.ButtonListener? = null
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView.
     */
    private fun requireBinding() = checkNotNull(binding)

    /**
     * Every pair becomes one segment of a single stacked bar. The first item of each pair is that
     * segment's legend label. For example, 45, 45 and 10 stack to 100.
     */
    private fun drawComposition(breakdownPairs: List<Pair<String, Float>>) {
        requireBinding().compositionChart.apply {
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
            // Both axes are pinned to 0..100, so a segment's length reads as its share in percent.
            isAutoScaleMinMaxEnabled = true
            axisRight.setAxisMinimum(0f)
            axisLeft.setAxisMinimum(0f)
            axisRight.axisMaximum = 100f
            axisLeft.axisMaximum = 100f
            setExtraBottomOffset( 10F )
            setDrawBorders( false )
            // Zero viewport offsets let the bar fill the whole chart area. The extra bottom offset
            // above leaves space for the legend.
            setViewPortOffsets( 0F, 0F, 0F, 0F )
            val l = legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM // Vertical alignment
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT  // Horizontal alignment
            l.orientation = Legend.LegendOrientation.HORIZONTAL // Orientation
            l.typeface = ResourcesCompat.getFont(context, R.font.circular_medium)
            l.setTextSize(12f)
            l.setXEntrySpace(20f)
            l.setDrawInside(false)
            l.textColor = ContextCompat.getColor(context, R.color.colorTextDark70)
            l.setWordWrapEnabled(true)
            l.form = Legend.LegendForm.SQUARE
        }

        // One float per pair, kept in list order. The order matches names below, so each label
        // lines up with its segment.
        val entries: FloatArray = breakdownPairs.map { it.second.toFloat() }.toFloatArray()
        // The single entry sits at x = 0 and carries every value as a stack.
        val values: BarEntry = BarEntry(0f, entries)
        val names = breakdownPairs.map { it.first }.toTypedArray()

        // The label is empty because the legend lists the stack labels instead of the set name.
        val set1 = BarDataSet(listOf(values), "")
        // Colors are given to stack segments in order. Only the first three are used by the
        // compositions below.
        set1.setColors(listOf(
            ContextCompat.getColor(requireBinding().compositionChart.context, R.color.colorSkyBlue),
            ContextCompat.getColor(requireBinding().compositionChart.context, R.color.brand_blue),
            ContextCompat.getColor(requireBinding().compositionChart.context, R.color.darkerNavy),
            ContextCompat.getColor(requireBinding().compositionChart.context, R.color.stashGreen),
            ContextCompat.getColor(requireBinding().compositionChart.context, R.color.colorSkyBlueT2),
            ContextCompat.getColor(requireBinding().compositionChart.context, R.color.colorSkyBlueT3)
        ))
        set1.stackLabels = names

        set1.setValueTextColor(ContextCompat.getColor(requireBinding().compositionChart.context, R.color.colorWhite))
        set1.valueTypeface = ResourcesCompat.getFont(requireBinding().compositionChart.context, R.font.circular_medium)
        // A text size of zero keeps the numbers off the segments.
        set1.setValueTextSize(0f)
        val data = BarData(set1)
        // A width of 100 with one entry and fitBars lets the bar span the chart.
        data.setBarWidth(100f)
        requireBinding().compositionChart.data = data
        // Redraws with the new data.
        requireBinding().compositionChart.invalidate()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = CreateManagedPortfolioCompositionDialogBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding means views are not held after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fundsListAdapter = FundListAdapter(LayoutStyle.LOGO)
        requireBinding().holdingsRv.adapter = fundsListAdapter
        requireBinding().holdingsRv.addItemDecoration(ItemSpacingDecoration())

        // Tied to the view lifecycle, so it stops at onDestroyView, when requireBinding would
        // fail. A null portfolio is ignored.
        viewModel.selectedManagedPortfolio.observe(viewLifecycleOwner) { s ->
            s?.let { portfolio ->
                when (portfolio.riskLevel) {
                    // Any riskLevel other than 1, 2 or 3 leaves the header, text and chart as they
                    // are. The fund list below is still updated.
                    1 -> {
                        requireBinding().header.text = "Conservative Portfolio"
                        requireBinding().subText.text = "This portfolio holds a mix of high-performing, low-risk assets."
                        drawComposition(listOf(
                            "T-Bills: 30-35%" to 33F,
                            "Term Deposits: 30%-35%" to 33F,
                            "Commercial Papers: 30%-35%" to 33F
                        ))
                    }
                    2 -> {
                        requireBinding().header.text = "Balanced Portfolio"
                        requireBinding().subText.text = "This portfolio is a well-balanced blend of high-performing stocks and low-risk assets."
                        drawComposition(listOf(
                            "Stocks: 40%-50%" to 45F,
                            "Fixed Income: 40%-50%" to 45F,
                            "Cash: 5%-10%" to 10F
                        ))
                    }
                    3 -> {
                        requireBinding().header.text = "Growth Portfolio"
                        requireBinding().subText.text = "This portfolio consists mainly of high-performing stocks with some low-risk assets."
                        drawComposition(listOf(
                            "Stocks: 60%-80%" to 70F,
                            "Fixed Income: 20%-30%" to 25F,
                            "Cash: 0%-5%" to 5F
                        ))
                    }
                }

                // render for holdings list
                val holdings: ArrayList<MutualFund> = arrayListOf()
                // Collects the fund of every asset in order. Duplicates are kept at this step.
                portfolio.assets.forEach {
                    holdings.add(it.fund)
                }
                //Filtering to remove duplicates
                val filteredRoboFunds = holdings.distinctBy { it.logo }
                fundsListAdapter.submitList(filteredRoboFunds)
                // Set again on each emission, replacing the previous click listener.
                requireBinding().continueBtn.setOnClickListener { onCloseClicked(it) }
            }
        }
    }

    private fun onCloseClicked(v: View) {
        listener?.onClick()
        // This dismiss still works after the state is saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
