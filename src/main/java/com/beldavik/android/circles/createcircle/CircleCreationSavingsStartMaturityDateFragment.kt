/*
 * Lets the user pick how long a savings challenge lasts, either as a preset of 90, 180 or 365 days
 * from today or as a date from a picker, and stores that end date as a yyyy-MM-dd string in the
 * view model shared with the activity. Choosing an option moves the checkmark and reveals the
 * continue button. The continue button requests a date result from the view model, observes it
 * and, on success, navigates to one of two next screens depending on the creation stage. The view
 * binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import app.util.AppHelper as AppUtils
import app.util.createLoadingDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.CircleCreationSavingsStartMaturityDateBinding
import app.util.hideView as disable
import app.util.hideView as hide
import app.util.navigateSafely as navigate
import app.util.setViewAlpha as show
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showErrorDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class CircleCreationSavingsStartMaturityDateFragment :
    Fragment(R.layout.fragment_circle_creation_savings_start_maturity_date) {
    /**
     * Scoped to the activity, so the start date, end date and savings flag set here stay available
     * to the other creation screens.
     */
    private val viewModel: CircleCreationViewModel by activityViewModels()
    /**
     * Non-null only between onViewCreated and onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: CircleCreationSavingsStartMaturityDateBinding? = null
    /**
     * The same pattern parses the start date and formats the preset end dates, so both strings
     * share one format.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Lazy, so the dialog is built on the first setLoading call; requireActivity throws if the
     * fragment is not attached by then.
     */
    private val loadingDialog by lazy { requireActivity().createLoadingDialog(null, "Please wait...") }

    /**
     * The checkmark view currently shown, so the next selection can hide it.
     */
    private var selectedCheckView: View? = null

    /**
     * Set once when the fragment is constructed, 90 days after that moment, and used only as the
     * earliest date the picker allows.
     */
    private val maturityCalendar: Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 90)
    }

    /**
     * Stage 0 also replaces the question text and leads to the visibility screen; any other stage
     * leads to the target amount screen.
     */
    private fun updateContinueButton(stage: Int) {
        if (stage == 0) {
            getBinding().question.text = "How long would you like the challenge to last for?"
            getBinding().continueButton.setOnClickListener { navigateToVisibility(it) }
        } else {
            getBinding().continueButton.setOnClickListener { navigateToTargetAmount(it) }
        }
    }

    private fun navigateToVisibility(view: View) {
        observeAndNavigate {
            navigate(
                findNavController(),
                R.id.action_circleCreationSavingsStartMaturityDateFragment_to_circleCreationVisibilityFragment
            )
        }
    }

    private fun navigateToTargetAmount(view: View) {
        observeAndNavigate {
            navigate(
                findNavController(),
                R.id.action_circleCreationSavingsStartMaturityDateFragment_to_circleCreationTargetAmountFragment
            )
        }
    }

    /**
     * Each call gets a new result from getDateResult using the stored date and savings flag, and
     * routes every emission to handleResult while the view lifecycle is active.
     */
    private fun observeAndNavigate(nextPage: () -> Unit) {
        viewModel.getDateResult(viewModel.getDate(), viewModel.getSavings())
            .observe(viewLifecycleOwner) { result ->
                handleResult(nextPage, result)
            }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) loadingDialog.show() else loadingDialog.dismiss()
    }

    /**
     * Every branch except loading closes the loading dialog before it navigates, shows the error
     * message in a snackbar, or, for the empty state, shows the no-internet sheet.
     */
    private fun handleResult(nextPage: () -> Unit, result: Resource<*>) {
        when (result) {
            is LoadingState -> setLoading(true)
            is ResourceSuccess<*> -> {
                setLoading(false)
                nextPage()
            }

            is ErrorState -> {
                setLoading(false)
                showError(this, result.message)
            }

            is ResourceEmpty -> {
                setLoading(false)
                showErrorDialog(childFragmentManager)
            }
        }
    }

    /**
     * Also reveals the continue button, so it only appears after a duration or date has been
     * chosen.
     */
    private fun updateCheckmark(view: View) {
        selectedCheckView?.let { it.hide() }
        view.show()
        selectedCheckView = view
        getBinding().continueButton.show()
    }

    private fun getBinding(): CircleCreationSavingsStartMaturityDateBinding =
        binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CircleCreationSavingsStartMaturityDateBinding.bind(view)
        // The continue button stays hidden until updateCheckmark runs on the first selection.
        getBinding().continueButton.disable()
        updateContinueButton(viewModel.getStage())
        // Each time the view is created, the start date is reset to today's date.
        val startDate = AppUtils.formatNow("yyyy-MM-dd")
        viewModel.setStartDate(startDate)
        // All three preset listeners share this one Calendar. Each listener resets it to the start
        // date before adding days, so choosing three months and then six months gives start plus
        // 180 days, not 270.
        val calendar = Calendar.getInstance()
        // The preset durations count from this parsed date, captured once when the view is
        // created. The start date is formatted as yyyy-MM-dd to match the parser; the !! fails if
        // it yields null.
        val date = dateFormat.parse(startDate)!!
        getBinding().threeMonths.setOnClickListener { onThreeMonthsClick(calendar, date, it) }
        getBinding().sixMonths.setOnClickListener { onSixMonthsClick(calendar, date, it) }
        getBinding().oneYear.setOnClickListener { onOneYearClick(calendar, date, it) }
        getBinding().datePicker.setOnClickListener { showDatePicker(it) }
        // Each new view turns the toggle on and sets savings to true, replacing any value stored
        // before.
        getBinding().savingsToggle.isChecked = true
        viewModel.setSavings(true)
        getBinding().savingsToggle.setOnCheckedChangeListener { button, checked ->
            onSavingsToggled(
                button,
                checked
            )
        }
    }

    private fun onThreeMonthsClick(calendar: Calendar, date: Date, view: View?) {
        updateCheckmark(getBinding().threeChecked)
        calendar.time = date
        // Counts 90 calendar days, not three calendar months.
        calendar.add(Calendar.DAY_OF_YEAR, 90)
        val formattedDate = dateFormat.format(calendar.time)
        viewModel.setDate(formattedDate)
    }

    private fun onSixMonthsClick(calendar: Calendar, date: Date, view: View?) {
        updateCheckmark(getBinding().sixChecked)
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, 180)
        val formattedDate = dateFormat.format(calendar.time)
        viewModel.setDate(formattedDate)
    }

    private fun onOneYearClick(calendar: Calendar, date: Date, view: View?) {
        updateCheckmark(getBinding().yearChecked)
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, 365)
        val formattedDate = dateFormat.format(calendar.time)
        viewModel.setDate(formattedDate)
    }

    /**
     * dismissOnPause closes the picker when the fragment pauses, so onDateSet cannot run against a
     * paused view.
     */
    private fun showDatePicker(view: View?) {
        DatePickerDialog.newInstance { datePickerDialog: DatePickerDialog, y: Int, m: Int, d: Int ->
            this.onDateSet(datePickerDialog, y, m, d)
        }
            .apply {
                version = DatePickerDialog.Version.VERSION_2
                setMinDate(maturityCalendar)
                dismissOnPause(true)
                setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            }
            .show(childFragmentManager, "startDate")
    }

    /**
     * The picker's month is zero-based, so one is added before padZero; a month value of 0 becomes
     * 1.
     */
    private fun onDateSet(dialog: DatePickerDialog, year: Int, month: Int, day: Int) {
        val date =
            "$year-${AppUtils.padZero((month + 1).toString())}-${
                AppUtils.padZero(
                    day.toString()
                )
            }"
        getBinding().date.setText(date)
        viewModel.setDate(date)
        updateCheckmark(getBinding().dateChecked)

        if (viewModel.getDate().isNotEmpty()) getBinding().continueButton.show()
    }

    /**
     * Copies the toggle state into the view model; the button argument is not read.
     */
    private fun onSavingsToggled(button: CompoundButton, checked: Boolean) {
        viewModel.setSavings(checked)
    }
}
