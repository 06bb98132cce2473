/*
 * Lets the user pick a maturity date for rolling over a savings plan, shows the projected balance
 * for that date, and hands off to a details dialog. When the view is created, the binding and
 * chart are set up and the fragment starts observing the shared plan LiveData, which drives
 * bindPlan. A chip click or a date-picker choice calls applyMaturityDate. For interest-free plans
 * that step only shows the date; otherwise it requests a projection and, on data, fills the
 * balance and rate, draws the chart and arms the continue button. The nullable binding, the reused
 * calendar and the replaceable chartData are shared state across these callbacks.
 */
package com.beldavik.android.savings.withdrawal

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.beldavik.android.R
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.network.models.FVResponse
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProjectedBalanceBinding
import app.format.formatCurrency
import app.format.formatPercent
import app.format.formatRounded
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.PlanFrequency as Frequency
import app.util.setViewAlpha as animateAlpha
import app.util.hideView
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showPinDialog
import app.util.getTrimmedText as trimmedText

/**
 * The class implements RolloverListener so the dialog it opens can call onRollover back on this
 * fragment.
 */
@AndroidEntryPoint
class RolloverFragment : Hilt_RolloverFragment(R.layout.fragment_rollover), RolloverDetailsDialogFragment.RolloverListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; callers go through requireBinding, which
     * throws once it is null.
     */
    private var binding: ProjectedBalanceBinding? = null
    /**
     * Shared by every chip click and reset to the current time before each use, so day offsets
     * never pile up.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Holds the latest projection request so its observers can be detached before a new one
     * starts; otherwise an older response could still overwrite the views.
     */
    private var chartData: LiveData<Resource<FVResponse>>? = null

    private val planViewModel: PlanViewModel by activityViewModels()

    /**
     * Runs on every non-null plan emission, reassigning all chip listeners, and ends by clicking
     * chip4 so a default date is applied at once.
     */
    private fun bindPlan(plan: Plan) = with(requireBinding()) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // This string is passed unchanged to calculateReturns and the dialog, and
        // drawProjectionChart parses it with toFloat, so a non-numeric value throws there.
        val koboAmount = plan.balance.trimmedText()
        val isInterestFree = plan.isInterestFree

        // Interest-free plans skip the projection request: the current balance is shown directly
        // and the chart views are hidden.
        if (isInterestFree) {
            currencySign.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0f
            }
            balanceNaira.text = plan.balance.formatCurrency()
            balanceKobo.text = plan.balance.formatRounded()

            chartDataGroup.visibility = View.GONE
            chart.visibility = View.GONE
            projectedBalanceGroup.visibility = View.VISIBLE
        } else {
            // Only planAmount is filled here; the balance fields wait for the projection response
            // in applyMaturityDate.
            planAmount.text = "${getString(R.string.naira_sign)} ${AppHelper.formatKobo(plan.category)}"
        }

        maturityDateChips.children.forEach { chip ->
            (chip as Chip).setOnClickListener {
                chip.isChecked = true
                // Matching uses the chip label text, so a renamed label falls into else and does
                // nothing; for example, "6 months" gives 180 days from today.
                val noOfDays = when (chip.text.toString()) {
                    "3 months" -> 90
                    "6 months" -> 180
                    "9 months" -> 270
                    "1 year" -> 365
                    "2 years" -> 730
                    "Let me choose" -> {
                        showDatePicker(koboAmount, isInterestFree)
                        return@setOnClickListener
                    }
                    else -> return@setOnClickListener
                }
                // Resetting to now makes each click measure from today rather than from the
                // previous selection.
                calendar.time = Date()
                calendar.add(Calendar.DAY_OF_YEAR, noOfDays)
                val date = dateFormat.format(calendar.time)
                applyMaturityDate(koboAmount, date, isInterestFree)
            }
        }

        // A programmatic click runs the same listener, so the first projection request starts
        // without user input.
        chip4.performClick()
    }

    /**
     * maturityDate must be in yyyy-MM-dd form, because drawProjectionChart parses it and compares
     * it with today's date in that format.
     */
    private fun applyMaturityDate(koboAmount: String, maturityDate: String, isInterestFree: Boolean) {
        if (isInterestFree) {
            requireBinding().maturityDate1.text = AppHelper.formatMediumDate(maturityDate)
            requireBinding().maturityDate1Group.visibility = View.VISIBLE
            requireBinding().continueButton.animateAlpha()

            requireBinding().continueButton.setOnClickListener {
                // Interest-free rollovers pass "0" as the rate, since no projection with a rate
                // was fetched.
                RolloverDetailsDialogFragment.show(
                    childFragmentManager,
                    koboAmount,
                    "0",
                    maturityDate,
                    this@RolloverFragment
                )
            }
        } else {
            // Detaching the previous LiveData first means only the newest date's response updates
            // the views.
            chartData?.removeObservers(viewLifecycleOwner)

            // Arguments are today's date, the chosen maturity date, false, the ONETIME frequency
            // name and the amount string.
            chartData = planViewModel.calculateReturns(
                AppHelper.formatNow("yyyy-MM-dd"), maturityDate, false, Frequency.ONETIME.toString(), koboAmount
            )
            chartData?.observe(viewLifecycleOwner) { fvResponse ->
                when (fvResponse) {
                    is LoadingState -> {
                        // While loading, the old chart and balance are hidden and the button shows
                        // a spinner with a status label.
                        requireBinding().chart.setNoDataText("Loading chart...")
                        requireBinding().chart.clear()
                        requireBinding().projectedBalanceGroup.visibility = View.INVISIBLE
                        requireBinding().chartDataGroup.visibility = View.INVISIBLE
                        requireBinding().continueButton.showProgress {
                            buttonText = "Fetching rates..."
                            progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
                        }
                    }
                    is DataResource -> {
                        // A DataResource with null data changes nothing, so the views stay as the
                        // loading branch left them.
                        fvResponse.data?.let { data ->
                            requireBinding().balanceNaira.text = data.futureValue.formatCurrency()
                            requireBinding().balanceKobo.text = data.futureValue.formatRounded()
                            requireBinding().subText.text = buildSpannedString {
                                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                    append("Projection at ")
                                }
                                color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                                    append("${data.interestRate.toDouble().formatPercent()}% p.a.")
                                }
                            }
                            requireBinding().maturityDate.text = AppHelper.formatMediumDate(maturityDate)
                            requireBinding().projectedBalanceGroup.visibility = View.VISIBLE
                            requireBinding().chartDataGroup.visibility = View.VISIBLE
                            requireBinding().continueButton.hideProgress("Continue")

                            requireBinding().continueButton.animateAlpha()
                            // The chart is drawn only after the data arrives, using the amount
                            // string parsed as a float.
                            requireBinding().chart.drawProjectionChart(koboAmount.toFloat(), maturityDate)
                            // The listener captures this response's interest rate, so the dialog
                            // receives the rate for the date currently shown.
                            requireBinding().continueButton.setOnClickListener {
                                RolloverDetailsDialogFragment.show(
                                    childFragmentManager,
                                    koboAmount,
                                    data.interestRate,
                                    maturityDate,
                                    this@RolloverFragment
                                )
                            }
                        }
                    }
                    is ErrorState -> {
                        // On error the button's spinner is removed and a snackbar shows the
                        // message, but the continue listener is not replaced here.
                        requireBinding().chart.setNoDataText("Unable to fetch chart data...")
                        requireBinding().continueButton.hideProgress("Continue")
                        showErrorSnackbarForFragment(fvResponse.message)
                    }
                    is DialogState -> {
                        requireBinding().chart.setNoDataText("Unable to fetch chart data...")
                        requireBinding().continueButton.hideProgress("Continue")
                        // DialogState opens a bottom sheet through the showPinDialog alias instead
                        // of a snackbar.
                        childFragmentManager.showPinDialog()
                    }
                }
            }
        }
    }

    /**
     * The picker range of 90 to 730 days from today matches the shortest and longest preset chips.
     */
    private fun showDatePicker(koboAmount: String, isInterestFree: Boolean) {
        val startDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 90)
        }
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 730)
        }
        // The picker's monthOfYear is zero-based, hence the +1; for example, a monthOfYear of 2
        // becomes "03".
        DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                // Month and day are zero-padded to match the yyyy-MM-dd format
                applyMaturityDate(
                    koboAmount,
                    "$year-${AppHelper.padZero((monthOfYear + 1).toString())}-${AppHelper.padZero(dayOfMonth.toString())}",
                    isInterestFree
                )
            }, startDate
        ).apply {
            vibrate(true)
            setMinDate(startDate)
            setMaxDate(maxDate)
            setAccentColor(ContextCompat.getColor(this@RolloverFragment.requireContext(), R.color.colorPrimaryDark))
        }.show(childFragmentManager, "withdrawalDateDialog")
    }

    /**
     * Labels, grid lines, axis lines, the legend and the description are turned off and the
     * viewport offsets are zero, so the filled curve covers the whole view.
     */
    private fun setupChart() = with(requireBinding().chart) {
        setMaxHighlightDistance(300f)
        setNoDataText("Select a maturity date to see your projected balance.")
        setNoDataTextTypeface(
            ResourcesCompat.getFont(
                requireContext(), R.font.circular_medium
            )
        )
        setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
        setViewPortOffsets(0f, 0f, 0f, 0f)
        setDrawBorders(false)

        xAxis.apply {
            isEnabled = true
            textSize = 12f
            setAvoidFirstLastClipping(true)
            textColor = ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive)
            typeface = ResourcesCompat.getFont(
                requireContext(), R.font.circular_medium
            )
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
        }

        axisLeft.apply {
            setDrawZeroLine(false)
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // The curve's largest y value is below 730. At 730 days the bound is sqrt(730), which
            // truncates to 27; x steps by 2 up to 26, giving a peak of 676.
            axisMaximum = 730f
        }
        axisRight.apply {
            setDrawZeroLine(false)
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            axisMaximum = 730f
        }

        legend.apply {
            textSize = 12f
            isEnabled = false
            textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            typeface = ResourcesCompat.getFont(
                requireContext(), R.font.circular_medium
            )
        }
        setDoubleTapToZoomEnabled(false)
        setPinchZoom(false)
        setDragEnabled(true)
        description.isEnabled = false
        setTouchEnabled(true)
        invalidate()
    }

    /**
     * parseCalendar results are force-unwrapped, so an unparsable date throws. duration is the
     * whole number of days from today to maturity.
     */
    private fun LineChart.drawProjectionChart(amount: Float, maturityDate: String) {
        val maturityMillis = AppHelper.parseCalendar(maturityDate)!!.timeInMillis
        val todayMillis = AppHelper.parseCalendar(AppHelper.formatNow("yyyy-MM-dd"))!!.timeInMillis
        val duration = TimeUnit.MILLISECONDS.toDays(maturityMillis - todayMillis).toFloat()
        // Amounts below 100 get no curve; the no-data text is blanked so the empty chart shows
        // nothing.
        if (amount >= 100f) {
            val daysInYear = 365f
            // Plot y = x² up to a bound that grows with the number of days until maturity
            val upperBound = sqrt((daysInYear + (duration - 90) * daysInYear / 640).toDouble()).toInt()
            val yVals = buildList {
                // The step is an integer division. With a bound of 19 the step is 1, giving 20
                // points; with 27 it is 2, giving 0 to 26.
                for (x in 0..upperBound step upperBound / 10) {
                    val point = x.toFloat()
                    add(Entry(point, point * point))
                }
            }
            // A cubic line with no circles or value labels, filled with a gradient that fades from
            // colorAccentLightGreen to fully transparent at the bottom.
            val dataSet = LineDataSet(yVals, "").apply {
                color = ContextCompat.getColor(requireContext(), R.color.colorGreen)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.05f
                setDrawValues(false)
                highLightColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark)
                setDrawHighlightIndicators(true)
                lineWidth = 1.8f
                setDrawCircles(false)
                setDrawFilled(true)
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(false)
                circleRadius = 4f
                val bg = ContextCompat.getColor(requireContext(), R.color.colorAccentLightGreen)
                fillColor = bg
                fillDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(bg, ColorUtils.setAlphaComponent(bg, 0))
                )
            }
            // Replacing data swaps out any earlier curve, and animateX draws it left to right over
            // 200 ms.
            data = LineData(dataSet)
            animateX(200)
            invalidate()
        } else {
            setNoDataText("")
            invalidate()
        }
    }

    /**
     * The dialog calls this after a rollover, and the fragment then leaves through the activity's
     * back dispatcher.
     */
    override fun onRollover() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onDestroyView() {
        // Clearing the binding drops the view references held after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before anything below calls requireBinding.
        binding = ProjectedBalanceBinding.bind(view)
        // The continue button is hidden until applyMaturityDate reveals it with animateAlpha.
        requireBinding().continueButton.hideView()
        // The progress-button library needs the button bound here before showProgress and
        // hideProgress can be used on it.
        bindProgressButton(requireBinding().continueButton)
        requireBinding().continueButton.attachTextChangeAnimator()
        planViewModel.planLiveData.observe(viewLifecycleOwner) { plan ->
            plan?.data?.let { bindPlan(it) }
        }

        setupChart()
    }

    /**
     * Throws a NullPointerException if called after onDestroyView or before onViewCreated.
     */
    private fun requireBinding() = binding!!
}
