/*
 * Shows a bottom-sheet where the user picks a plan amount, either by tapping a preset chip or by
 * typing a free amount, and can change the plan frequency. It shares CreateJalroTiaViewModel with
 * the host activity. Changes to frequencyData redraw the frequency chip, and the child frequency
 * dialogs report back through onFrequencySelected. In onViewCreated a minimum amount is read from
 * remote config; it hides cheaper chips and gates the Continue button. A chosen amount is written
 * with setKoboAmount, and then the sheet dismisses itself.
 */
package com.beldavik.android.jalrotia.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.beldavik.android.user.automation.ChooseFrequencyDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentCreateJalroTiaAmountDialogBinding
import timber.log.Timber
import app.format.formatCurrency
import app.format.formatPercent
import app.format.removeTrailingZeros
import com.google.gson.Gson
import listener.FrequencyListener
import app.util.AppHelper
import app.util.PlanFrequency as Frequency
import app.util.InvestmentProduct
import app.util.getCharSequenceAsCents
import app.util.getTextAsCentsString

@AndroidEntryPoint
class CreateJalroTiaAmountDialogFragment : Hilt_CreateJalroTiaAmountDialogFragment(),
        FrequencyListener {

    /**
     * Scoped to the activity, so the amount and frequency set here outlive this dialog and are
     * seen by the screen that opened it.
     */
    private val viewModel: CreateJalroTiaViewModel by activityViewModels()

    private var binding: FragmentCreateJalroTiaAmountDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws,
     * because binding is null.
     */
    private val bindingProperty get() = binding!!

    /**
     * Stays 0.0 until onViewCreated reads remote config, and falls back to 0.0 on any read or
     * parse failure.
     */
    private var minimumAmount = 0.0

    /**
     * Runs on every frequencyData change, so the click listener always captures the latest
     * frequency.
     */
    private fun bindFrequency(frequency: Frequency) {
        bindingProperty.frequencyChip.text = frequency.describe(viewModel.byDay)
        bindingProperty.frequencyChip.setOnClickListener { onFrequencyClicked(frequency, it) }
    }

    /**
     * WEEKLY and MONTHLY open their day pickers; any other value, null included, opens the general
     * chooser with the frequency's name, or null. Each dialog reports back through this fragment
     * as its listener.
     */
    private fun onFrequencyClicked(frequency: Frequency?, view: View) {
        when (frequency) {
            Frequency.WEEKLY -> ChooseWeeklyAutomationDialogFragment.show(
                    childFragmentManager,
                    viewModel.byDay,
                    frequencyListener = this)

            Frequency.MONTHLY -> ChooseMonthlyAutomationDialogFragment.show(
                    childFragmentManager,
                    viewModel.byDay,
                    frequencyListener = this)

            else -> ChooseFrequencyDialogFragment.show(childFragmentManager,
                    frequency?.toString(), viewModel.byDay, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateJalroTiaAmountDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the fragment manager restores any open child dialog, but without its
        // listener, so it is reattached here; each lookup yields null when that dialog is not
        // showing.
        if (savedInstanceState != null) {
            ChooseMonthlyAutomationDialogFragment
                    .find(childFragmentManager)
                    ?.setFrequencyListener(this)

            ChooseFrequencyDialogFragment
                    .find(childFragmentManager)
                    ?.setFrequencyListener(this)

            ChooseWeeklyAutomationDialogFragment
                    .findFragment(childFragmentManager)
                    ?.frequencyListener = this
        }

        // Minimum amounts per product come from remote config as a JSON map
        minimumAmount = try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val string = remoteConfig.getString("minimum_amount")
            val parser = Gson()
            // In an untyped Map, Gson turns JSON numbers into Double. A missing product key gives
            // 0.0, and a parse or cast failure falls into the catch.
            val map = parser.fromJson(string, Map::class.java) as Map<String, Double>
            map[InvestmentProduct.USD_INDEX.key] ?: 0.0
        } catch (e: Exception) {
            Timber.e(e)
            0.0
        }

        // The observer also fires at once with the current value, so the chip text is set on first
        // display.
        viewModel.frequencyData.observe(viewLifecycleOwner) { bindFrequency(it) }

        bindingProperty.amountInput.addTextChangedListener(AppHelper.createThousandsWatcher(bindingProperty.amountInput))

        // Chips with an amount below the minimum are hidden
        for (view in bindingProperty.chipGroup.children) {
            // Every child of chipGroup must be a Chip, or this cast throws.
            val chip = view as Chip

            // The "different amount" chip is never hidden and only switches to the free input.
            if (chip.text.toString().lowercase() != "different amount") {
                // The chip text is parsed with getCharSequenceAsCents and compared directly with
                // minimumAmount.
                val amount = chip.text.toString().getCharSequenceAsCents().toDouble()
                chip.isVisible = (amount >= minimumAmount)
            }

            chip.setOnClickListener { onChipClicked(chip, it) }
        }

        // Check the chip matching the current amount, otherwise show the free amount input
        bindingProperty.chipGroup.children.firstOrNull {
            // The match is an exact string comparison with koboAmountData, so a null amount
            // matches no chip.
            if (it is Chip && !it.text.toString().equals("different amount", ignoreCase = true)) {
                val amountString = it.text.toString().getCharSequenceAsCents()
                amountString == viewModel.koboAmountData.value
            } else false

        }?.let {

            (it as Chip).isChecked = true

        } ?: run {

            bindingProperty.chipLayout.isGone = true
            bindingProperty.amountLayout.isVisible = true
            // When no chip matches, the free input is shown and pre-filled from the stored amount.
            bindingProperty.amountInput.setText(viewModel.koboAmountData.value?.formatPercent())
            // Moves the caret to the end of the pre-filled text.
            bindingProperty.amountInput.text?.length?.let {
                bindingProperty.amountInput.setSelection(it)
            }
            bindingProperty.amountInputLayout.requestFocus()
        }

        bindingProperty.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        // If the check fails, the sheet stays open and shows the minimum as a dollar amount
        // without trailing zeros.
        if (!AppHelper.isAmountAtLeast(bindingProperty.amountInput, minimumAmount)) {
            bindingProperty.amountInputLayout.error = getString(
                    R.string.error_minimum_amount,
                    "$" + minimumAmount.formatCurrency().removeTrailingZeros())

            bindingProperty.amountInput.requestFocus()
            return
        }
        // Stores the typed text as a cents string before closing.
        viewModel.setKoboAmount(bindingProperty.amountInput.getTextAsCentsString())
        dismiss()
    }

    private fun onChipClicked(chip: Chip, view: View) {
        // "different amount" only swaps the chip row for the input. Any other chip commits its
        // amount and closes at once.
        if (chip.text.toString().equals("different amount", ignoreCase = true)) {
            bindingProperty.chipLayout.isGone = true
            bindingProperty.amountLayout.isVisible = true
        } else {
            viewModel.setKoboAmount(chip.text.toString().getCharSequenceAsCents())
            dismiss()
        }
    }

    /**
     * byDay is stored before frequencyData changes, so the observer, which calls bindFrequency and
     * reads viewModel.byDay, runs after the new day is set.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        viewModel.setByDay(byDay)
        viewModel.frequencyData.value = frequency
    }
}
