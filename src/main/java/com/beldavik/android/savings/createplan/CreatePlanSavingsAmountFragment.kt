/*
 * Collects the amount and repeat schedule for a new savings plan, storing both in the
 * activity-scoped PlanCreationViewModel and opening the maturity-date step. The amount comes from
 * a preset chip or a formatted custom text field, checked against a minimum read from remote
 * config. Frequency comes from chips: daily and one-time are set directly, while weekly and
 * monthly open dialogs that report back through onFrequencySelected. The shared hasValidAmount
 * flag and the checked state of frequencyChips together decide whether the continue button is
 * shown.
 */
package com.beldavik.android.savings.createplan

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.AmountEntryBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.setViewAlpha as fadeIn
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.hideView
import app.util.navigateSafely as navigate
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import com.google.gson.Gson
import listener.FrequencyListener

@AndroidEntryPoint
class CreatePlanSavingsAmountFragment :
    Hilt_CreatePlanSavingsAmountFragment(R.layout.fragment_create_plan_savings_amount),
    FrequencyListener {

    /**
     * The view lifecycle is shorter than the fragment's, so the binding is cleared in
     * onDestroyView; reading b after that throws.
     */
    private var binding: AmountEntryBinding? = null
    private val b: AmountEntryBinding get() = binding!!

    /**
     * Scoped to the host activity, so the stored amount and frequency outlive this fragment's
     * view.
     */
    private val viewModel by activityViewModels<PlanCreationViewModel>()

    /**
     * True once a preset chip is picked or the typed amount meets the minimum; it must be true,
     * with a frequency chip checked, before continue is shown.
     */
    private var hasValidAmount = false

    /**
     * Stays 0.0 when the remote value is missing or cannot be parsed.
     */
    private var minimumAmount = 0.0

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AmountEntryBinding.bind(view)
        // Dialogs restored after recreation keep no listener, so this fragment is attached to them
        // again.
        savedInstanceState?.let {
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.frequencyListener = this
        }

        // Reads a JSON map from remote config and takes the entry for the regular plan type; a
        // missing key, bad JSON or a failed cast all give 0.0.
        minimumAmount = try {
            (Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("minimum_amount"), Map::class.java)
                    as Map<String, Double>)[SavingsPlanType.REGULAR.key] ?: 0.0
        } catch (e: Exception) {
            Timber.e(e)
            0.0
        }

        // Registered before the validation watcher, so it receives each text change first.
        b.amountInput.addTextChangedListener(CurrencyFormatWatcher(b.amountInput))
        b.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Passing the minimum clears the error and stores the amount; the button appears
                // only if a frequency is already checked.
                if (AppHelper.isAmountAtLeast(b.amountInput, minimumAmount)) {
                    b.amountInputLayout.error = null
                    hasValidAmount = true
                    if (b.frequencyChips.checkedChipId != View.NO_ID) {
                        b.continueButton.fadeIn()
                    }
                    viewModel.setKoboAmount(s!!.getCharSequenceAsCents())
                } else {
                    // Below the minimum, the amount already in the view model is left as it was,
                    // but continue is hidden and an error shows the minimum in naira.
                    hasValidAmount = false
                    b.amountInputLayout.error = getString(
                        R.string.error_minimum_amount,
                        "₦" + minimumAmount.formatCurrency().removeTrailingZeros()
                    )
                    b.continueButton.hideView()
                }
            }
        })

        // Choosing a preset stores its amount at once. Choosing the custom chip swaps the chips
        // for the text field and marks the amount invalid until the text watcher accepts it.
        b.amountChips.setOnCheckedStateChangeListener { group, _ ->
            val selectedChip = findViewByIdInView(group.checkedChipId, view) as? Chip
            if (selectedChip != null) {
                hasValidAmount = true
                AppHelper.fadeInIfHidden(b.frequencyLayout)
                if (selectedChip.id != R.id.chip_custom) {
                    viewModel.setKoboAmount(selectedChip.text.getCharSequenceAsCents())
                } else {
                    b.amountChips.visibility = View.GONE
                    b.amountInputLayout.visibility = View.VISIBLE
                    b.amountInputLayout.requestFocus()
                    hasValidAmount = false
                }
            } else {
                hasValidAmount = false
            }
            if (hasValidAmount && b.frequencyChips.checkedChipId != View.NO_ID) {
                b.continueButton.fadeIn()
            } else {
                b.continueButton.hideView()
            }
        }
        // Preset amounts below the minimum are hidden
        b.amountChips.children.forEach {
            if (it is Chip && it.id != R.id.chip_custom) {
                it.visibility = if (it.text.toString().getCharSequenceAsCents()
                        .toDouble() < minimumAmount
                ) View.GONE else View.VISIBLE
            }
        }

        // Daily is checked directly, and weekly and monthly are made uncheckable so neither stays
        // shown as checked; it is stored as automated with byDay 1.
        b.dailyChip.setOnClickListener {
            b.dailyChip.isChecked = true
            b.monthlyChip.isCheckable = false
            b.weeklyChip.isCheckable = false
            viewModel.setAutomated(true)
            viewModel.setFrequency(Frequency.DAILY)
            viewModel.setByDay(1)
            if (hasValidAmount) b.continueButton.fadeIn() else b.continueButton.hideView()
        }

        // The dialog only gets the stored day if weekly is already the checked frequency; the
        // choice returns through onFrequencySelected.
        b.weeklyChip.setOnClickListener {
            ChooseWeeklyAutomationDialogFragment.show(
                fragmentManager = childFragmentManager,
                currentDay = if (b.frequencyChips.checkedChipId == R.id.weekly) viewModel.byDay else null,
                frequencyListener = this
            )
        }

        // Same flow as weekly, with the monthly dialog.
        b.monthlyChip.setOnClickListener {
            ChooseMonthlyAutomationDialogFragment.show(
                fragmentManager = childFragmentManager,
                currentDay = if (b.frequencyChips.checkedChipId == R.id.monthly) viewModel.byDay else null,
                frequencyListener = this
            )
        }

        // One-time is stored as not automated and its byDay is cleared to null.
        b.onetimeChip.setOnClickListener {
            b.onetimeChip.isChecked = true
            b.monthlyChip.isCheckable = false
            b.weeklyChip.isCheckable = false
            viewModel.setAutomated(false)
            viewModel.setFrequency(Frequency.ONETIME)
            viewModel.setByDay(null)
            if (hasValidAmount) b.continueButton.fadeIn() else b.continueButton.hideView()
        }

        // New users start with a preset amount selected, unless a frequency was already picked
        if (activity?.intent?.getBooleanExtra("isNewUser", false) == true &&
            !hasValidAmount && b.frequencyChips.checkedChipId == View.NO_ID
        ) {
            // Checking the chip also runs the amount chip group listener, which stores this
            // preset's amount.
            b.chip1.isChecked = true
            hasValidAmount = true
            AppHelper.fadeInIfHidden(b.frequencyLayout)
        }

        // With no frequency checked, the frequency row shakes and a snackbar asks for a choice.
        // With a valid amount and a frequency, it navigates when the text field is hidden or its
        // amount passes the check. Every other case, including a frequency without a valid amount,
        // shows the minimum error.
        b.continueButton.setOnClickListener {
            if (!(hasValidAmount && b.frequencyChips.checkedChipId != View.NO_ID)) {
                if (b.frequencyChips.checkedChipId == View.NO_ID) {
                    AppHelper.shakeView(b.frequencyLayout)
                    showErrorSnackbarForFragment(
                        message = "Please pick an option",
                        int = b.continueButton,
                    )
                    return@setOnClickListener
                }
            } else if (b.amountInputLayout.visibility != View.VISIBLE ||
                AppHelper.isAmountAtLeast(b.amountInput)
            ) {
                findNavController().navigate(R.id.action_createPlanSavingsAmountFragment_to_createPlanMaturityDateFragment)
                return@setOnClickListener
            }
            b.amountInputLayout.error =
                getString(R.string.error_minimum_saving_withdrawal_amount)
        }
    }

    /**
     * Called by the weekly and monthly dialogs. The chosen chip is made checkable, checked and
     * relabelled with the day description, while the other chip is made uncheckable and gets its
     * default label back. For example, picking weekly resets the monthly chip's text to "Monthly".
     * Other frequencies change no chips and only update the view model.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        when (frequency) {
            Frequency.MONTHLY -> {
                b.monthlyChip.isCheckable = true
                b.monthlyChip.isChecked = true
                b.weeklyChip.isCheckable = false
                b.weeklyChip.text = "Weekly"
                b.monthlyChip.text = frequency.describe(byDay)
            }
            Frequency.WEEKLY -> {
                b.weeklyChip.isCheckable = true
                b.weeklyChip.isChecked = true
                b.monthlyChip.isCheckable = false
                b.monthlyChip.text = "Monthly"
                b.weeklyChip.text = frequency.describe(byDay)
            }
            else -> {}
        }
        viewModel.setAutomated(true)
        viewModel.setFrequency(frequency)
        viewModel.setByDay(byDay)
        if (hasValidAmount) b.continueButton.fadeIn() else b.continueButton.hideView()
    }
}
