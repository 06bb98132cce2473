/*
 * Collects the amount and frequency for the plan being created and stores both in the
 * activity-scoped CreateJalroTiaViewModel. The amount comes from a preset chip or from a custom
 * text input that is checked against a remote-config minimum on every edit. The frequency comes
 * straight from the daily and one-time chips, or from weekly and monthly dialogs that call back
 * into onFrequencySelected. All these handlers share the amountValid flag, and the continue button
 * is shown only when that flag is true and a frequency chip is checked. Continue then routes
 * through navigateNext.
 */
package com.beldavik.android.jalrotia.creation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SavingsAmountBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import listener.FrequencyListener
import logging.Logger
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.InvestmentProduct
import app.util.getCharSequenceAsCents as cleanAmount
import app.util.setViewAlpha as fadeInView
import app.util.findViewByIdInView
import app.util.hideView
import app.util.navigateSafely as navigate
import app.util.showErrorSnackbarForFragment

@AndroidEntryPoint
class CreateJalroTiaAmountFragment : Hilt_CreateJalroTiaAmountFragment(R.layout.fragment_create_usd_asset_amount),
    FrequencyListener {

    /**
     * Non-null only between onViewCreated and onDestroyView, so requireBinding throws if a
     * listener fires outside that window.
     */
    private var binding: SavingsAmountBinding? = null
    private val requireBinding get() = binding!!

    private val viewModel by activityViewModels<CreateJalroTiaViewModel>()

    /**
     * Stays 0.0 until onViewCreated reads remote config, and it is also the fallback when that
     * read fails.
     */
    private var minimumAmount: Double = 0.0

    /**
     * Written by the amount text watcher and the amount chip listener, and read by the frequency
     * handlers and the continue button.
     */
    private var amountValid: Boolean = false

    @Override
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SavingsAmountBinding.bind(view)

        // After recreation the child fragment manager restores a weekly or monthly dialog that was
        // showing. Each restored dialog is pointed at this new fragment so a later pick still
        // reaches onFrequencySelected.
        if (savedInstanceState != null) {
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)
                ?.run {
                    setFrequencyListener(
                        this@CreateJalroTiaAmountFragment
                    )
                }
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)
                ?.run {
                    frequencyListener = (
                        this@CreateJalroTiaAmountFragment
                    )
                }
        }

        // The "minimum_amount" config is parsed as a JSON map keyed by product. A missing
        // USD_INDEX key or any parse or cast exception yields 0.0, and exceptions are logged.
        val minimumAmounts = try {
            val map = JsonParser().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            map[InvestmentProduct.USD_INDEX.key] ?: 0.0
        } catch (exception: Exception) {
            Logger.error(exception)
            0.0
        }
        minimumAmount = minimumAmounts

        requireBinding.amountInput.run {
            // Added before the validation watcher, so the "$" currency formatting is applied to
            // the text the validation then reads.
            addTextChangedListener(CurrencyFormatWatcher(this, "\$"))
        }

        requireBinding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // On a valid amount this clears the error, marks the amount valid and stores it in
                // the view model. The button is shown only if a frequency is already checked.
                // Otherwise it shows the minimum as a "$" string with trailing zeros removed and
                // hides the button.
                if (AppHelper.isAmountAtLeast(requireBinding.amountInput, minimumAmount)) {
                    requireBinding.amountInputLayout.error = null
                    amountValid = true
                    if (requireBinding.frequencyChips.checkedChipId != View.NO_ID) {
                        requireBinding.continueButton.fadeInView()
                    }
                    viewModel.setKoboAmount(editable.toString().cleanAmount())
                } else {
                    requireBinding.amountInputLayout.error =
                        getString(
                            R.string.error_minimum_amount,
                            "\$" + minimumAmount.formatCurrency()
                                .removeTrailingZeros()
                        )
                    amountValid = false
                    requireBinding.continueButton.hideView()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // Preset amounts below the configured minimum are hidden
        requireBinding.amountChips.children
            .forEach { chip ->
                if (chip is Chip && chip.id != R.id.chip_custom) {
                    // Each preset chip's label is converted with cleanAmount and compared with the
                    // minimum; the custom chip is skipped and keeps its visibility.
                    chip.visibility =
                        if (chip.text.toString().cleanAmount().toDouble() < minimumAmount) View.GONE else View.VISIBLE
                }
            }
        // No checked chip means invalid. A preset chip stores its amount and counts as valid. The
        // custom chip swaps the chip group for the text input and stays invalid until the text
        // watcher accepts a value. Any selection reveals the frequency section.
        requireBinding.amountChips.setOnCheckedStateChangeListener { group, _ ->

            amountValid = when (val selectedChip = findViewByIdInView(group.checkedChipId, view) as? Chip) {
                null -> false
                else -> {
                    AppHelper.fadeInIfHidden(requireBinding.frequencyLayout)
                    if (selectedChip.id != R.id.chip_custom) {
                        viewModel.setKoboAmount(selectedChip.text.cleanAmount())
                        true
                    } else {
                        requireBinding.amountChips.visibility = View.GONE
                        requireBinding.amountInputLayout.visibility = View.VISIBLE
                        requireBinding.amountInputLayout.requestFocus()
                        false
                    }
                }
            }

            if (amountValid && requireBinding.frequencyChips.checkedChipId != View.NO_ID) {
                requireBinding.continueButton.fadeInView()

            } else {
                requireBinding.continueButton.hideView()
            }
        }

        // Daily fixes the day to 1. Weekly and monthly become uncheckable until a dialog pick
        // re-enables one in onFrequencySelected.
        requireBinding.daily.setOnClickListener {
            requireBinding.apply {
                daily.isChecked = true
                monthly.isCheckable = false
                weekly.isCheckable = false
            }
            viewModel.setByDay(1)
            viewModel.setFrequency(Frequency.DAILY)
            if (amountValid) {
                requireBinding.continueButton.fadeInView()
            } else {
                requireBinding.continueButton.hideView()
            }
        }

        // The stored byDay is passed only when weekly is already the checked chip, otherwise null.
        // The choice returns through onFrequencySelected.
        requireBinding.weekly.setOnClickListener {
            ChooseWeeklyAutomationDialogFragment.show(
                childFragmentManager,
                if (requireBinding.frequencyChips.checkedChipId.equals(R.id.weekly)) viewModel.byDay else null,
                frequencyListener = this@CreateJalroTiaAmountFragment
            )
        }

        // Same as weekly: the stored byDay is passed only when monthly is the checked chip.
        requireBinding.monthly.setOnClickListener {
            ChooseMonthlyAutomationDialogFragment.show(
                childFragmentManager,
                if (requireBinding.frequencyChips.checkedChipId.equals(R.id.monthly)) viewModel.byDay else null,
                frequencyListener = this@CreateJalroTiaAmountFragment
            )
        }

        requireBinding.onetime.setOnClickListener {
            requireBinding.apply {
                onetime.isChecked = true
                monthly.isCheckable = false
                weekly.isCheckable = false
            }
            // A one-time plan carries no day, so byDay is cleared.
            viewModel.setByDay(null)
            viewModel.setFrequency(Frequency.ONETIME)
            if (amountValid) {
                requireBinding.continueButton.fadeInView()
            } else {
                requireBinding.continueButton.hideView()
            }
        }

        // With a valid amount and a frequency, a hidden custom input means a preset chip supplied
        // the amount, so it navigates. Otherwise the typed amount is re-checked first. A missing
        // frequency only shakes the section and shows a snackbar. The remaining paths put the
        // minimum-amount error on the input.
        requireBinding.continueButton.setOnClickListener {
            val error = if (amountValid && requireBinding.frequencyChips.checkedChipId != View.NO_ID) {
                if (requireBinding.amountInputLayout.visibility != View.VISIBLE) {
                    navigateNext(); return@setOnClickListener
                }
                if (AppHelper.isAmountAtLeast(requireBinding.amountInput, minimumAmount)) {
                    navigateNext(); return@setOnClickListener
                }
                getString(
                    R.string.error_minimum_amount,
                    "\$" + minimumAmount.formatCurrency()
                        .removeTrailingZeros()
                )
            } else if (requireBinding.frequencyChips.checkedChipId == View.NO_ID) {
                AppHelper.shakeView(requireBinding.frequencyLayout)
                showErrorSnackbarForFragment(
                    "Please pick an option", requireBinding.continueButton
                )
                return@setOnClickListener
            } else {
                getString(
                    R.string.error_minimum_amount,
                    "\$" + minimumAmount.formatCurrency()
                        .removeTrailingZeros()
                )
            }
            requireBinding.amountInputLayout.error = error
        }
    }

    /**
     * When isHalalAccount is true, the ESG filter is preset to "FAITH_SHARIAH_VALUES" and the ESG
     * filter screen is skipped for the projection screen.
     */
    private fun navigateNext() {

        // When the faith-based filter is enforced it is preset and the ESG filter screen is skipped
        if (customDataSource.isHalalAccount()) {
            viewModel.setEsgFilter("FAITH_SHARIAH_VALUES")
            navigate(
                findNavController(),
                R.id.action_createJalroTiaAmountFragment_to_createJalroTiaProjectionFragment,
            )
            return
        }

        navigate(
            findNavController(),
            R.id.action_createJalroTiaAmountFragment_to_esgFilterFragment,
        )
    }

    /**
     * For weekly or monthly, the picked chip becomes checkable and checked and shows
     * frequency.describe(byDay). The other chip reverts to its plain label and becomes
     * uncheckable. Other frequencies change no chips. Button visibility then depends only on
     * amountValid.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        when (frequency) {
            Frequency.WEEKLY -> {
                requireBinding.apply {
                    weekly.apply {
                        isCheckable = true
                        isChecked = true
                    }
                    monthly.apply {
                        isCheckable = false
                        text = "Monthly"
                    }
                    weekly.apply {
                        text = frequency.describe(byDay)
                    }
                }
            }

            Frequency.MONTHLY -> {
                requireBinding.apply {
                    monthly.apply {
                        isCheckable = true
                        isChecked = true
                    }
                    weekly.apply {
                        isCheckable = false
                        text = "Weekly"
                    }
                    monthly.apply {
                        text = frequency.describe(byDay)
                    }
                }
            }

            else -> {}
        }
        viewModel.setByDay(byDay)
        viewModel.setFrequency(frequency)
        if (amountValid) {
            requireBinding.continueButton.fadeInView()
        } else {
            requireBinding.continueButton.hideView()
        }
    }
}
