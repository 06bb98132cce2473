/*
 * Shows a savings plan's projected one-year balance as a bottom sheet and lets the user move that
 * balance into mutual funds. When the observed plan arrives, bindPlan computes a maturity date
 * and, unless a request is already loading or has produced data, calls loadStats. loadStats swaps
 * the observed rate request held in chartData and drives the proceed button, the projected figures
 * and the chart from its loading, data and error states. On error the proceed button becomes a
 * retry that calls loadStats again. The proceed action reads the latest balance summary and plan
 * values, which are observed in onViewCreated.
 */
package com.beldavik.android.savings.withdrawal

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import app.binding.SavingsToInvestmentProjectionBinding
import app.format.formatCurrency
import app.format.formatAmount
import app.format.formatPercent
import app.util.AppHelper
import app.util.MaturedPlanPayment
import app.util.hideView
import app.util.getTrimmedText
import app.util.navigateSafely
import app.util.setViewAlpha
import app.util.showErrorSnackbar
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.InterestRateResponse
import com.beldavik.android.data.models.Plan
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.beldavik.android.user.other.addmoney.RecommendedMutualFundListingFragment
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

@AndroidEntryPoint
class SavingsToInvestmentProjectionFragment : Hilt_SavingsToInvestmentProjectionFragment() {

    /**
     * Holds the binding from onCreateView; the binding getter throws if it is read while this is
     * null.
     */
    private var _binding: SavingsToInvestmentProjectionBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared by every bindPlan call, which resets it to the current time before adding a year, so
     * earlier calls leave nothing behind.
     */
    private val calendar = Calendar.getInstance()
    /**
     * The LiveData of the current rate request. bindPlan reads its value to avoid a second
     * request, and loadStats detaches its observers before replacing it.
     */
    private var chartData: LiveData<Resource<InterestRateResponse>>? = null

    private val planViewModel: PlanViewModel by activityViewModels()
    private val balanceViewModel: BalanceSummaryViewModel by activityViewModels()

    /**
     * Called for each non-null plan the plan LiveData emits, so it can run more than once while
     * the view exists.
     */
    private fun bindPlan(plan: Plan) {
        // Produces strings such as 2025-03-14. The same string is later given to
        // AppHelper.formatLongDate for display.
        val df = SimpleDateFormat("yyyy-MM-dd")
        val amount = plan.balance.getTrimmedText()
        binding.planAmount.text = "${getString(R.string.naira_sign)} ${AppHelper.formatKobo(plan.balance)}"

        // set savings maturity date to one calendar year from today
        calendar.time = Date()
        // For example, a current date of 14 March 2024 becomes 14 March 2025. Calendar moves 29
        // February to 28 February when the target year has no leap day.
        calendar.add(Calendar.YEAR, 1)

        val maturityDate = df.format(calendar.time)

        val data = chartData?.value
        val dataResource = chartData?.value
        // Both values are the same LiveData value. A request starts only when there is no request
        // yet or the last one ended in ErrorState or DialogState, so a repeated plan emission does
        // not refetch.
        if (data !is LoadingState && dataResource !is DataResource<*>) {
            loadStats(amount, maturityDate)
        }
    }

