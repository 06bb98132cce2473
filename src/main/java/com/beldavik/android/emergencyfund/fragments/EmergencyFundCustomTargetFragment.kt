/*
 * Collects an emergency-fund target and a periodic saving amount, each from preset chips or a
 * custom text field, and checks them against minimums read from the Firebase Remote Config JSON
 * string "minimum_amount". A valid target is written to the activity-scoped view model and drives
 * updateSuggestions, which relabels the periodic chips with fractions of the target. The continue
 * button stays hidden while either section fails, and is shown through setViewAlpha only when the
 * section just changed passes and the other one does too. Continue opens the monthly automation
 * dialog with this fragment as its listener, and a chosen frequency stores byDay and navigates to
 * the summary screen.
 */
package com.beldavik.android.emergencyfund.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger
import app.binding.PeriodicTargetFormBinding
import listener.FrequencyListener
import com.google.gson.Gson
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.findViewByIdInView
import app.util.getTrimmedText
import app.util.hideView as hide
import app.util.navigateTo
import app.util.setViewAlpha
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.format.roundToPrecisionStep
import app.format.toAmountOrNull

class EmergencyFundCustomTargetFragment :
    Hilt_EmergencyFundCustomTargetFragment(R.layout.fragment_emergency_fund_custom_target),
    FrequencyListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the binding getter is only usable
     * while the view exists.
     */
    private var _binding: PeriodicTargetFormBinding? = null
    /**
     * Scoped to the activity, so target, periodic amount and byDay are still available to the
     * summary fragment after navigation.
     */
    private val viewModel by activityViewModels<EmergencyFundCreationViewModel>()
    /**
     * Stays 0.0 when the remote config value fails to parse or lacks the key, so in that case any
     * non-negative amount passes the minimum check.
     */
    private var targetMinimum: Double = 0.0
    private var periodicMinimum: Double = 0.0

    /**
     * Hides continue and clears the periodic selection first, so a chip picked for an earlier
     * target cannot stay checked against amounts that have just changed.
     */
    private fun updateSuggestions(amount: Double) {
        binding.header.isVisible = true
        binding.periodicAmountChips.isVisible = true
        binding.continueButton.hide()
        binding.periodicAmountChips.clearCheck()

        // Rounding step for the suggested periodic amounts, chosen by the size of the target
        val periodicLostDigit = when {
            amount >= targetMinimum / 100 && amount < 90_000 -> "by500"
            amount >= 90_000 && amount < 4_000_000 -> "threedp"
            amount >= 4_000_000 && amount < 10_000_000 -> "fourdp"
            amount >= 10_000_000 -> "fivedp"
            else -> null
        }

        // With no rounding step there are no suggestions, so the header and chips that were just
        // shown are hidden again.
        if (periodicLostDigit != null) {
            // The chips offer the target spread over 24, 18, 12 and 6 parts; a 120_000 target
            // gives 5_000, about 6_666.67, 10_000 and 20_000 before rounding.
            binding.periodicChip1.text =
                "₦ ${(amount / 24).roundToPrecisionStep(periodicLostDigit).toString().formatCurrency()}"
            binding.periodicChip2.text =
                "₦ ${(amount / 18).roundToPrecisionStep(periodicLostDigit).toString().formatCurrency()}"
            binding.periodicChip3.text =
                "₦ ${(amount / 12).roundToPrecisionStep(periodicLostDigit).toString().formatCurrency()}"
            binding.periodicChip4.text =
                "₦ ${(amount / 6).roundToPrecisionStep(periodicLostDigit).toString().formatCurrency()}"
        } else {
            binding.header.isVisible = false
            binding.periodicAmountChips.isVisible = false
        }

    }

    /**
     * The binding is dropped before super so no view references outlive the destroyed view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PeriodicTargetFormBinding.bind(view)

        // After recreation, a dialog still held by childFragmentManager has lost its listener
        // reference, so it is re-attached here.
        savedInstanceState?.let {
            val frequencyDialogFragment =
                ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)
            frequencyDialogFragment?.setFrequencyListener(this)
        }

        try {
            // The unchecked cast assumes a flat JSON object of numbers; any exception while
            // reading is logged and both minimums keep their defaults.
            val minimumAmountMap =
                Gson().fromJson(
                    FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                    Map::class.java
                ) as Map<String, Double>
            // The target minimum uses the plan key with "_target" appended, while the periodic
            // minimum uses the bare key.
            this.targetMinimum =
                minimumAmountMap.get(SavingsPlanType.EMERGENCY.key + "_target") ?: 0.0
            this.periodicMinimum = minimumAmountMap.get(SavingsPlanType.EMERGENCY.key) ?: 0.0
        } catch (e: Exception) {
            Logger.logError(e)
        }

        // target section
        binding.targetAmountInput.addTextChangedListener(
            CurrencyFormatWatcher(
                binding.targetAmountInput
            )
        )
        // Built after the minimums are loaded so the bold figure shows the configured value rather
        // than the 0.0 default.
        binding.targetAmountInputLayout.helperText =
            SpannableStringBuilder().apply {
                append("Minimum amount: ")
                val start = length
                append(getString(R.string.formatted_naira, targetMinimum.formatCurrency().removeTrailingZeros()))
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }.let { SpannedString(it) }
        // An amount below the minimum hides continue and the whole suggestion area, and returns
        // before the view model is touched.
        binding.targetAmountInput.addTextChangedListener {

            if (!AppHelper.isAmountAtLeast(binding.targetAmountInput, targetMinimum)) {
                binding.continueButton.hide()
                binding.header.isVisible = false
                binding.periodicAmountChips.isVisible = false
                return@addTextChangedListener
            }
            binding.targetAmountInputLayout.error = null
            // Text that passes the minimum check but still fails to parse as a Double shows an
            // inline error and keeps continue hidden.
            it?.getTrimmedText()?.toDoubleOrNull()?.let { amount ->
                viewModel.target = amount
                updateSuggestions(amount)
                // Continue appears only if the periodic section is also valid, since this listener
                // only proves the target.
                if (isPeriodicValid()) binding.continueButton.setViewAlpha()
            } ?: run {
                binding.targetAmountInputLayout.error = "Please enter a valid amount"
                binding.continueButton.hide()
            }
        }

        // The custom chip swaps the chip row for the text field; any other chip supplies its label
        // as the amount, with 0.0 when the label cannot be parsed.
        binding.targetAmountChips.setOnCheckedStateChangeListener { group, _ ->
            if (group.checkedChipId == R.id.target_chip_custom) {
                binding.header.isVisible = false
                binding.periodicAmountChips.isVisible = false
                binding.apply {
                    targetAmountChips.visibility = View.GONE
                    targetAmountInputLayout.visibility = View.VISIBLE
                    targetAmountInputLayout.requestFocus()
                }
                // Text already in the field is rechecked, so switching to custom with a low amount
                // keeps continue hidden.
                if (!AppHelper.isAmountAtLeast(binding.targetAmountInput, targetMinimum)) {
                    binding.continueButton.hide()
                    return@setOnCheckedStateChangeListener
                }
            } else {
                (findViewByIdInView(group.checkedChipId, view) as? Chip)?.let { selectedChip ->
                    viewModel.target = selectedChip.text.toString().toAmountOrNull() ?: 0.0
                    // A preset target regenerates the periodic suggestions, which also clears any
                    // periodic chip picked earlier.
                    updateSuggestions(selectedChip.text.toString().toAmountOrNull() ?: 0.0)
                    if (isPeriodicValid()) binding.continueButton.setViewAlpha()
                }
            }
        }

        binding.periodicAmountInput.addTextChangedListener(
            CurrencyFormatWatcher(
                binding.periodicAmountInput
            )
        )
        binding.periodicAmountInputLayout.helperText =
            SpannableStringBuilder().apply {
                append("Minimum amount: ")
                val start = length
                append(getString(R.string.formatted_naira, periodicMinimum.formatCurrency().removeTrailingZeros()))
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }.let { SpannedString(it) }
        // Mirrors the target listener, except that a rejected amount leaves the suggestion chips
        // visible.
        binding.periodicAmountInput.addTextChangedListener {
            if (!AppHelper.isAmountAtLeast(binding.periodicAmountInput, periodicMinimum)) {
                binding.continueButton.hide()
                return@addTextChangedListener
            }
            binding.periodicAmountInputLayout.error = null
            it?.getTrimmedText()?.toDoubleOrNull()?.let { amount ->
                viewModel.setPeriodicAmount(amount)
                if (isTargetValid()) binding.continueButton.setViewAlpha()
            } ?: run {
                binding.periodicAmountInputLayout.error = "Please enter a valid amount"
                binding.continueButton.hide()
            }
        }

        // Preset periodic chips carry the rounded suggestion text, which is parsed back into an
        // amount for the view model.
        binding.periodicAmountChips.setOnCheckedStateChangeListener { group, _ ->
            if (group.checkedChipId == R.id.periodic_chip_custom) {
                binding.periodicAmountChips.visibility = View.GONE
                binding.periodicAmountInputLayout.visibility = View.VISIBLE
                binding.periodicAmountInputLayout.requestFocus()
                if (!AppHelper.isAmountAtLeast(binding.periodicAmountInput, periodicMinimum)) {
                    binding.continueButton.hide()
                    return@setOnCheckedStateChangeListener
                }
            } else {
                (findViewByIdInView(group.checkedChipId, view) as? Chip)?.let { selectedChip ->
                    viewModel.setPeriodicAmount(selectedChip.text.toString().toAmountOrNull() ?: 0.0)
                    if (isTargetValid()) binding.continueButton.setViewAlpha()
                }
            }
        }

        // The stored byDay is passed so the dialog can open with the previous choice.
        binding.continueButton.setOnClickListener {
            ChooseMonthlyAutomationDialogFragment.show(
                childFragmentManager,
                viewModel.byDay,
                frequencyListener = this
            )
        }
    }


    /**
     * A preset chip counts as valid without any amount check, the custom chip needs its field to
     * reach periodicMinimum, and no selection is invalid.
     */
    private fun isPeriodicValid(): Boolean {
        if (binding.periodicAmountChips.checkedChipId !in listOf(
                View.NO_ID,
                R.id.periodic_chip_custom
            )
        ) {
            return true
        }


        return if (binding.periodicAmountChips.checkedChipId == R.id.periodic_chip_custom) {
            AppHelper.isAmountAtLeast(binding.periodicAmountInput, periodicMinimum)
        } else false
    }

    /**
     * Same rule as isPeriodicValid, applied to the target chips and targetMinimum.
     */
    private fun isTargetValid(): Boolean {
        if (binding.targetAmountChips.checkedChipId !in listOf(
                View.NO_ID,
                R.id.target_chip_custom
            )
        ) {
            return true
        }

        return if (binding.targetAmountChips.checkedChipId == R.id.target_chip_custom)
            AppHelper.isAmountAtLeast(binding.targetAmountInput, this@EmergencyFundCustomTargetFragment.targetMinimum)
        else false
    }

    /**
     * Called by the dialog; stores byDay, records the tracking event with the session id and entry
     * point, then moves to the summary.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        viewModel.byDay = byDay
        eventTracker.trackEmergencySavingsQuestionSet(viewModel.sessionId, viewModel.entryPoint)
        findNavController().navigate(R.id.action_emergencyFundCustomTargetFragment_to_emergencyFundSummaryFragment)
    }

    /**
     * Throws a NullPointerException if it is read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!
}
