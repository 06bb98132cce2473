/*
 * Reads a donation amount, an optional message and an anonymity flag, and stores them in the
 * shared JoinCircleViewModel before going to the travel summary. The amount field has two text
 * watchers: a currency formatter, and a watcher that enables the continue button once the text
 * reaches five characters and clears any error. The click handler validates the amount again, so a
 * failed check sets an error, refocuses the field and disables the button until the next edit.
 */
package com.beldavik.android.circles.joincircle

import app.util.CurrencyFormatWatcher as AmountFormatWatcher
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.navigateSafely
import app.util.getTextValue as rawText
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentJoinCircleDonationBinding

@AndroidEntryPoint
class JoinCircleDonationFragment :
    Hilt_JoinCircleDonationFragment(R.layout.fragment_join_circle_donation) {


    private val viewModel: JoinCircleViewModel by activityViewModels()
    private var _binding: FragmentJoinCircleDonationBinding? = null

    /**
     * Valid only while the view exists; it throws if used after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentJoinCircleDonationBinding.bind(view)

        /* --- Setup continue button click --- */
        binding.button.disable()
        // The button starts disabled and the field focused, so the only way to enable the button
        // is to type into the field.
        binding.amountTextField.requestFocus()
        binding.button.setOnClickListener {
            AppUtils.hideKeyboard(activity)
            val amount = binding.amountTextField
            // The keyboard is hidden before validation, so it stays hidden even when the amount is
            // rejected.
            if (AppUtils.isValidAmount(amount)) {
                val balance = amount.rawText().toDouble()
                // The parsed amount is multiplied by 100, so if the raw text parses to 25.5 the
                // stored value is the Double string "2550.0".
                val idealBalance = balance * 100
                viewModel.setAmount(idealBalance.toString())
                viewModel.setMessage(binding.messageTextField.text.toString())
                viewModel.setAnonymous(binding.anonymousCheckBox.isChecked)
                findNavController().navigateSafely(R.id.action_joinCircleDonationFragment_to_joinCircleTravelSummaryFragment)

            } else {
                binding.amountTextInputLayout.error =
                    getString(R.string.error_minimum_saving_withdrawal_amount)
                binding.amountTextField.requestFocus()
                // Disabling here means the user must edit the field again; the second watcher then
                // clears this error and may enable the button.
                binding.button.disable()
            }
        }

        /* --- Setup amount edit text --- */
        binding.amountTextField.apply {
            // Watchers run in the order they were added, so this formatter sees each change before
            // the length check below.
            addTextChangedListener(
                AmountFormatWatcher(
                    this
                )
            )

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        // Length counts every character shown in the field, so four characters
                        // keep the button disabled and five or more enable it.
                        if (editable.length < 5) {
                            binding.button.disable()
                        } else {
                            binding.button.enable()
                        }
                    }
                    // Runs even when editable is null, so any edit removes an error shown by a
                    // failed click.
                    binding.amountTextInputLayout.error = null

                }
            })
        }
    }
}
