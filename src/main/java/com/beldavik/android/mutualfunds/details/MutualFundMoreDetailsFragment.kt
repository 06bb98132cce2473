/*
 * Shows a fund's extra details and a pie chart of its composition, reading the MutualFundViewModel
 * owned by the host activity, so it sees the same fund the activity loads. After the view is
 * created it binds the layout and observes both streams with the view's lifecycle. Each emission
 * that carries data rebinds either the text fields or the chart. The prospectus button either
 * explains that the document is missing or opens its link. The binding is cleared in
 * onDestroyView, so the handlers may only touch it while the view exists.
 */
package com.beldavik.android.mutualfunds.details

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import app.util.AppHelper as AppUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentMutualFundMoreDetailsBinding
import app.util.UserSessionHelper as CustomDataSource
import com.beldavik.android.data.models.MutualFund
import portfolio.FundComposition
import resource.Resource
import java.text.DecimalFormat
import java.util.ArrayList

class MutualFundMoreDetailsFragment : Hilt_MutualFundMoreDetailsFragment(R.layout.fragment_mutual_fund_more_details) {
    private var _binding: FragmentMutualFundMoreDetailsBinding? = null
    /**
     * Scoped to requireActivity(), so it can only be read after the fragment is attached; this
     * scoping is what shares state with the details activity.
     */
    private val viewModelLazy = createViewModelLazy(
        MutualFundViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    private val viewModel: MutualFundViewModel get() = viewModelLazy.value
    /**
     * Never assigned in this class, so its one use is guarded by isInitialized.
     */
    lateinit var viewModelFactory: CustomDataSource
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding: FragmentMutualFundMoreDetailsBinding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMutualFundMoreDetailsBinding.bind(view)
        viewModel.fund.observe(viewLifecycleOwner) { onFundLoaded(it) }
        viewModel.fundComposition.observe(viewLifecycleOwner) { onChartLoaded(it) }
    }

    private fun onFundLoaded(state: Resource<MutualFund>?) {
        // Emissions without data, such as loading, empty or error states, are ignored here; the
        // activity handles those states for the fund stream.
        state?.data?.also { bindFundDetails(it) }
    }

    private fun onChartLoaded(state: Resource<FundComposition>) {
        state.data?.also { bindChart(it) }
    }

    private fun bindChart(composition: FundComposition) {
        val typeFace = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        // Slices are drawn as shares of the total, so the division by 100 below does not change
        // the proportions.
        binding.chart.setUsePercentValues(true)

        // legend
        val legend: Legend = binding.chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.typeface = typeFace
        legend.textSize = 14f
        legend.N(15f)
        legend.form = Legend.LegendForm.CIRCLE
        legend.J(legend.u() + 2)
        legend.textColor = ContextCompat.getColor(
            requireContext(),
            R.color.colorTextDark
        )
        legend.M(true)
        binding.chart.description.isEnabled = false
        binding.chart.isDrawHoleEnabled = true
        binding.chart.setHoleColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding.chart.setTransparentCircleColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        binding.chart.setTransparentCircleAlpha(110)

        binding.chart.f(1400, Easing.a)
        binding.chart.setEntryLabelColor(Color.WHITE)
        binding.chart.setEntryLabelTypeface(typeFace)
        binding.chart.setEntryLabelTextSize(0f)

        val entries: MutableList<PieEntry> = mutableListOf()
        // Each composition key becomes a slice label and its value divided by 100 becomes the
        // slice size; for example, 40 gives 0.4.
        composition.entrySet().forEach {
            entries.add(PieEntry(it.value.asFloat.div(100), it.key))
        }
        val dataSet = PieDataSet(entries, "")

        dataSet.Y0(false)
        dataSet.k1(3f)
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.j1(5f)

        // add a lot of colors
        val colors = ArrayList<Int>()

        colors.add(Color.parseColor("#0029EB"))
        colors.add(Color.parseColor("#5AC8FB"))
        colors.add(Color.parseColor("#0A2E65"))
        colors.add(Color.parseColor("#8BB8FA"))
        colors.add(Color.parseColor("#CFE3FD"))

        dataSet.X0(colors)
        dataSet.k1(0f)

        val data = PieData(dataSet)
        // Appends a percent sign and leaves zero-valued slices without a label.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(typeFace)
        binding.chart.data = data
        binding.chart.p(null)
        binding.chart.invalidate()
    }

    private fun bindFundDetails(fund: MutualFund) {
        val df = DecimalFormat()
        df.maximumFractionDigits = 2
        df.minimumFractionDigits = 2
        // The euro-bond flag picks which of the two currency symbols is put before the invested
        // amount.
        val currencySymbol = if (fund.isEuroBond) "\$" else "\u20a6"
        // The amount is converted to Long and then divided by 100 with integer division, so the
        // remainder is dropped; for example, 12345 becomes 123 before formatting.
        binding.tvAmountInvested.text = currencySymbol + AppUtils.formatAmount((fund.amountInvested.toLong()) / 100)
        binding.tvCurrentValue.text = fund.currentValue
        binding.tvReturnRate.text = fund.returnRate
        // riskRate is a fraction shown with exactly two decimals; for example, 0.125 times 100 is
        // shown as 12.50%.
        binding.tvRiskRate.text = df.format(fund.riskRate.times(100)) + "%"
        binding.tvProvider.text = "This mutual fund is provided by ${fund.provider}." +
                " However, all transactions on this fund are aggregated by Examplevest." +
                " As such, you can only redeem purchased units of this mutual fund directly through Examplevest only."
        binding.tvFundObjective.text = fund.objective
        binding.btnProspectus.setOnClickListener { onProspectusClick(fund, it) }
    }

    private fun onProspectusClick(mutualFund: MutualFund, view: View) {
        // A null or blank URL opens an information dialog, and its OK handler adds nothing to the
        // dialog's default dismissal.
        if (mutualFund.prospectusUrl == null || mutualFund.prospectusUrl!!.isBlank()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Fund Prospectus unavailable")
                .setMessage("Fund Prospectus is currently unavailable, please check again later.")
                .setPositiveButton("OK") { dialog, which ->
                    onProspectusDialogOk(dialog, which)
                }
                .show()
        } else {
            // The first attempt asks for a handler of PDF data. If starting it throws, the catch
            // reopens the URL with no type, so any handler of the link can take it.
            try {
                val i = Intent(Intent.ACTION_VIEW)
                i.setDataAndType(Uri.parse(mutualFund.prospectusUrl), "application/pdf")
                startActivity(i)
                // Reached only when the PDF intent starts without throwing, and skipped while the
                // helper is unassigned.
                if (::viewModelFactory.isInitialized) viewModelFactory.onProspectusOpened()
            } catch (e: Exception) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(mutualFund.prospectusUrl))
                startActivity(i)
            }
        }
    }

    private fun onProspectusDialogOk(dialog: DialogInterface, which: Int) {
    }

    /**
     * Chart value formatter that appends a percent sign to AppUtils.formatDecimal output; for pie
     * labels it returns an empty string when the value is exactly zero.
     */
    private class PercentFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return AppUtils.formatDecimal(value) + "%"
        }

        override fun getPieLabel(value: Float, pieEntry: PieEntry?): String {
            return if (value != 0f) getFormattedValue(value) else ""
        }
    }
}