    /**
     * The amount and maturity date are captured by the observer and click listeners below, so
     * retries reuse the values from the bindPlan call that started the request.
     */
    private fun loadStats(
        amount: String,
        maturityDate: String,
    ) {
        // stop observing the results of a previous request
        chartData?.removeObservers(viewLifecycleOwner)

        // Both date arguments are today's date in yyyy-MM-dd form, and maturityDate is not passed
        // to the request.
        chartData = planViewModel.getPlanSummary(
            AppHelper.formatNow("yyyy-MM-dd"),
            AppHelper.formatNow("yyyy-MM-dd")
        )

        chartData?.observe(
            viewLifecycleOwner
        ) { result ->
            when (result) {
                is LoadingState -> {
                    // Shows progress on the proceed button while loading. This does not set a
                    // click listener, so the handler from any earlier DataResource or error state
                    // stays attached.
                    setProgress(show = true)
                    binding.chart.setNoDataText("Loading chart...")
                    binding.chart.clear()

                    // hide elements that requires chart data
                    binding.projectedBalanceGroup.visibility = View.INVISIBLE
                    binding.chartDataGroup.visibility = View.INVISIBLE
                }
                is DataResource -> {
                    // A DataResource whose data is null changes nothing, so the loading state's
                    // hidden groups and progress stay as they were.
                    val data = result.data
                    if (data != null) {
                        setProgress(show = false)

                        // add action to proceed button
                        binding.proceedBtn.setOnClickListener {
                            // balances below 100 can't be transferred
                            if (amount.toDouble() < 100.0) {
                                // This check uses the amount captured when the request started,
                                // not a balance read at click time.
                                showErrorSnackbar(
                                    "Your balance is too low for transfer to mutual funds",
                                    binding.proceedBtn,
                                )
                            } else {
                                // Both values are read when the button is tapped, not when the
                                // projection loaded. If either is null, the tap does nothing.
                                val investments = balanceViewModel.balanceSummaryResults.value?.data?.investments

                                val plan = planViewModel.planLiveData.value?.data

                                if (investments != null && plan != null) {
                                    // The listing sheet opens only when both fund lists are
                                    // non-empty. If either list is empty, the flow goes to the
                                    // top-up navigation graph, with the plan passed as the payment
                                    // method.
                                    if (!investments.nairaFunds.isEmpty && !investments.dollarFunds.isEmpty) {
                                        activity?.also {
                                            RecommendedMutualFundListingFragment.show(
                                                it.supportFragmentManager,
                                                MaturedPlanPayment(
                                                    plan.id,
                                                    plan.balance.toDouble(),
                                                ),
                                                sessionId = UUID.randomUUID().toString(),
                                                entryPoint = "savings",
                                            )

                                            // this fragment should no longer be active
                                            this@SavingsToInvestmentProjectionFragment.dismissAllowingStateLoss()
                                        }
                                    } else {
                                        this.findNavController()
                                            .navigateSafely(
                                                R.id.action_savingsToInvestmentProjectionFragment_to_nav_graph_top_up_investment,
                                                bundleOf("paymentMethod" to MaturedPlanPayment(
                                                    plan.id,
                                                    plan.balance.toDouble(),
                                                ))
                                            )
                                    }
                                }
                            }
                        }

                        // Treats the rate as a fraction added to one. For example, a rate of 0.1
                        // on an amount of 5000 gives 1.1 × 5000 = 5500.0, and that Double's string
                        // form goes to both formatters below.
                        val projectedValue = (data.emergencyInterestRate.toDouble() + 1) * amount.toDouble()
                        binding.balanceNaira.text = projectedValue.toString().formatCurrency()
                        binding.balanceKobo.text = projectedValue.toString().formatAmount()

                        // Builds a two-colour line: a muted "Projection at" followed by the rate
                        // and "% p.a." in green.
                        binding.subText.text = buildSpannedString {
                            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                append("Projection at ")
                            }

                            color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                                append("${data.emergencyInterestRate.toDouble().formatPercent()}% p.a.")
                            }
                        }

                        binding.maturityDate.text = AppHelper.formatLongDate(maturityDate)

                        // set data items visibilities
                        binding.projectedBalanceGroup.visibility = View.VISIBLE
                        binding.chartDataGroup.visibility = View.VISIBLE

                        // Restores the button label that showFetchButton may have replaced after
                        // an earlier error.
                        binding.proceedBtn.hideProgress("Transfer to mutual funds")
                        binding.proceedBtn.setViewAlpha()

                        // Only the 100 threshold in renderChart uses this amount. The plotted
                        // points are the same for every balance.
                        renderChart(amount.toDouble())
                    }
                }
                is ErrorState, is DialogState -> {
                    // Both failure states are handled alike: the progress ends, the chart shows an
                    // error message, and the proceed button becomes a retry.
                    setProgress(show = false)
                    binding.chart.setNoDataText("Unable to fetch chart data")
                    binding.chart.invalidate()

                    showFetchButton(
                        amount,
                        maturityDate,
                    )
                }
            }
        }
    }

    private fun onBalanceChanged(result: Resource<BalanceSummary>) {

    }

    private fun showFetchButton(
        amount: String,
        maturityDate: String,
    ) {
        // Overwrites the proceed button's label and click handler. A later DataResource sets both
        // back.
        binding.proceedBtn.text = "Fetch Projection"
        binding.proceedBtn.setOnClickListener {
            loadStats(amount, maturityDate)
        }
    }

    /**
     * Runs at the end of onViewCreated. LiveData delivers only to observers whose view lifecycle
     * has started, so the chart is configured before bindPlan or renderChart can run.
     */
    private fun setupChart() {
        val chart = binding.chart

        chart.setMaxHighlightDistance(300f)
        chart.setNoDataText("Loading chart...")
        chart.setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        chart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))

        // Zero offsets let the plot fill the whole view with no margin for axis labels, which are
        // all turned off below.
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)
        chart.setDrawBorders(false)

        // chart axis
        chart.xAxis.apply {
            isEnabled = true
            setTextSize(12f)
            setAvoidFirstLastClipping(true)
            textColor = ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
            setDrawGridLinesBehindData(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
        }

        chart.axisLeft.apply {
            setDrawGridLines(false)
            setDrawGridLinesBehindData(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
            // Fixes the top of the scale at 100, which is exactly the largest value renderChart
            // plots (10 × 10).
            setAxisMaximum(100f)
        }

        chart.axisRight.apply {
            setDrawGridLines(false)
            setDrawGridLinesBehindData(false)
            setDrawLabels(false)
            setDrawAxisLine(false)
            setAxisMaximum(100f)
        }

        // chart legend
        val legend = chart.legend
        legend.apply {
            setTextSize(12f)
            isEnabled = false
            textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        }

        // chart interaction
        chart.isDoubleTapToZoomEnabled = false
        chart.setPinchZoom(false)
        // Dragging stays enabled while both zoom gestures are off.
        chart.isDragEnabled = true
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)

        chart.invalidate()
    }

    private fun renderChart(amount: Double) {
        // no chart for balances below 100
        if (amount < 100.0) {
            binding.chart.setNoDataText("")
            binding.chart.invalidate()
        } else {
            val lineDataSet = mutableListOf<Entry>().apply {
                // Eleven points on y = x², from (0, 0) to (10, 100), a fixed rising curve. For
                // example, index 4 gives (4, 16).
                for (index in 0..10) {
                    add(
                        Entry(
                            index.toFloat(),
                            index.toFloat() * index.toFloat(),
                        )
                    )
                }
            }

            val lowerSet = LineDataSet(lineDataSet, "").apply {
                setColor(ContextCompat.getColor(requireContext(), R.color.colorSkyBlue))
                mode = LineDataSet.Mode.CUBIC_BEZIER
                // A small intensity keeps the cubic curve close to the straight segments between
                // points.
                setCubicIntensity(0.05f)
                setDrawValues(false)
                setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                setDrawHighlightIndicators(true)
                setLineWidth(1.8f)
                setDrawCircleHole(false)
                setDrawFilled(true)
                setDrawHorizontalHighlightIndicator(false)
                // Both highlight lines are turned off even though highlight indicators are enabled
                // above, so no crosshair lines are drawn.
                setDrawVerticalHighlightIndicator(false)
                setCircleRadius(4f)
                val fillTint = ContextCompat.getColor(requireContext(), R.color.sky_blue_t4)
                setCircleColor(fillTint)

                // fade the fill from the tint to transparent
                fillDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        fillTint,
                        androidx.core.graphics.ColorUtils.setAlphaComponent(fillTint, 0),
                    )
                )
            }

            binding.chart.run {
                data = LineData(lowerSet)

                // Replacing the data and animating over 200 ms redraws the curve each time a
                // DataResource arrives.
                animateX(200)
                invalidate()
            }
        }
    }

    /**
     * The progress state shows a "Fetching rates..." spinner label. The idle state brings back the
     * "Transfer to mutual funds" label.
     */
    private fun setProgress(show: Boolean) {
        binding.proceedBtn.apply {
            if (show) {
                showProgress {
                    buttonText = "Fetching rates..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView()
            } else {
                setViewAlpha()
                hideProgress("Transfer to mutual funds")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom sheet dialog theme, which the dialog check in onViewCreated
        // depends on.
        this.setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SavingsToInvestmentProjectionBinding.inflate(inflater, container, false)
        this._binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = this.dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                // Opens the sheet fully expanded. Skipping the collapsed state means dragging down
                // goes straight to hidden instead of stopping at the peek height.
                setState(BottomSheetBehavior.STATE_EXPANDED)
                setSkipCollapsed(true)
            }
        }

        // observe the balance summary; its value is read when proceeding
        balanceViewModel.balanceSummaryResults.observe(viewLifecycleOwner, ::onBalanceChanged)

        // Registered before setupChart runs, but values arrive only once the view lifecycle has
        // started, so bindPlan always sees a configured chart.
        planViewModel.planLiveData.observe(
            viewLifecycleOwner,
        ) { result ->
            val plan = result?.data
            if (plan != null) {
                bindPlan(plan)
            }
        }

        // initialize chart
        setupChart()
    }
}
