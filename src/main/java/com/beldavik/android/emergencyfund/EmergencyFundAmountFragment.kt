/*
 * Collects one monthly figure per visit and reuses the same screen for two steps. With type 0 it
 * asks for expenses, stores them in the view model shared by the activity, and navigates to itself
 * with type 1. With type 1 it asks for income, stores it, and moves on to the plan choice screen.
 * The continue button starts disabled and is enabled only while the field holds at least three
 * characters. On continue, the amount must pass validation and reach a minimum of 10,000 for
 * expenses or 20,000 for income; otherwise an error shows and the button is disabled again.
 */
package com.beldavik.android.emergencyfund

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import app.util.AppHelper as AppUtils
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import extensions.formatNaira
import extensions.toAmount
import app.util.navigateSafely as navigateTo
import app.util.textValue
import dagger.hilt.android.AndroidEntryPoint
import u5.FragmentEmergencyFundAmountBinding

@AndroidEntryPoint
class EmergencyFundAmountFragment : Hilt_EmergencyFundAmountFragment(R.layout.fragment_emergency_fund_amount) {
    private val viewModel by activityViewModels<EmergencyFundCreationViewModel>()
    /**
     * Set in onViewCreated and cleared in onDestroyView, so reading b outside that window throws.
     */
    private var binding: FragmentEmergencyFundAmountBinding? = null
    private inline val b: FragmentEmergencyFundAmountBinding
        get() = binding!!
    /**
     * A missing bundle or missing key both give 0, so the screen opens on the expenses step. Any
     * value other than 0 or 1 leaves the titles unchanged and makes a valid continue do nothing.
     */
    val fundType: Int by lazy {
        arguments?.getInt("type") ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmergencyFundAmountBinding.bind(view)

        when (fundType) {
            0 -> {
                b.titleText.text = "How much do you spend on expenses monthly?"
                b.subtitleText.text = "It doesn't have to be exact. An estimate is fine."
            }

            1 -> {
                b.titleText.text = "How much money do you make monthly?"
                b.subtitleText.text = "For non-salary earners, an estimate is fine."
            }
        }

        b.continueButton.setOnClickListener {
            AppUtils.hideKeyboard(requireActivity())
            // The expenses step needs 10,000; every other type, income included, needs 20,000.
            val threshold = if (fundType == 0) 10_000.0 else 20_000.0
            // Because && short-circuits, the threshold comparison only runs after isValidAmount
            // passes.
            if (AppUtils.isValidAmount(b.amountTextField) && b.amountTextField.textValue.toDouble() >= threshold) {
                // The text is parsed again here because the value from the condition is not kept.
                val amount = b.amountTextField.textValue.toDouble()
                when (fundType) {
                    0 -> {
                        viewModel.monthlyExpenses = amount
                        findNavController().navigateTo(
                            R.id.action_emergencyFundAmountFragment_self,
                            Bundle().apply { putInt("type", 1) }
                        )
                    }

                    1 -> {
                        viewModel.monthlyIncome = amount
                        findNavController().navigateTo(R.id.action_emergencyFundAmountFragment_to_emergencyFundChoiceFragment)
                    }
                }
            } else {
                // The message shows the same threshold used in the check, formatted as naira, so
                // the two cannot drift apart.
                b.amountLayout.error =
                    "Minimum of ${getString(R.string.formatted_naira, threshold.toAmount().formatNaira())} is required"
                b.amountTextField.requestFocus()
                // The button stays disabled until the next edit makes afterTextChanged enable it
                // again.
                b.continueButton.disable()
            }
        }
        b.continueButton.disable()
        b.amountTextField.requestFocus()
        // The thousands watcher is added first, so it runs before the length check below on each
        // edit.
        b.amountTextField.addTextChangedListener(AppUtils.createThousandsWatcher(b.amountTextField))
        b.amountTextField.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.apply {
                        // The length is counted in characters of the field text, so "99" keeps the
                        // button disabled and "100" enables it.
                        if (length < 3) {
                            b.continueButton.disable()
                        } else b.continueButton.enable()
                    }
                    // Any edit clears the minimum-amount error left by a failed continue.
                    b.amountLayout.error = null
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            }
        )
    }
}
