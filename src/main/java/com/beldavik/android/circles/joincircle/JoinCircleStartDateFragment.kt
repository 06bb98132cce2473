/*
 * Lets the user pick a circle plan's start date, either today or a date from a picker limited to
 * today through the experience's maximum start date, and then see the amount to be debited before
 * continuing. The view model comes from the host activity's store, so its state is shared with
 * other fragments of that activity that use the same store. Picking a date stores it in the view
 * model and registers one planState observer. A successful result rounds and stores the amount,
 * shows the continue button and builds the debit text. Continue then shows a deadline dialog whose
 * Ok button navigates to the travel summary.
 */
package com.beldavik.android.circles.joincircle

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.JoinCircleStartDateBinding
import app.util.hideView as hide
import app.util.hideView as makeInvisible
import app.util.navigateSafely as navigateTo
import app.util.setViewAlpha as show
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showNoticeDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import models.CircleExperience
import responses.RiskProfileQuestionArgs
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class JoinCircleStartDateFragment : Hilt_JoinCircleStartDateFragment(R.layout.fragment_join_circle_start_date) {
    private var _binding: JoinCircleStartDateBinding? = null
    /**
     * Guards against adding a second planState observer each time a date is picked; onDestroyView
     * resets it so the next view registers again.
     */
    private var isObservingPlan = false
    /**
     * Store and factory both come from the activity, so every fragment of that activity gets the
     * same JoinCircleViewModel instance.
     */
    private val viewModelLazy: Lazy<JoinCircleViewModel> = createViewModelLazy(
        JoinCircleViewModel::class,
        ViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    private val viewModel: JoinCircleViewModel
        get() = this.viewModelLazy.value
    /**
     * Valid only between onViewCreated and onDestroyView; the !! throws if a callback touches it
     * outside that window.
     */
    private val binding: JoinCircleStartDateBinding
        get() = this._binding!!

    private fun observePlanState() {
        if (isObservingPlan) return
        isObservingPlan = true
        // Tied to viewLifecycleOwner, so the observer is dropped with the view, and LiveData
        // replays the latest planState as soon as it becomes active.
        viewModel.planState.observe(viewLifecycleOwner) {
            handlePlanState(it)
        }
    }

    /**
     * A null state matches no branch and is ignored.
     */
    private fun handlePlanState(state: Resource<RiskProfileQuestionArgs>?) {
        when (state) {
            is LoadingState -> {
                setLoading(true)
            }
            is ResourceSuccess -> {
                setLoading(false)
                // Throws if a success carries null data or, below, a null amount. For an amount of
                // 1234.5, 1234.5 / 100 = 12.345, ceil gives 13, times 100 gives 1300.0, and the
                // stored string is "1300.0" because it is a Double.
                state.data!!.let { data ->
                    if (data.status == "1") {
                        // Round the amount up to the nearest hundred
                        viewModel.setAmount(
                            ceil(data.amount!! / 100.toDouble()).times(100).toString(),
                        )

                        binding.continueButton.show()
                        // The try builds a styled message, and the catch falls back to the same
                        // words without spans; the try's value is the builder returned by the last
                        // append.
                        binding.debitText.text = try {
                            val spannable = SpannableStringBuilder()
                                .append("You will be debited a sum of ")
                            val dorColor =
                                ContextCompat.getColor(requireContext(), R.color.google_green)
                            val greenTextSpan =
                                ForegroundColorSpan(dorColor)
                            // Records where the currency sign and amount begin, so the bold and
                            // green spans cover only that part.
                            val boldStart = spannable.length
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            spannable.append(
                                resources.getString(R.string.naira_sign) + AppUtils.formatNaira(viewModel.amount)
                            )
                            // INCLUSIVE_EXCLUSIVE keeps text appended after the amount, such as
                            // the period, out of the span.
                            spannable.setSpan(
                                boldSpan,
                                boldStart,
                                spannable.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )

                            spannable.setSpan(
                                greenTextSpan,
                                boldStart,
                                spannable.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                            )
                            // The styled text lowercases the period, but the fallback text uses it
                            // as received.
                            spannable.append(" " + data.period!!.lowercase())
                        } catch (e: Exception) {
                            SpannableStringBuilder()
                                .append("You will be debited a sum of ${resources.getString(R.string.naira_sign)}${AppUtils.formatNaira(viewModel.amount)} ${data.period!!}")
                        }
                    } else {
                        // A status other than "1" leaves the continue button hidden, and shows an
                        // error only when a message is present.
                        data.errorMessage?.let {
                            showError(it)
                        }
                    }
                }
            }
            is ErrorState -> {
                setLoading(false)
                showError(state.message)
            }
            is ResourceEmpty -> {
                setLoading(false)
                showNoticeDialog(childFragmentManager)
            }
        }
    }

    /**
     * A null experience leaves the buttons without listeners; each new emission replaces the
     * earlier listeners.
     */
    private fun bindPlanGroup(planGroup: CircleExperience?) {
        if (planGroup != null) {
            binding.continueButton.setOnClickListener { btnView ->
                showDeadlineDialog(planGroup, btnView)
            }

            binding.todayButton.setOnClickListener { todayView ->
                selectTodayStart(todayView)
            }
            binding.pickDateButton.setOnClickListener { pickDateView ->
                onPickDateClick(pickDateView)
            }
        }
    }

    /**
     * The amount is bolded the same way as in handlePlanState. The dialog must be confirmed with
     * Ok before navigation happens; dismissing it any other way stays on this screen.
     */
    private fun showDeadlineDialog(planGroup: CircleExperience, btnView: View?) {
        val message = try {
            val spannable = SpannableStringBuilder()
                .append("The payment deadline for this experience is ")
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = spannable.length

            spannable.append(AppUtils.formatDeadline(planGroup.paymentDeadline))

            spannable.setSpan(
                boldSpan,
                boldStart,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            spannable.append(". Ensure to have finished paying by the said date as money paid is not refundable.")
        } catch (e: Exception) {
            SpannableStringBuilder()
                .append("The payment deadline for this experience is ${AppUtils.formatDeadline(planGroup.paymentDeadline)}. Ensure to have finished paying by the said date as money paid is not refundable.")
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Please Note")
            .setMessage(message)
            .setPositiveButton(
                "Ok"
            ) { _, _ ->
                findNavController()
                    .navigateTo(R.id.action_joinCircleStartDateFragment_to_joinCircleTravelSummaryFragment)
            }
            .show()
    }

    /**
     * Hides continue until a fresh plan result arrives for the new date.
     */
    private fun selectTodayStart(view: View) {
        binding.continueButton.hide()
        // Uses the same year-month-day pattern that onDateSelected builds, so the view model
        // always gets one date format.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        viewModel.setStartDate(today)

        // Observation starts on the first selection, and later calls return at once because of the
        // guard.
        observePlanState()
        binding.todayText.text = AppUtils.formatDisplayDate(today)
        binding.todayText.visibility = View.VISIBLE
        binding.preferredDateText.visibility = View.GONE

        binding.todayCheck.show()
        binding.preferredDateCheck.makeInvisible()
    }

    private fun onPickDateClick(view: View) {
        showDatePicker()
    }

    private fun showDatePicker() {
        // Reads back the display-formatted date of the last pick, so the picker reopens on it; if
        // parsing yields null, it opens on today.
        val preferredDate = binding.preferredDateText.text.toString()
        // Starting from now makes past dates unselectable.
        val minDate = Calendar.getInstance()
        val maxDate = AppUtils.parseCalendar(viewModel.circleExperience.value?.maxStartDate)
        val defaultDate = Calendar.getInstance()

        AppUtils.parseDateInput(preferredDate)?.let { date ->
            val year = AppUtils.getYear(date)!!.toInt()
            val month = AppUtils.getMonth(date)!!.toInt()
            val day = AppUtils.getDayOfMonth(date)!!.toInt()

            defaultDate[Calendar.YEAR] = year
            // Calendar.MONTH is zero-based, so the parsed month is reduced by one.
            defaultDate[Calendar.MONTH] = month - 1
            defaultDate[Calendar.DAY_OF_MONTH] = day
        }

        val datePickerDialog = DatePickerDialog.newInstance({ dialog, year, monthOfYear, dayOfMonth ->
            onDateSelected(dialog, year, monthOfYear, dayOfMonth)
        }, defaultDate)

        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2)
        datePickerDialog.setMinDate(minDate)
        datePickerDialog.setMaxDate(maxDate)
        datePickerDialog.dismissOnPause(true)
        datePickerDialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        datePickerDialog.show(childFragmentManager, "planStartDateDialog")
    }

    private fun onDateSelected(date: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker reports zero-based months, so 0 is incremented to 1 before padding.
        val selectedDate = "$year-${AppUtils.padZero(monthOfYear.inc().toString())}-${AppUtils.padZero(dayOfMonth.toString())}"

        binding.preferredDateCheck.show()
        binding.todayCheck.makeInvisible()
        binding.todayText.visibility = View.GONE

        binding.continueButton.hide()
        binding.preferredDateText.text = AppUtils.formatDisplayDate(selectedDate)
        binding.preferredDateText.visibility = View.VISIBLE

        binding.preferredDateCheck.show()
        viewModel.setStartDate(selectedDate)

        observePlanState()
    }

    /**
     * While loading, the button shows a progress spinner with "Fetching..." and is then hidden.
     * Stopping restores the "Continue" text but does not reveal the button; only a successful
     * result does that.
     */
    private fun setLoading(show: Boolean) {
        val btn = binding.continueButton
        if (show) {
            btn.showProgress {
                buttonText = "Fetching..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            btn.hide()
        } else {
            btn.hideProgress("Continue")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view.
        _binding = null
        isObservingPlan = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this._binding = JoinCircleStartDateBinding.bind(view)

        // Continue stays hidden until a plan result succeeds.
        binding.continueButton.hide()

        // The buttons get their listeners only once the experience is known, since the deadline
        // dialog needs it.
        viewModel.circleExperience.observe(viewLifecycleOwner) {
            bindPlanGroup(it)
        }
    }
}
