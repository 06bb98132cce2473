/*
 * Lets the user pick a plan's maturity date and stores it in the activity-scoped
 * PlanCreationViewModel as a yyyy-MM-dd string. The date comes either from preset chips that add a
 * fixed number of days to today, or from a date picker limited to 90 to 730 days after the start
 * date. onViewCreated sets the start date, then wires one of two modes chosen by
 * isCustomDataDisabled. In one mode, handleState renders server results from paymentLive, and a
 * rate breakdown dialog is fed by plans. In the other, an estimate is computed locally whenever
 * withdrawalDateLive changes. Continue navigates to the review step.
 */
package com.beldavik.android.savings.createplan

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.children
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.InterestEstimateBinding
import app.util.AppHelper
import app.format.formatAmount
import app.format.formatMoney
import app.format.formatCurrency
import app.format.formatPercent
import app.util.hideView
import app.util.setViewAlpha
import app.util.dpToPx
import app.util.navigateSafely
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment

import com.beldavik.android.R
import com.beldavik.android.data.network.models.FVResponse
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import dagger.hilt.android.AndroidEntryPoint

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import breakdown.BreakdownAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject

@AndroidEntryPoint
class CreatePlanMaturityDateFragment : Hilt_CreatePlanMaturityDateFragment(R.layout.fragment_create_plan_maturity_date) {

    /**
     * Non-null only between onViewCreated and onDestroyView, and binding throws if read outside
     * that window. Observers stop in time because they are registered with viewLifecycleOwner.
     */
    private var _binding: InterestEstimateBinding? = null
    private val binding get() = _binding!!

    // Scoped to the activity, not the fragment.
    private val viewModel by createViewModelLazy(
        viewModelClass = PlanCreationViewModel::class,
        storeProducer = ActivityViewModelStoreProvider(this),
        extrasProducer = CreationExtrasProvider(null, this),
        factoryProducer = ActivityViewModelFactoryProvider(this),
    )
    /**
     * Reused by every preset chip. Each branch resets it to now before adding days, so offsets
     * never stack across taps.
     */
    private val maturityCalendar: Calendar = Calendar.getInstance()
    /**
     * Kept as a single instance that routes every paymentLive emission to handleState.
     */
    private val paymentObserver = Observer<Resource<*>> { handleState(it) }

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment no longer holds the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = InterestEstimateBinding.bind(view)

        // The same pattern is used for the strings built in onDatePicked, so preset and picked
        // dates share one form. Because this runs on every view creation, returning to the screen
        // resets the start date to the current day.
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Today is the plan's start date.
        viewModel.setStartDate(format.format(Date()))

        // In this branch the rate and estimate come from view model live data. Picking a date here
        // only calls setWithdrawalDate.
        if (viewModel.isCustomDataDisabled) {
            // Built once per view and reused as the breakdown dialog's content. Its adapter is
            // replaced each time plans emits.
            val dialogView = RecyclerView(requireContext()).apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                setPadding(left, context.dpToPx(12f), right, context.dpToPx(12f))
            }
            val breakdownDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle("Rate Breakdown")
                .setView(dialogView)
                .setPositiveButton("GOT IT") { _, _ -> }
                .create()

            // Tapping the rate text reopens the same dialog instance, which shows whatever
            // breakdown was loaded last.
            binding.interestRateText.setOnClickListener {
                breakdownDialog.show()
            }

            // Expects data to be a JsonObject whose values are objects with tenure and rate
            // fields. Keys are ignored, and entries become (tenure, rate) pairs in iteration
            // order. Null data leaves the previous adapter in place, and a non-object value makes
            // asJsonObject throw.
            viewModel.plans.observe(viewLifecycleOwner, Observer {
                (it.data as JsonObject?)?.let { rateResponse ->
                    val data = rateResponse.entrySet().map { entry ->
                        val value = entry.value.asJsonObject
                        val duration = entry.value.asJsonObject.get("tenure").asString
                        val rate = value.get("rate").asString
                        Pair(duration, rate)
                    }
                    dialogView.adapter = BreakdownAdapter(data)
                }
            })

