/*
 * Collects the end date of a savings plan during circle creation, then moves on to the trip
 * duration screen. Tapping a read-only field opens a material date picker. onDateSet writes the
 * picked date into the field and into the activity-scoped CircleCreationViewModel as both the
 * return date and the final payment date, with today as the start date. The continue button gets
 * hideView when the view is built and setViewAlpha once a date is set. onContinueClick does not
 * navigate while the view model's final payment date is blank.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import app.util.AppHelper as AppUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.util.hideView as disableButton
import app.util.setViewAlpha as enableButton
import app.util.makeNonEditable
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbar as showMessage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCircleCreationSavingsDurationBinding
import java.util.Calendar

@AndroidEntryPoint
class CircleCreationSavingsDurationFragment :
    Fragment(R.layout.fragment_circle_creation_savings_duration) {

    private var _binding: FragmentCircleCreationSavingsDurationBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the dates set here live in the same view model the other
     * creation fragments use.
     */
    private val viewModel: CircleCreationViewModel by activityViewModels()
    /**
     * Set to tomorrow, computed once when the fragment object is created rather than when the
     * picker opens, so today cannot be picked.
     */
    private val minDate: Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentCircleCreationSavingsDurationBinding.bind(view)

        binding.continueButton.disableButton()
        binding.returnDate.makeNonEditable()

        binding.returnDate.setOnClickListener {
            openDatePicker(it)
        }

        binding.continueButton.setOnClickListener {
            onContinueClick(it)
        }
    }

    private fun openDatePicker(view: View) {
        val datePickerDialog = DatePickerDialog.newInstance(
            { dp, year, month, day ->
                onDateSet(dp, year, month, day)
            }
        ).apply {
            setVersion(DatePickerDialog.Version.VERSION_2)
            setMinDate(this@CircleCreationSavingsDurationFragment.minDate)
            dismissOnPause(true)
            setAccentColor(
                ContextCompat.getColor(
                    this@CircleCreationSavingsDurationFragment.requireContext(),
                    R.color.colorPrimaryDark
                )
            )
        }
        datePickerDialog.show(childFragmentManager, "startDate")
    }

    private fun onDateSet(dp: DatePickerDialog, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, so month + 1 turns 11 into 12 for December before
        // padding; the string is in year-month-day order.
        val formatted = "$year-${AppUtils.padZero((month + 1).toString())}-${AppUtils.padZero(day.toString())}"
        binding.returnDate.setText(formatted)
        viewModel.setReturnDate(formatted)
        // The start date is today, in the same yyyy-MM-dd pattern as the chosen date.
        viewModel.setStartDate(AppUtils.formatNow("yyyy-MM-dd"))
        viewModel.setFinalPaymentDate(formatted)
        binding.continueButton.enableButton()
    }

    private fun onContinueClick(view: View) {
        // The check reads the view model rather than the field, so it passes only once onDateSet
        // has stored a date.
        if (viewModel.getFinalPaymentDate().isBlank()) {
            showMessage(
                "Please set the final payment date"
            )
        } else {
            findNavController().navigateTo(
                R.id.action_circleCreationSavingsDurationFragment_to_circleCreationTripDurationFragment
            )
        }
    }

    /**
     * onViewCreated applies hideView each time the view is built, so if the field already holds
     * text on resume, the button gets setViewAlpha again.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (binding.returnDate.text.toString().isNotBlank()) {
                binding.continueButton.enableButton()
            }
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view.
        _binding = null
    }
}
