/*
 * Shows the details of one mutual fund: it watches the activity-scoped view model's fund, fills
 * the bound views with size, trustee, custodian, fee, terms and suitability text, and draws the
 * fund's composition as a pie chart. Each non-null fund emission runs showFund, which calls
 * bindFund, which calls setupChart when a composition exists and wires the prospectus button to
 * openProspectus. The binding is set in onViewCreated and cleared in onDestroyView, so `b` may
 * only be read between those two calls.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.MutualFundViewModel
import app.binding.FragmentMutualFundMoreDetailsBinding as FundDetailsBinding
import timber.log.Timber
import app.format.formatPercent
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import app.util.AppHelper

class MutualFundMoreDetailsFragment :
    Hilt_MutualFundMoreDetailsFragment(
        R.layout.fragment_mutual_fund_more_details
    ) {
    /**
     * Non-null only while the view exists; cleared in onDestroyView.
     */
    private var binding: FundDetailsBinding? = null

    /**
     * Shared with the host activity, so every fragment of that activity sees the same fund.
     */
    private val viewModel: MutualFundViewModel by activityViewModels()

    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val b: FundDetailsBinding get() = binding!!

    /**
     * Rebuilds the whole chart on each call, so the Y animation replays on every fund emission.
     */
    private fun setupChart(data: Map<String, String>) {
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)

        // With percent values on, the chart shows each slice's share of the total, so the division
        // by 100 below leaves the shown percentages unchanged.
        b.chart.setUsePercentValues(true)

        val legend: Legend = b.chart.getLegend()
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
        legend.setTypeface(typeface)
        legend.setTextSize(14f)
        legend.setXEntrySpace(15f)
        legend.setForm(Legend.LegendForm.CIRCLE)
        legend.setFormSize(legend.getFormSize() + 2)
        legend.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
        legend.setWordWrapEnabled(true)

        b.chart.getDescription().setEnabled(false)
        b.chart.setDrawHoleEnabled(true)
        b.chart.setHoleColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        b.chart.setTransparentCircleColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        b.chart.setTransparentCircleAlpha(110)

        b.chart.animateY(1400, Easing.EaseInOutQuad)

        // entry label styling
        b.chart.setEntryLabelColor(Color.WHITE)
        b.chart.setEntryLabelTypeface(typeface)
        b.chart.setEntryLabelTextSize(0f)

        // composition values are percentages, charted as fractions
        val yValues: ArrayList<PieEntry> = ArrayList()
        // Example: {"Equity":"60","Bonds":"40"} gives entries 0.6 and 0.4, shown as 60% and 40%
        // shares; a value that is not a number makes toFloat throw NumberFormatException.
        data.entries.forEach { (label, value) ->
            yValues.add(PieEntry((value.toFloat()) / 100, label))
        }

        val dataSet = PieDataSet(yValues, "")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(3f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(5f)

        // Colors are listed in order; the library reuses them in turn when there are more slices
        // than colors.
        val colors: ArrayList<Int> = ArrayList()
        colors.add(Color.parseColor("#0029EB"))
        colors.add(Color.parseColor("#5AC8FB"))
        colors.add(Color.parseColor("#0A2E65"))
        colors.add(Color.parseColor("#8BB8FA"))
        colors.add(Color.parseColor("#CFE3FD"))

        dataSet.setColors(colors)
        dataSet.setSliceSpace(0f)

        val pieData = PieData(dataSet)
        pieData.setValueFormatter(PercentValueFormatter())
        pieData.setValueTextSize(11f)
        pieData.setValueTextColor(Color.WHITE)
        pieData.setValueTypeface(typeface)

        b.chart.setData(pieData)

        // Clears any highlighted slice left over from earlier data before redrawing.
        b.chart.highlightValues(null)
        b.chart.invalidate()
    }

    /**
     * Returns the binding through apply, but callers ignore the result.
     */
    private fun showFund(mutualFund: MutualFund) = b.apply {
        bindFund(mutualFund)
    }

    private fun FundDetailsBinding.bindFund(mutualFund: MutualFund) {
        // The currency symbol depends only on the isEurobond flag.
        val currency = if (mutualFund.isEurobond) "$" else "₦"

        fundSize.text = currency + AppHelper.formatAmount(mutualFund.sizeInKobo / 100)
        fundTrustee.text = mutualFund.trustee
        fundCustodian.text = mutualFund.custodian
        fundManagementFee.text = "${mutualFund.managementFee.formatPercent()}%"
        terms.text =
            "This mutual fund is provided by ${mutualFund.fundManager}." +
            " However, all transactions on this fund are aggregated by Fundwell." +
            " As such, you can only redeem purchased units of this mutual fund directly through Fundwell only."
        suitability.text = mutualFund.suitabilityText

        // A null composition leaves the chart as it was, with no data set.
        mutualFund.composition?.let { composition ->
            setupChart(composition)
        }

        downloadProspectusButton.setOnClickListener {
            openProspectus(mutualFund)
        }
    }

    override fun onDestroyView() {
        // Released so the fragment does not hold views after they are destroyed; the observer is
        // tied to viewLifecycleOwner, so it stops before `b` would throw.
        binding = null
        super.onDestroyView()
    }

    /**
     * Formats slice values as AppHelper.formatOneDecimal output plus "%".
     */
    private class PercentValueFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getFormattedValue(value: Float): String = AppHelper.formatOneDecimal(value.toDouble()) + "%"
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            // Zero-value slices get an empty label, so no "0%" text is drawn on them.
            return if (value == 0f) ("") else getFormattedValue(value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FundDetailsBinding.bind(view)
        // Null resources and resources without data are ignored, so the last shown fund stays on
        // screen.
        viewModel.fund.observe(viewLifecycleOwner) { resource ->
            val fund = resource?.data
            if (fund != null) {
                showFund(fund)
            }
        }
    }

    private fun openProspectus(mutualFund: MutualFund) {
        val fundProspectus = mutualFund.prospectus

        // A null or blank link shows a dialog whose OK button only dismisses it.
        if (fundProspectus.isNullOrBlank()) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle("Fund Prospectus unavailable")
                .setMessage("Fund Prospectus is currently unavailable, please check again later.")
                .setPositiveButton("OK") { _, _ -> }
                .show()
        } else {
            // Tries a PDF viewer first; the event is tracked only when this first launch succeeds.
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.parse(mutualFund.prospectus), "application/pdf")
                }
                startActivity(intent)
                eventTracker.trackProspectusDownloaded()
            } catch (e: Exception) {
                // no PDF viewer: fall back to any handler for the link
                try {
                    // Same link without a MIME type, so any app that handles the URI can open it;
                    // this path records no tracking event.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(mutualFund.prospectus)
                    }
                    startActivity(intent)
                } catch (e1: Exception) {
                    // If both launches fail, the error is only logged and the user gets no
                    // message.
                    Timber.e(e1)
                }
            }
        }
    }
}
