/*
 * Lets the user pick a date range for an account statement and requests it from the
 * activity-scoped PlanViewModel. Three presets (last week, month and quarter) and a custom range
 * picker each write startDate and endDate as yyyy-MM-dd strings. They then call selectTick, which
 * keeps one tick visible at a time. Submit requires both dates, puts the button into a progress
 * state and observes the result of requestStatement. handleStatementState maps loading, success,
 * error and empty states onto the button, a dialog, a snackbar or a sheet. On success, dismissing
 * the dialog finishes the activity.
 */
package com.beldavik.android.savings.statement

import app.util.hideView as hide
import app.util.hideView as makeInvisible
import app.util.setViewAlpha as show
import app.util.showNoInternetSheet as showEmptyState
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDateRangeBinding
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@AndroidEntryPoint
class DateRangeFragment : Hilt_DateRangeFragment(R.layout.fragment_date_range) {

    private val viewModel: PlanViewModel by activityViewModels()

    private var binding: FragmentDateRangeBinding? = null
    private val fragmentBinding get() = binding!!

    /**
     * Formats in the device's default time zone; the custom picker uses its own UTC formatter
     * instead.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Both stay null until an option is chosen, and onSubmitClick refuses to submit while either
     * is null.
     */
    var startDate: String? = null
    var endDate: String? = null

    /**
     * The tick currently shown, or null before the first choice.
     */
    private var selectedTick: ImageView? = null

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDateRangeBinding.bind(view)

        fragmentBinding.lastWeekOption.setOnClickListener { onLastWeekClick(it) }
        fragmentBinding.lastMonthOption.setOnClickListener { onLastMonthClick(it) }
        fragmentBinding.lastQuarterOption.setOnClickListener { onLastQuarterClick(it) }
        fragmentBinding.chooseDateOption.setOnClickListener { onDateRangeClick(it) }
        fragmentBinding.submitButton.setOnClickListener { onSubmitClick(it) }

