/*
 * Lets the user pick a circle's contribution amount, either from preset chips or typed into a
 * custom field, and a daily, weekly or monthly frequency, storing both in the shared
 * CircleCreationViewModel. A minimum for the circle plan type is read from remote config in
 * onViewCreated. It hides preset chips below it and validates typed amounts. The hasValidAmount
 * flag and the checked frequency chip together decide whether the continue button shows and
 * whether a tap moves on to the review screen. Weekly and monthly days come back from dialogs
 * through onFrequencySelected.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.AmountInputBinding
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import listener.FrequencyListener
import logging.Logger
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.hideView
import app.util.navigateSafely
import app.util.setViewAlpha
import app.util.showErrorSnackbar

@AndroidEntryPoint
class CircleCreationTargetAmountFragment :
    Hilt_CircleCreationTargetAmountFragment(R.layout.fragment_circle_creation_target_amount),
    FrequencyListener {

    private var _binding: AmountInputBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so the amount and frequency set here are shared with other fragments of the
     * same activity.
     */
    private val viewModel by activityViewModels<CircleCreationViewModel>()

    /**
     * Set by a preset chip or by a typed value that passes the minimum. Cleared when the custom
     * chip is picked or no chip is checked.
     */
    private var hasValidAmount = false
    /**
     * Holds the minimum amount, not a goal. It is 0.0 when the config is missing or cannot be
     * parsed, and then every preset chip with a non-negative value stays visible.
     */
    private var targetAmount = 0.0

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = AmountInputBinding.bind(view)

        // Dialogs restored by childFragmentManager after recreation need this fragment set again
        // as their listener. On first creation no dialog can exist yet.
        if (savedInstanceState != null) {
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.apply {
                setFrequencyListener(this@CircleCreationTargetAmountFragment)
            }

            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.apply {
                frequencyListener = this@CircleCreationTargetAmountFragment
            }
        }

        // Continue stays hidden until both an amount and a frequency are chosen.
        binding.continueButton.hideView()

        // Minimum amount per plan type comes from remote config; falls back to 0.0
        targetAmount = try {
            val result = JsonParser().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            // A missing key for the circle type also yields 0.0.
            result[SavingsPlanType.CIRCLE.key] ?: 0.0
        } catch (exception: Exception) {
            Logger.log(exception)
            0.0
        }

        // Registered before the validating watcher below, which reads the formatted text.
        binding.amountInput.addTextChangedListener(CurrencyFormatWatcher(binding.amountInput))

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A failing value hides continue but leaves hasValidAmount unchanged.
                if (AppHelper.isAmountAtLeast(binding.amountInput, targetAmount)) {
                    binding.amountInputLayout.error = null
                    hasValidAmount = true

                    if (binding.frequencyChips.checkedChipId != View.NO_ID) {
                        binding.continueButton.setViewAlpha()
                    }

                    // Stores the amount in cents (kobo) in the view model only when it passes the
                    // minimum.
                    viewModel.setKoboAmount(s!!.getCharSequenceAsCents())
                } else {
                    binding.amountInputLayout.error = getString(
                        R.string.error_minimum_amount,
                        "₦" + targetAmount.formatCurrency().removeTrailingZeros()
                    )
                    binding.continueButton.hideView()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })

        // A preset chip stores its own value. The custom chip swaps the chip group for the text
        // field and clears the flag until a typed value passes.
        binding.amountChips.setOnCheckedStateChangeListener { chipGroup: ChipGroup, _: List<Int> ->
            val checkedChip = findViewByIdInView(chipGroup.checkedChipId, view) as? Chip
            if (checkedChip != null) {
                hasValidAmount = true
                AppHelper.fadeInIfHidden(binding.frequencyLayout)

                if (checkedChip.id != R.id.chip_custom) {
                    viewModel.setKoboAmount(checkedChip.text.getCharSequenceAsCents())
                } else {
                    binding.amountChips.visibility = View.GONE
                    binding.amountInputLayout.visibility = View.VISIBLE
                    binding.amountInputLayout.requestFocus()
                    hasValidAmount = false
                }
            } else {
                hasValidAmount = false
            }

            if (!hasValidAmount || binding.frequencyChips.checkedChipId == View.NO_ID) {
                binding.continueButton.hideView()
            } else {
                binding.continueButton.setViewAlpha()
            }
        }

        // Hides presets below the minimum. For example, a chip that parses to 20000 cents is
        // hidden when targetAmount is 50000.0. The custom chip is never hidden.
        binding.amountChips.children.forEach { chip ->
            if (chip is Chip && chip.id != R.id.chip_custom) {
                val chipValueInCents = chip.text.toString().getCharSequenceAsCents().toDouble()
                chip.isVisible = chipValueInCents >= targetAmount
            }
        }

        // Daily needs no dialog and is stored with byDay 1. Weekly and monthly are made
        // uncheckable so only daily shows as selected.
        binding.daily.setOnClickListener {
            binding.daily.isChecked = true
            binding.monthly.isCheckable = false
            binding.weekly.isCheckable = false

            viewModel.setFrequency(Frequency.DAILY)
            viewModel.setByDay(1)

            if (hasValidAmount) {
                binding.continueButton.setViewAlpha()
            } else {
                binding.continueButton.hideView()
            }
        }

        binding.weekly.setOnClickListener {
            ChooseWeeklyAutomationDialogFragment.show(
                fragmentManager = childFragmentManager,
                currentDay = if (binding.frequencyChips.checkedChipId == R.id.weekly) viewModel.getByDay() else null,
                frequencyListener = this
            )
        }

        binding.monthly.setOnClickListener {
            ChooseMonthlyAutomationDialogFragment.show(
                fragmentManager = childFragmentManager,
                currentDay = if (binding.frequencyChips.checkedChipId == R.id.monthly) viewModel.getByDay() else null,
                frequencyListener = this
            )
        }

        binding.continueButton.setOnClickListener {
            if (hasValidAmount && binding.frequencyChips.checkedChipId != View.NO_ID) {
                // A typed amount is checked again here, because a failing edit hides continue
                // without clearing hasValidAmount.
                if (binding.amountInputLayout.isVisible) {
                    if (AppHelper.isAmountAtLeast(binding.amountInput, targetAmount)) {
                        findNavController().navigateSafely(
                            R.id.action_circleCreationTargetAmountFragment_to_circleCreationReviewFragment
                        )
                    } else {
                        binding.amountInputLayout.error = getString(
                            R.string.error_minimum_amount,
                            "₦" + targetAmount.formatCurrency().removeTrailingZeros()
                        )
                    }
                } else {
                    findNavController().navigateSafely(
                        R.id.action_circleCreationTargetAmountFragment_to_circleCreationReviewFragment
                    )
                }
            } else if (binding.frequencyChips.checkedChipId == View.NO_ID) {
                AppHelper.shakeView(binding.frequencyLayout)
                showErrorSnackbar("Please pick an option", binding.continueButton)
            } else {
                binding.amountInputLayout.error =
                    getString(R.string.error_minimum_saving_withdrawal_amount)
            }
        }
    }

    /**
     * Called by the weekly and monthly dialogs. The chosen chip is made checkable and checked, the
     * other is made uncheckable and gets its plain label back. Any other frequency only updates
     * the view model.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        when (frequency) {
            Frequency.MONTHLY -> {
                binding.monthly.isCheckable = true
                binding.monthly.isChecked = true
                binding.weekly.isCheckable = false

                binding.weekly.text = "Weekly"
                // The chip label shows the chosen day as produced by frequency.describe.
                binding.monthly.text = frequency.describe(byDay)
            }
            Frequency.WEEKLY -> {
                binding.weekly.isCheckable = true
                binding.weekly.isChecked = true
                binding.monthly.isCheckable = false

                binding.monthly.text = "Monthly"
                binding.weekly.text = frequency.describe(byDay)
            }
            else -> Unit
        }

        viewModel.setFrequency(frequency)
        viewModel.setByDay(byDay)

        // Continue shows only when an amount is valid, since a frequency has just been set.
        if (hasValidAmount) {
            binding.continueButton.setViewAlpha()
        } else {
            binding.continueButton.hideView()
        }
    }
}
