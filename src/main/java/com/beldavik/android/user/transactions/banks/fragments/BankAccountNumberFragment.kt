/*
 * Asks for a bank account number, checks it with AppHelper.isValidAccountNumber, and on success
 * saves it into the activity-scoped AddBankViewModel and navigates to the bank list. The view
 * binding exists only between onViewCreated and onDestroyView, and every listener reaches the
 * views through requireBinding. Typing clears any error shown. The continue button either stores
 * the number and moves on, or shows the error message.
 */
package com.beldavik.android.user.transactions.banks.fragments

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.transactions.cards.viewmodels.AddBankViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AddBankAccountBinding
import app.util.AppHelper
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class BankAccountNumberFragment : Fragment(R.layout.fragment_add_bank_account_number) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view.
     */
    private var binding: AddBankAccountBinding? = null
    /**
     * Throws NullPointerException if read while binding is null, for example from a callback that
     * fires after the view is destroyed.
     */
    private val requireBinding
        get() = binding!!
    /**
     * Scoped to the activity, so BankListFragment and any other fragment using this activity's
     * AddBankViewModel see the same accountNumber.
     */
    private val viewModel: AddBankViewModel by activityViewModels()

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to views that are being destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AddBankAccountBinding.bind(view)
        AppHelper.setupHideKeyboard(view, activity as Activity)
        requireBinding.accountNumberInput.addTextChangedListener(
            object : TextWatcher {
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

                override fun afterTextChanged(s: Editable?) {
                    // Any edit removes the last validation error, so the error only comes back on
                    // the next failed continue tap.
                    requireBinding.accountNumberInputLayout.error = null
                }
            }
        )

        requireBinding.addBankContinueBtn.setOnClickListener {
            // Trimmed before validating and storing, so " 0123 " is checked and saved as "0123".
            val accountNumber = requireBinding.accountNumberInput.text.toString().trim()
            if (AppHelper.isValidAccountNumber(accountNumber))
            {
                // Saved before navigating so the next screen can read it from the shared view
                // model.
                viewModel.accountNumber = accountNumber
                findNavController().navigateTo(R.id.action_bankAccountNumberFragment_to_bankListFragment)
            }
            else {
                requireBinding.accountNumberInputLayout.error = getString(R.string.account_number_error)
            }
        }
        requireBinding.accountNumberInput.requestFocus()
    }
}