            // Loading, data, error and dialog states of the estimate request are all rendered by
            // handleState.
            viewModel.paymentLive.observe(viewLifecycleOwner, paymentObserver)
        } else {
            // This branch has no breakdown dialog, so the rate label's drawables are cleared and
            // the rate uses the dark text color.
            binding.interestRateText.setCompoundDrawables(null, null, null, null)
            binding.interestRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            viewModel.withdrawalDateLive.observe(viewLifecycleOwner, Observer {
                // Null or empty dates, such as before any chip is chosen, leave the estimate group
                // hidden.
                if (it.isNullOrEmpty()) return@Observer
                binding.interestRateGroup.visibility = View.VISIBLE
                binding.interestRate.text = getString(R.string.interest_free)
                // Automated plans multiply the per-period amount by the number of periods that
                // AppHelper.countPeriods finds between startDate and the chosen date for the
                // frequency.
                if (viewModel.isAutomated) {
                    val periods = AppHelper.countPeriods(
                        viewModel.startDate,
                        it,
                        viewModel.frequency.toString()
                    )
                    // For example, 12 periods and a koboAmount of 500000 give 12 × 500000 / 100 =
                    // 60000.0 before formatAmount.
                    val estimatedValue =
                        (periods * viewModel.koboAmount.toDouble()) / 100
                    binding.estimatedAmount.text =
                        requireActivity().resources.getString(R.string.naira_sign) + estimatedValue.formatAmount()

                    // Dark-colored spans highlight the amount, frequency and period count, and
                    // then the maturity date, inside the sentence.
                    binding.interestSummary.text = buildSpannedString {
                        append("This estimate assumes you save ")

                        inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))) {
                            append("${"\u20A6" + viewModel.koboAmount.toDouble().formatCurrency()} ${viewModel.frequency}, ${periods} times")
                        }

                        append(" between today and your maturity date, ")
                        inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))) {
                            append("${AppHelper.formatMediumDate(viewModel.withdrawalDateLive.value)}.")
                        }
                    }
                } else {
                    // A non-automated plan shows only the single amount, with an empty summary.
                    binding.interestSummary.text = ""
                    binding.estimatedAmount.text = requireActivity().resources.getString(R.string.naira_sign) + viewModel.koboAmount.toDouble().formatCurrency()
                }
                // Reached only after a non-empty date arrives, so the continue button's alpha is
                // set once a maturity date exists.
                binding.continueButton.setViewAlpha()
            })
        }

        // Assumes every child of maturityDateChips is a Chip. A chip whose text matches no branch
        // is only checked.
        binding.maturityDateChips.children.forEach { chip ->
            (chip as Chip).setOnClickListener {
                chip.isChecked = true
                when (chip.text.toString()) {
                    "3 months" -> {
                        // Presets count fixed days from now, not calendar months: 3 months is 90
                        // days, 1 year is 365 and 2 years is 730. This is the same span the picker
                        // allows.
                        maturityCalendar.time = Date()
                        maturityCalendar.add(Calendar.DAY_OF_YEAR, 90)
                        val date = format.format(maturityCalendar.time)
                        viewModel.setWithdrawalDate(date)
                    }

                    "6 months" -> {
                        maturityCalendar.time = Date()
                        maturityCalendar.add(Calendar.DAY_OF_YEAR, 180)
                        val date = format.format(maturityCalendar.time)
                        viewModel.setWithdrawalDate(date)
                    }

                    "9 months" -> {
                        maturityCalendar.time = Date()
                        maturityCalendar.add(Calendar.DAY_OF_YEAR, 270)
                        val date = format.format(maturityCalendar.time)
                        viewModel.setWithdrawalDate(date)
                    }

                    "1 year" -> {
                        maturityCalendar.time = Date()
                        maturityCalendar.add(Calendar.DAY_OF_YEAR, 365)
                        val date = format.format(maturityCalendar.time)
                        viewModel.setWithdrawalDate(date)
                    }

                    "2 years" -> {
                        maturityCalendar.time = Date()
                        maturityCalendar.add(Calendar.DAY_OF_YEAR, 730)
                        val date = format.format(maturityCalendar.time)
                        viewModel.setWithdrawalDate(date)
                    }

                    "Let me choose" -> {
                        // The custom path sets no date here. onDatePicked stores it once the user
                        // picks a day in the picker.
                        showDatePicker()
                        return@setOnClickListener
                    }
                }
            }
        }

        // Navigation to the review step does not check here that a date was chosen.
        binding.continueButton.setOnClickListener {
            findNavController().navigateSafely(
                R.id.action_createPlanMaturityDateFragment_to_createPlanReviewFragment
            )
        }
    }

    private fun showDatePicker(
    ) {
        // Bounds are counted from the stored start date rather than from today, matching the
        // chips' 90 to 730 day range. If parsing returns null, the bound stays null.
        val minDate = AppHelper.parseCalendar(viewModel.startDate)
        minDate?.add(Calendar.DAY_OF_YEAR, 90)

        val maxDate = AppHelper.parseCalendar(viewModel.startDate)
        maxDate?.add(Calendar.DAY_OF_YEAR, 730)

        // Start the picker at the current maturity date, if one is set.
        val today = Calendar.getInstance()
        // Requires the stored date to yield a year, month and day. A null from any of these
        // helpers throws through !!.
        viewModel.withdrawalDateLive.value?.let { date ->
            val year = AppHelper.getYear(date)!!.toInt()
            val month = AppHelper.getMonth(date)!!.toInt()
            val day = AppHelper.getDayOfMonth(date)!!.toInt()

            // The stored month is 1-based while Calendar months are 0-based, so a stored 03
            // becomes index 2.
            today.set(year, month - 1, day)
        }

        val datePicker = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                onDatePicked(
                    view,
                    year,
                    monthOfYear,
                    dayOfMonth
                )
            },
            today
        )
        datePicker.setVersion(DatePickerDialog.Version.VERSION_2)
        datePicker.setMinDate(minDate)
        datePicker.setMaxDate(maxDate)
        // The picker is dismissed when the host pauses rather than kept open.
        datePicker.dismissOnPause(true)
        datePicker.setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        // Shown through the child fragment manager under a fixed tag.
        datePicker.show(childFragmentManager, "planWithdrawalDateDialog")
    }

    private fun onDatePicked(
        view: DatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {

        // The picker reports 0-based months, so monthOfYear 0 becomes 1 before padding. By the
        // same padding, dayOfMonth 5 becomes 05.
        val paddedMonth = AppHelper.padZero((monthOfYear + 1).toString())
        val paddedDay = AppHelper.padZero(dayOfMonth.toString())

        // yyyy-MM-dd with zero-padded month and day
        val date = "$year-$paddedMonth-$paddedDay"
        // Uses the same setter as the preset chips, so withdrawalDateLive observers react the same
        // way to either path.
        viewModel.setWithdrawalDate(date)
    }

    // Renders the states of the future-value estimate request.
    private fun handleState(it: Resource<*>) {
        when (it) {
            is LoadingState -> {
                // While the request runs, the button shows its progress style and hideView is
                // applied to it.
                showProgress(true)
                binding.continueButton.hideView()
            }
            is DataResource -> {
                showProgress(false)
                // A null payload skips rendering. A payload of any type other than FVResponse
                // throws on the cast.
                val res = it.data as FVResponse?
                res?.let { response ->
                    val duration = response.numberOfPeriods
                        .toInt()

                    binding.interestRateGroup.visibility = View.VISIBLE
                    // The server-supplied rate replaces any earlier label, using formatPercent's
                    // output followed by % p.a.
                    binding.interestRate.text =
                        "${response.interestRate.toDouble().formatPercent()}% p.a."

                    binding.estimatedAmount.text =
                        requireActivity().getResources()
                            .getString(R.string.naira_sign) + " " + response.futureValue.toDouble().formatCurrency()

                    val spanned = buildSpannedString {
                        append("This estimate assumes you save ")

                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTextDark
                                )
                            )
                        ) {
                            // Non-automated plans read just once. Otherwise the server's
                            // numberOfPeriods, converted to Int, supplies the count.
                            append("${"\u20A6" + viewModel.koboAmount.toDouble().formatCurrency()} ${if (viewModel.isAutomated) "${viewModel.frequency}, ${duration} times" else "just once"}")
                        }

                        append(" between today and your maturity date, ")
                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTextDark
                                )
                            )
                        ) {
                            append("${AppHelper.formatMediumDate(viewModel.withdrawalDateLive.value)}.")
                        }
                    }

                    binding.interestSummary.text = spanned

                    binding.continueButton.setViewAlpha()
                }
            }
            is ErrorState -> {
                showProgress(false)
                // Errors only stop the progress and show a snackbar, so any earlier estimate text
                // stays on screen.
                showErrorSnackbarForFragment(this, it.message)
            }
            is DialogState -> {
                showProgress(false)
                // Shows the sheet imported under the alias showDialog on the child fragment
                // manager.
                childFragmentManager.showDialog()
            }
            else -> {
            }
        }
    }

    /**
     * Used by every handleState branch. Hiding restores the fixed Continue label, replacing the
     * Fetching... text set by ProgressStyleInitializer.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            binding
                .continueButton
                .showProgress(ProgressStyleInitializer(binding.continueButton))
        } else {
            binding
                .continueButton
                .hideProgress("Continue")
        }
    }
}
