/*
 * Collects the start and end dates of a trip experience during circle creation. Each choice is
 * stored in the activity-scoped CircleCreationViewModel so that later screens can read it. Picking
 * a start date clears any end date, and the end picker opens only once a start exists, with its
 * earliest choice the day after that start. The same-day toggle makes the end date equal the start
 * date when continuing. The continue button checks how the fields are filled before navigating to
 * the personalization step.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import app.util.AppHelper as AppUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.util.hideView as deactivate
import app.util.setViewAlpha as enable
import app.util.navigateSafely
import app.util.showErrorSnackbar as showMessage
import dagger.hilt.android.AndroidEntryPoint
import databinding.CircleCreationTripDurationBinding
import java.util.Calendar

@AndroidEntryPoint
class CircleCreationTripDurationFragment :
    Fragment(R.layout.fragment_circle_creation_trip_duration) {

    /**
     * Set in onViewCreated and nulled in onDestroyView; requireBinding throws if it is read
     * outside that window.
     */
    private var binding: CircleCreationTripDurationBinding? = null

    private val requireBinding: CircleCreationTripDurationBinding get() = binding!!
    /**
     * Scoped to the host activity, so the chosen dates persist across the creation fragments.
     */
    private val viewModel: CircleCreationViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CircleCreationTripDurationBinding.bind(view)

        // enable is called here and again after any start date is chosen.
        requireBinding.continueButton.enable()

        // The earliest start is the day after the view model's current date. If parsing yields
        // null, the add is skipped and null goes to setMinDate.
        val today = AppUtils.parseCalendar(viewModel.getCurrentDate())
        today?.add(Calendar.DAY_OF_YEAR, 1)

        requireBinding.startDateText.setOnClickListener {
            val startDateListener =
                DatePickerDialog.OnDateSetListener { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->

                    val date =
                        "$year-${AppUtils.padZero((monthOfYear + 1).toString())}-${AppUtils.padZero(dayOfMonth.toString())}"
                    requireBinding.startDateText.setText(
                        date
                    )
                    requireBinding.continueButton.enable()

                    viewModel.setStartDate(date)
                    // Resetting the end date keeps an old end from surviving a changed start.
                    requireBinding.endDateText.setText("")
                    viewModel.setEndDate("")
                }
            val dpd = DatePickerDialog.newInstance(startDateListener)
            dpd.setVersion(DatePickerDialog.Version.VERSION_2)
            dpd.setMinDate(today)
            dpd.dismissOnPause(true)
            dpd.setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))

            dpd.show(childFragmentManager, "startDate")
        }

        requireBinding.startDateText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only a non-blank start text re-enables the button; clearing the text does not
                // reverse it.
                if (!text.isNullOrBlank()) {
                    requireBinding.continueButton.enable()
                }
            }
        })

        requireBinding.endDateText.setOnClickListener {

            // This check reads the field's text, but the minimum date below comes from the view
            // model's stored start date.
            if (requireBinding.startDateText.text.toString().isBlank()) {
                showMessage(
                    this,
                    "Please select a start date for the experience"
                )
            } else {
                val dateCal = AppUtils.parseCalendar(viewModel.getStartDate())
                // The end date must be at least one day after the start; same-day trips use the
                // toggle instead.
                dateCal?.add(Calendar.DAY_OF_YEAR, 1)

                val dpd = DatePickerDialog.newInstance { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val date =
                        "$year-${AppUtils.padZero((monthOfYear + 1).toString())}-${AppUtils.padZero(dayOfMonth.toString())}"
                    requireBinding.endDateText.setText(
                        date
                    )

                    viewModel.setEndDate(date)
                }
                dpd.setVersion(DatePickerDialog.Version.VERSION_2)
                dpd.setMinDate(dateCal)
                dpd.dismissOnPause(true)
                dpd.setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))

                dpd.show(childFragmentManager, "startDate")
            }
        }

        requireBinding.sameDayToggle.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                // Checking the toggle discards any chosen end date; unchecking calls enable on the
                // end field but restores no date.
                requireBinding.endDateText.setText("")
                viewModel.setEndDate("")
                requireBinding.endDate.deactivate()
            } else {
                requireBinding.endDate.enable()
            }
        }

        requireBinding.continueButton.setOnClickListener {

            // The end date is written before validation, so it is stored even when the message is
            // shown. With the toggle on, it equals the stored start date.
            viewModel.setEndDate(
                if (requireBinding.sameDayToggle.isChecked) {
                    viewModel.getStartDate()
                } else {
                    requireBinding.endDateText.text.toString()
                }
            )

            // Trace: toggle on, start set and end blank makes both halves false and navigates.
            // Toggle on with both fields blank hits the first half. Toggle off with either field
            // blank hits the second half.
            if (requireBinding.startDateText.text.toString()
                    .isBlank() && requireBinding.endDateText.text.toString().isBlank() || (requireBinding.endDateText.text.toString()
                        .isBlank() || requireBinding.startDateText.text.toString()
                        .isBlank()) && !requireBinding.sameDayToggle.isChecked
            ) {
                showMessage(
                    this,
                    "Please set the experience duration"
                )
            } else {
                findNavController().navigateSafely(
                    R.id.action_circleCreationTripDurationFragment_to_circleCreationPersonalizationFragment
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views between onDestroyView and the next
        // onViewCreated.
        binding = null
    }
}
