/*
 * Shows a mutual fund's detail screen: name, provider, risk level, logo, a collapsible
 * description, a return figure, and either a price-history line chart or a table of up to three
 * yearly returns. Data comes from a view model scoped to the activity; when the fund emits,
 * bindFundDetails picks the chart or table branch, and two observers call bindReturns once both
 * fund and price are present, whichever arrives first. Time-range buttons swap which price-history
 * LiveData is observed, and currentLiveData keeps a single source attached at a time. The dollar
 * flag and the kobo price are saved to the session helper, and the nested marker view reads the
 * flag back to pick the currency symbol.
 */
package com.beldavik.android.mutualfunds.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import app.util.AppHelper as AppUtils
import app.util.UserSessionHelper as CustomDataSource
import app.format.formatPercent
import app.util.navigateTo
import common.onDetailsLoaded
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMutualFundDetailsMainBinding
import com.github.mikephil.charting.data.Entry
import java.text.DecimalFormat
import javax.inject.Inject
import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.MutualFund
import resource.Resource
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class MutualFundDetailsMainFragment :
    Hilt_MutualFundDetailsMainFragment(R.layout.fragment_mutual_fund_details_main) {
    /**
     * Used as a string key/value store: this fragment writes "fundPriceKobo" and "isDollar", and
     * PriceMarkerView reads "isDollar" back through its fragment reference.
     */
    @Inject
    lateinit var customDataSource: CustomDataSource

    /**
     * Non-null only between onViewCreated and onDestroyView; outside that window the binding
     * getter throws, so every callback that touches views is tied to viewLifecycleOwner.
     */
    private var _binding: FragmentMutualFundDetailsMainBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance and the data it has loaded are shared
     * across fragments of that activity and survive this view being recreated.
     */
    private val viewModel: MutualFundViewModel by activityViewModels()

    /**
     * Lives on the fragment rather than the view, so if the user expanded the description, later
     * rebinds of the fund keep showing the full text instead of the truncated version.
     */
    private var descriptionExpanded = false

    /**
     * Holds the price-history source currently observed, so that the next range switch can detach
     * priceObserver from it first; otherwise an older range could still emit and redraw the chart.
     */
    private var currentLiveData: LiveData<Resource<List<FundPrice>>>? = null

    fun setDescriptionExpanded(expanded: Boolean) {
        descriptionExpanded = expanded
    }


    override fun onDestroyView() {
        // Dropping the binding stops the fragment, which may stay on the back stack, from holding
        // on to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMutualFundDetailsMainBinding.bind(view)
        // The fund callback returns early until fund data exists. If the price arrived first, the
        // price observer below would have bailed out for lack of a fund, so the returns are bound
        // here instead.
        viewModel.mutualFund.onDetailsLoaded(viewLifecycleOwner) { resource ->
            val mutualFund = resource?.data ?: return@onDetailsLoaded
            bindFundDetails(mutualFund)
            viewModel.price.value?.data?.let { price ->
                bindReturns(price, mutualFund)
            }
        }

        // Mirror of the fund callback: binds returns only when a fund is already loaded, so
        // bindReturns runs whatever order fund and price arrive in.
        viewModel.price.observe(viewLifecycleOwner) { priceResource ->
            val price = priceResource?.data ?: return@observe
            val mutualFund = viewModel.mutualFund.value?.data ?: return@observe
            bindReturns(price, mutualFund)
        }

        binding.amfiRegd.setOnClickListener {
            openWhatIsMutualFund(it)
        }

        // The per-button listeners are attached further down, so this initial check fires none of
        // them. The first chart comes from bindFundDetails calling getPriceHistory() with its
        // default argument.
        binding.timeGroup.check(R.id.one_month)
        binding.timeGroup.isSingleSelection = true

        // Placeholder text shown by the chart until drawPriceChart gives it data, styled with the
        // app font and the inactive text color.
        binding.priceChart.setNoDataText("Loading price history...")
        val typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        binding.priceChart.setNoDataTextTypeface(typeface)
        binding.priceChart.setNoDataTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
        binding.viewMore.setOnClickListener {
            openMoreDetails(it)
        }

        // Each range listener acts only on becoming selected. With single selection, picking a
        // button also unchecks the previous one, and that uncheck event is ignored. The number
        // passed to getPriceHistory is the only difference between the five listeners.
        binding.timeWeek.addOnCheckedChangeListener { button, isSelected ->
            if (isSelected) {
                timber.log.Timber.d("1 clicked")
                binding.priceChart.h()
                // The old source must be detached before currentLiveData is replaced, or its
                // reference is lost and it keeps feeding priceObserver. The !! on the next lines
                // cannot fail because the field was just assigned.
                currentLiveData?.removeObserver(priceObserver)
                currentLiveData = viewModel.getPriceHistory(30)
                currentLiveData!!.observe(viewLifecycleOwner, priceObserver)
            }
        }

        binding.timeMonths.addOnCheckedChangeListener { button, isSelected ->
            if (isSelected) {
                timber.log.Timber.d("2 clicked")
                binding.priceChart.h()
                currentLiveData?.removeObserver(priceObserver)
                currentLiveData = viewModel.getPriceHistory(90)
                currentLiveData!!.observe(viewLifecycleOwner, priceObserver)
            }
        }

        binding.fourMonths.addOnCheckedChangeListener { button, isSelected ->
            if (isSelected) {
                timber.log.Timber.d("3 clicked")
                binding.priceChart.h()
                currentLiveData?.removeObserver(priceObserver)
                currentLiveData = viewModel.getPriceHistory(120)
                currentLiveData!!.observe(viewLifecycleOwner, priceObserver)
            }
        }

        binding.timeYear.addOnCheckedChangeListener { button, isSelected ->
            if (isSelected) {
                timber.log.Timber.d("4 clicked")
                binding.priceChart.h()
                currentLiveData?.removeObserver(priceObserver)
                currentLiveData = viewModel.getPriceHistory(366)
                currentLiveData!!.observe(viewLifecycleOwner, priceObserver)
            }
        }

        // The All button passes 0; how that value is read is decided inside getPriceHistory.
        binding.timeAll.addOnCheckedChangeListener { button, isSelected ->
            if (isSelected) {
                timber.log.Timber.d("5 clicked")
                binding.priceChart.h()
                currentLiveData?.removeObserver(priceObserver)
                currentLiveData = viewModel.getPriceHistory(0)
                currentLiveData!!.observe(viewLifecycleOwner, priceObserver)
            }
        }
    }

    /**
     * One shared observer instance, so removeObserver can find and detach it when the range
     * changes. Null or empty lists, and resources that are not a DataResource, are never drawn.
     * The non-empty check also protects drawPriceChart, whose min/max lookups would throw on an
     * empty list.
     */
    private val priceObserver = Observer<Resource<List<FundPrice>>> { resource ->
            val prices = resource.data
            if (!prices.isNullOrEmpty()) {
                if (resource is ResourceSuccess) {
                    drawPriceChart(prices, false, null)
                }
            }
        }

    /**
     * Fills up to three rows from the end of the array: the last element always goes into row 3,
     * and earlier ones into rows 2 and 1. For example, with 5 elements, rows 3, 2 and 1 get
     * indices 4, 3 and 2. With fewer than 3 elements, the unused rows keep their layout content.
     */
    private fun showHistoricalReturns(performaceData: com.google.gson.JsonArray) {
        val numYears = performaceData.size()

        // An empty array leaves the whole table as laid out.
        if(numYears == 0) return

        val format = DecimalFormat()
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2
        when (numYears) {
            1 -> {
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, performaceData.get(0).asJsonObject)
            }
            2 -> {
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, performaceData.get(1).asJsonObject)
                bindReturnRow(binding.historicalReturns.year2, binding.historicalReturns.returns2, performaceData.get(0).asJsonObject)
            }
            3 -> {
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, performaceData.get(2).asJsonObject)
                bindReturnRow(binding.historicalReturns.year2, binding.historicalReturns.returns2, performaceData.get(1).asJsonObject)
                bindReturnRow(binding.historicalReturns.year1, binding.historicalReturns.returns1, performaceData.get(0).asJsonObject)
            }
            else -> {
                // Covers 4 or more elements; only the last three are shown, and anything earlier
                // is dropped.
                bindReturnRow(binding.historicalReturns.year3, binding.historicalReturns.returns3, performaceData.get(numYears - 1).asJsonObject)
                bindReturnRow(binding.historicalReturns.year2, binding.historicalReturns.returns2, performaceData.get(numYears - 2).asJsonObject)
                bindReturnRow(binding.historicalReturns.year1, binding.historicalReturns.returns1, performaceData.get(numYears - 3).asJsonObject)
            }
        }
    }

    /**
     * Needs both "year" and "annual_return" keys on the object; a missing key makes get return
     * null and the chained call throw. "annual_return" is a fraction scaled by 100, so 0.1234
     * shows as "12.34%" in green, and zero or negative values show in red.
     */
    private fun bindReturnRow(yearView: TextView, annualReturnView: TextView, toLast: com.google.gson.JsonObject) {
        val format = DecimalFormat()
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2

        yearView.text = toLast.get("year").asString

        if(!toLast.get("annual_return").isJsonNull) {
            val annualReturn = toLast.get("annual_return").asDouble * 100
            annualReturnView.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    requireContext(),
                    if (annualReturn <= 0) R.color.colorRed
                    else R.color.colorGreen
                )
            )
            // DecimalFormat uses the default locale, so grouping and decimal separators follow the
            // device; 1234.5 renders as "1,234.50" in an English locale.
            annualReturnView.text = "${format.format(annualReturn)}%"
        } else {
            annualReturnView.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccentGrey
                )
            )
        }
    }

    private fun bindReturns(
        price: FundPrice,
        mutualFund: MutualFund
    ) {
        // The kobo price is stored as its string form so other screens can read it from the
        // session helper.
        val paidLastkobo = price.paidLastKobo
        customDataSource.save("fundPriceKobo", paidLastkobo.toString())
        // Funds with annual returns show the annual figure; all others show year-to-date. The
        // color test scales by 100, which does not change the sign, so any value at or below zero
        // is red.
        val ytDreturn = if (mutualFund.hasAnnualReturns) price.annualReturn else price.ytdReturn
        binding.ytd.text = "${ytDreturn.formatPercent()}%"
        binding.ytd.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                if (ytDreturn * 100 <= 0) R.color.colorRed else R.color.colorGreen
            )
        )
    }

    /**
     * Runs on every fund emission. The annual-returns branch hides the chart and shows the yearly
     * table; the other branch loads the default price history into the chart.
     */
    private fun bindFundDetails(
        p: MutualFund
    ) {
        if (p.hasAnnualReturns) {
            binding.priceChart.visibility = View.GONE
            binding.performanceHint.visibility = View.GONE
            binding.historicalReturns.root.visibility = View.VISIBLE
            viewModel.returns.observe(
                viewLifecycleOwner
            ) {
                val returnsData = it.data
                if (returnsData != null && !returnsData.m()) showHistoricalReturns(returnsData)
            }
        } else {
            // Detaching first keeps repeated fund emissions from stacking observers on several
            // price sources.
            currentLiveData?.removeObserver(priceObserver)
            currentLiveData = viewModel.getPriceHistory()
            currentLiveData!!.observe(viewLifecycleOwner,
                priceObserver
            )
        }
        // Stored as "1" or "0"; PriceMarkerView compares against "1". INVISIBLE, rather than GONE,
        // keeps the info view's space in the layout.
        if (p.isDollar) {
            customDataSource.save("isDollar", "1")
            binding.dollarInfo.visibility = View.VISIBLE
        } else {
            customDataSource.save("isDollar", "0")
            binding.dollarInfo.visibility = View.INVISIBLE
        }

        val format = DecimalFormat()
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2

        // Tapping "more" swaps in the full description and sets the flag, so later rebinds keep it
        // expanded.
        val moreClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                binding.description.text = p.description
                setDescriptionExpanded(true)
            }
        }
        // Collapsed text is the first 100 characters plus "... more", even when the description is
        // shorter. For a 100-character description the result is 108 characters long, and the span
        // range from 103 to 108 covers " more".
        val descriptionArray: String = p.description.take(100) + "... more"
        val spannableString = SpannableStringBuilder(descriptionArray)
        spannableString.setSpan(
            moreClickableSpan,
            spannableString.length - "more".length - 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val foregroundColorSpan = ForegroundColorSpan(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorTextBlue
            )
        ) // Make the sub-string colored when not clicked.
        // The color span uses the same range, so exactly the clickable " more" is tinted.
        spannableString.setSpan(
            foregroundColorSpan,
            spannableString.length - "more".length - 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        binding.description.text = if (descriptionExpanded) p.description else spannableString
        binding.displayName.text = p.displayName
        binding.provider.text = "by ${p.provider}"

        // Only levels 1 to 3 are handled; any other value leaves the risk label and icon as laid
        // out, and the description below becomes empty.
        when (p.riskLevel) {
            1 -> {
                binding.riskLevel.text = getString(R.string.low_risk)
                binding.riskIcon.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_risk_level_conservative,
                        null
                    )
                )
            }
            2 -> {
                binding.riskLevel.text = getString(R.string.medium_risk)
                binding.riskIcon.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_risk_level_balanced,
                        null
                    )
                )
            }
            3 -> {
                binding.riskLevel.text = getString(R.string.high_risk)
                binding.riskIcon.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_risk_level_aggressive,
                        null
                    )
                )
            }
        }

        AppUtils.loadFundLogo(requireContext(), p.logo, binding.fundLogo)

        binding.riskDescription.text = when (p.riskLevel) {
            1 -> "This fund invests in instruments like treasury bills. Daily, you earn shares of the fund's returns on your current balance. These accumulated returns are paid into your Stash when due."
            2 -> "Daily, the fund 's unit price changes. These changes determine your returns. For example, if the price was ₦100 yesterday and ₦120 today, you have gained ₦20. However, there can be losses. "
            3 -> "This fund invests your money in stocks of top firms. The returns are based on daily changes in the price of the stocks. However, there can be losses."
            else -> ""
        }

        binding.asset.text =
            "You can claim your investment at anytime by selling your units of this fund."

        if (p.hasAnnualReturns) {
            // Three trailing spaces are appended, and the ImageSpan covers the last two of them,
            // so the question icon replaces them and one space separates it from the text. Unknown
            // payout frequencies fall back to "Quarterly" here.
            val textWithIcon = SpannableStringBuilder()
                .append("Annual Returns (Paid ${
                    when(p.payoutFrequency) {
                        1 -> "Quarterly"
                        2 -> "Bi-Annually"
                        3 -> "Yearly"
                        else -> "Quarterly"
                    }
                })" + "   ")
            textWithIcon.setSpan(
                ImageSpan(requireContext(), R.drawable.ic_question, ImageSpan.ALIGN_BASELINE),
                textWithIcon.length - 2, textWithIcon.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.annualReturnsInfo.text = textWithIcon
            binding.annualReturnsInfo.setOnClickListener {
                com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Annual Returns")
                    .setMessage(
                        "This shows the total returns for the fund over the past 12 months. However, it doesn’t " +
                                "guarantee what the funds will earn in the next 12 months."
                    )
                    .setPositiveButton("GOT IT") { _, _ ->

                    }
                    .show()
            }
        } else {
            // Unlike the annual branch, frequency 0 is labelled capital appreciation, and unknown
            // values get a bare space instead of a default.
            val textWithIcon = SpannableStringBuilder()
                .append(
                    "YTD Returns ${
                        when(p.payoutFrequency) {
                            0 -> "(Capital Appreciation)"
                            1 -> "(Paid Quarterly)"
                            2 -> "(Paid Bi-Annually)"
                            3 -> "(Paid Yearly)"
                            else -> " "
                        }
                    }" + "   "
                )
            textWithIcon.setSpan(
                ImageSpan(requireContext(), R.drawable.ic_question, ImageSpan.ALIGN_BASELINE),
                textWithIcon.length - 2, textWithIcon.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.annualReturnsInfo.text = textWithIcon
            binding.annualReturnsInfo.setOnClickListener {
                com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                    .setTitle("YTD")
                    .setMessage(
                        "YTD: Year-To-Date return shows the change in the " +
                                "unit price of this fund from the beginning of this year to today."
                    )
                    .setPositiveButton("GOT IT") { _, _ ->

                    }
                    .show()
            }

        }
    }

    /**
     * Entries are sorted by date and numbered 0..n-1 along x, with paidLast as the value, so the x
     * axis counts positions rather than dates. priceObserver calls this with scatter false and
     * popup null; when scatter is true, popup must be non-null or the !! below throws.
     */
    private fun drawPriceChart(
        priceList: List<FundPrice>,
        scatter: Boolean,
        popup: List<Entry>?
    ) {
        val entries = ArrayList<Entry>()
        var index = 0
        priceList
            .sortedWith(compareBy { it.date })
            .forEach {
                entries.add(Entry(index++.toFloat(), it.paidLast))
            }

        // Set on every draw so the scatter branch can override it and a later line draw restores
        // it.
        binding.performanceHint.text = "Price History"
        if (scatter) {
            entries.addAll(popup!!)
            binding.timeGroup.visibility = View.GONE
            binding.performanceHint.text = "Historical performance of annual returns"
        } else {
            binding.timeGroup.visibility = View.VISIBLE
        }
        val fundPricesData = com.github.mikephil.charting.data.LineDataSet(entries, "")
        fundPricesData.W0(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimaryDark
            )
        )

        fundPricesData.t1(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
        fundPricesData.r1(0.05f)
        fundPricesData.Z0(false)
        fundPricesData.i1(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorTextDark
            )
        )
        fundPricesData.b1("Performance")
        fundPricesData.j1(true)

        fundPricesData.n1(1.8f)
        fundPricesData.s1(false)
        fundPricesData.k1(false)

        fundPricesData.l1(false)
        fundPricesData.q1(4f)
        fundPricesData.p1(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorTextDark
            )
        )

        fundPricesData.m1(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimaryDark
            )
        )

        val chartData = com.github.mikephil.charting.data.LineData(fundPricesData)
        binding.priceChart.setMaxHighlightDistance(300F)
        binding.priceChart.data = chartData
        binding.priceChart.setDrawBorders(false)
        // The !! is safe only because priceObserver never passes an empty list.
        val maxY = entries.maxByOrNull { it.c() }!!.c()
        val minY = entries.minByOrNull { it.c() }!!.c()

        // The padding passed to U is 1.5 times the spread of the c() values. For values from 100
        // to 120, the range is 20 and the padding 30; identical values give 0.
        val rawPriceRange = maxY - minY
        val additionalPadding = 1.5F * rawPriceRange
        binding.priceChart.U(
            additionalPadding, additionalPadding,
            com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT
        )

        val xAxis = binding.priceChart.xAxis

        xAxis.g(true)
        xAxis.K(entries.size)

        xAxis.i(12f)

        if (scatter) {
            xAxis.J(1f)
        }

        xAxis.R(true)
        xAxis.h(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorTextDarkInactive
            )
        )
        xAxis.j(
            androidx.core.content.res.ResourcesCompat.getFont(
                requireContext(),
                R.font.circular_medium
            )
        )
        // Axis labels are truncated to whole numbers, matching the integer positions used for x.
        xAxis.N(WholeNumberFormatter())
        xAxis.H(false)

        xAxis.I(scatter)
        xAxis.F(false)

        xAxis.S(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)

        binding.priceChart.legend

        val yAxisLeft = binding.priceChart.axisLeft
        yAxisLeft.G(false)
        yAxisLeft.H(false)
        yAxisLeft.I(false)
        yAxisLeft.F(false)
        val yAxisRight = binding.priceChart.axisRight
        yAxisRight.G(false)
        yAxisRight.H(false)
        yAxisRight.I(false)
        yAxisRight.F(false)

        val l = binding.priceChart.legend
        l.i(12f)
        l.g(false)
        l.h(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimaryDark
            )
        )
        l.j(
            androidx.core.content.res.ResourcesCompat.getFont(
                requireContext(),
                R.font.circular_medium
            )
        )

        binding.priceChart.setDoubleTapToZoomEnabled(false)
        binding.priceChart.setPinchZoom(false)
        binding.priceChart.setDragEnabled(true)
        binding.priceChart.description.g(false)
        binding.priceChart.setTouchEnabled(true)
        // The marker gets a list sorted the same way as the entries, so list order matches the
        // order in which the entries were numbered.
        val mv = PriceMarkerView(
            priceList
                .sortedWith(compareBy { it.date }),
            this,
            binding.priceChart.context
        )
        binding.priceChart.marker = mv
        binding.priceChart.invalidate()
    }

    /**
     * Holds a fragment reference only to read the dollar flag from the fragment's session helper.
     */
    class PriceMarkerView(
        private val prices: List<FundPrice>,
        private val fragment: MutualFundDetailsMainFragment,
        context: Context
    ) : com.github.mikephil.charting.components.MarkerView(
        context,
        R.layout.marker_layout
    ) {
        private val screenWidth = context.resources.displayMetrics.widthPixels
        private var isOnLeftSide = true

        /**
         * The price text is entry.c() divided by 100 with two fixed decimals, so 12345 shows as
         * "123.45" with "$" or "₦" in front. The TextView with id date receives the price, and the
         * one with id description receives the formatted date. It also sets isOnLeftSide, which
         * getOffset reads afterwards.
         */
        override fun b(entry: Entry, highlight: com.github.mikephil.charting.highlight.Highlight) {
            val format = DecimalFormat()
            format.maximumFractionDigits = 2
            format.minimumFractionDigits = 2

            val date = prices[(entry.i()).toInt()].date
            val currency = if (fragment.customDataSource.get("isDollar") == "1") "$" else "₦"

            findViewById<TextView>(R.id.date).text =
                "Price: $currency ${format.format(entry.c()/100)}"
            findViewById<TextView>(R.id.description).text = AppUtils.formatDate(date)

            // The marker points right when the highlight is in the left half of the screen
            isOnLeftSide = highlight.i() < (screenWidth / 2)
            findViewById<LinearLayout>(R.id.linearLayout).background =
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    context, if (isOnLeftSide)
                        R.drawable.ic_caret_right
                    else R.drawable.ic_caret
                )

            // Exactly one of the two groups is visible, chosen by the same side test as the
            // background.
            findViewById<View>(R.id.leftGroup).visibility = if (isOnLeftSide) View.VISIBLE else View.INVISIBLE
            findViewById<View>(R.id.rightGroup).visibility = if (isOnLeftSide) View.INVISIBLE else View.VISIBLE

            super.b(entry, highlight)
        }

        /**
         * With isOnLeftSide, offset.c is -50; otherwise it is 50 minus the view width, for example
         * -150 for a 200-pixel marker. offset.d is 25 minus the height. It relies on isOnLeftSide
         * having been set by b for the current highlight.
         */
        override fun getOffset(): com.github.mikephil.charting.utils.MPPointF {
            val offset = super.getOffset()
            offset.c = if (isOnLeftSide) {
                -50f
            } else {
                -width.toFloat() + 50f
            }
            offset.d = -height.toFloat() + 25
            return offset
        }
    }

    private fun openWhatIsMutualFund(it: View) {
        // Opens the explanatory activity in a new screen rather than navigating within this graph.
        startActivity(Intent(requireContext(), WhatIsMutualFundActivity::class.java))
    }

    private fun openMoreDetails(it: View) {
        // Goes through the navigateTo helper with the action id that leads to the more-details
        // fragment.
        findNavController().navigateTo(
            R.id.action_mutualFundDetailsMainFragment_to_mutualFundMoreDetailsFragment
        )
    }

    /**
     * toLong truncates toward zero, so 3.9 shows as "3" and -2.7 as "-2".
     */
    class WholeNumberFormatter : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun f(value: Float): String {
            return value.toLong().toString()
        }
    }

}