        // Labels are computed once per view creation. Calendar.add clamps the day of month, so
        // going back one month from the 31st into a 30-day month lands on the 30th.
        val lastWeek = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val lastQuarter = Calendar.getInstance().apply { add(Calendar.MONTH, -3) }
        fragmentBinding.lastWeekLabel.text = "${AppUtils.formatDisplayDate(dateFormat.format(lastWeek.time))} to today"
        fragmentBinding.lastMonthLabel.text = "${AppUtils.formatDisplayDate(dateFormat.format(lastMonth.time))} to today"
        fragmentBinding.lastQuarterLabel.text = "${AppUtils.formatDisplayDate(dateFormat.format(lastQuarter.time))} to today"
    }

    /**
     * The end is now and the start is seven days earlier, both as local dates.
     */
    private fun onLastWeekClick(view: View) {
        val calendar = Calendar.getInstance()
        endDate = dateFormat.format(calendar.time)

        calendar.add(Calendar.DATE, -7)
        startDate = dateFormat.format(calendar.time)

        selectTick(fragmentBinding.lastWeekTick)
    }

    private fun onLastMonthClick(view: View) {
        val calendar = Calendar.getInstance()
        endDate = dateFormat.format(calendar.time)

        calendar.add(Calendar.MONTH, -1)
        startDate = dateFormat.format(calendar.time)

        selectTick(fragmentBinding.lastMonthTick)
    }

    private fun onLastQuarterClick(view: View) {
        val calendar = Calendar.getInstance()
        endDate = dateFormat.format(calendar.time)

        calendar.add(Calendar.MONTH, -3)
        startDate = dateFormat.format(calendar.time)

        selectTick(fragmentBinding.lastQuarterTick)
    }

    private fun onDateRangeClick(view: View) {
        val calendar = Calendar.getInstance()
        // Built fresh on each click, so a new picker is shown every time.
        val builder = MaterialDatePicker.Builder.dateRangePicker().apply {
            setTheme(R.style.MaterialCalendarTheme)
        }

        val today = Calendar.getInstance()
        // Sets the end of the picker's calendar range to the current time.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setEnd(today.timeInMillis)
            .build()
        builder.setCalendarConstraints(constraintsBuilder)

        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            // The range picker reports selected days as UTC midnight millis. Formatting in UTC
            // keeps the chosen day, whereas the local formatter could give the previous day west
            // of UTC.
            val utcFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // The selection is a pair of nullable longs; !! throws if either end is missing.
            calendar.timeInMillis = it.first!!
            startDate = utcFormat.format(calendar.time)

            calendar.timeInMillis = it.second!!
            endDate = utcFormat.format(calendar.time)

            // Shown only for the custom range; selectTick hides it again when another option is
            // picked.
            fragmentBinding.chosenRangeText.text = picker.headerText
            fragmentBinding.chosenRangeText.visibility = View.VISIBLE

            selectTick(fragmentBinding.chooseDateTick)
        }
        picker.show(childFragmentManager, null)
    }

    private fun onSubmitClick(view: View) {
        // Nothing is requested until both ends are set.
        if (startDate === null || endDate === null) {
            Toast.makeText(context, "Error, date range not selected", Toast.LENGTH_SHORT).show()
            return
        }

        // Same effect as setSubmitLoading(true), applied at once rather than waiting for the
        // LoadingState.
        fragmentBinding.submitButton.showProgress {
            buttonText = "Submitting..."
            progressColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        }

        hide(fragmentBinding.submitButton)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.requestStatement(startDate!!, endDate!!).observe(viewLifecycleOwner) {
            handleStatementState(it)
        }
    }

    private fun handleStatementState(resource: Resource<Any>?) {
        // A null or unlisted resource type matches no branch and changes nothing.
        when (resource) {
            is LoadingState -> setSubmitLoading(true)

            is ResourceSuccess -> {
                // Pops this fragment first, then shows the dialog on the still-valid context.
                parentFragmentManager.popBackStack()
                setSubmitLoading(false)
                AlertDialogBuilder(requireContext())
                    .setPositiveButton("OK") { _, _ -> }
                    .setOnDismissListener {
                        // Any dismissal, by OK or otherwise, finishes the host activity.
                        activity?.finish()
                    }
                    .setTitle("Check your email")
                    .setMessage("You have submitted a request for the account statement for this plan. Please check your email for the statement.")
                    .show()
            }

            is ErrorState -> {
                setSubmitLoading(false)
                // A null message restores the button but shows no snackbar.
                resource.message?.let { showSnackbar(it) }
            }

            is ResourceEmpty -> {
                setSubmitLoading(false)
                // Shows the sheet from showEmptyState in this fragment's child manager.
                showEmptyState(childFragmentManager)
            }
        }
    }


    /**
     * true puts the button into progress with "Submitting..." and hides it; false shows it and
     * restores the "Submit" label.
     */
    private fun setSubmitLoading(isLoading: Boolean) {
        if (isLoading) {
            fragmentBinding.submitButton.showProgress {
                buttonText = "Submitting..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            }

            hide(fragmentBinding.submitButton)
        } else {
            show(fragmentBinding.submitButton)
            fragmentBinding.submitButton.hideProgress("Submit")
        }
    }

    private fun selectTick(tick: ImageView) {
        // Reselecting the current option is a no-op, so a re-picked custom range keeps its text
        // visible.
        if (tick == selectedTick) return

        selectedTick?.let {
            makeInvisible(it)

            // Leaving the custom range also hides its range text.
            if (it == fragmentBinding.chooseDateTick) {
                fragmentBinding.chosenRangeText.visibility = View.GONE
            }
        }

        show(tick)

        selectedTick = tick
    }

    private fun showSnackbar(message: String) {
        // Skipped when the view is already gone.
        view?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorRed))
            snackbar.show()
        }
    }

}
