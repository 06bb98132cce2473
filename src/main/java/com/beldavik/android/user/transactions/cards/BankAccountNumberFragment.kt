/*
 * Collects a bank account number, checks it with AppUtils.isValidAccountNumber, stores it in the
 * activity-scoped BanksViewModel and moves on to the bank list. Invalid input puts an error on the
 * input layout, and the next edit clears it. The binding lives only between onViewCreated and
 * onDestroyView, and b throws outside that window.
 */
package com.beldavik.android.user.transactions.cards

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.transactions.cards.viewmodels.BanksViewModel
import app.util.AppHelper as AppUtils
import app.binding.AddBankAccountBinding as FragmentAddBankAccountNumberBinding
import app.util.navigateSafely as navigateTo

class BankAccountNumberFragment : Hilt_BankAccountNumberFragment(R.layout.fragment_add_bank_account_number) {
    /**
     * Scoped to the activity, so BankListFragment reads the account number stored here from the
     * same instance.
     */
    private val viewModel by activityViewModels<BanksViewModel>()

    private var binding: FragmentAddBankAccountNumberBinding? = null

    /**
     * Throws if read while binding is null, so use it only after onViewCreated binds the view and
     * before onDestroyView clears it.
     */
    private val b get() = binding!!

    override fun onDestroyView() {
        // Dropped before super so the fragment keeps no reference to the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddBankAccountNumberBinding.bind(view)

        val a = activity
        // The cast throws if the fragment has no activity, so this needs an attached fragment.
        AppUtils.setupHideKeyboard(view, a as Activity)

        b.accountNumberInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Any edit removes the previous validation error, so the error shows only until
                // the user starts fixing the number.
                b.accountNumberInputLayout.error = null
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        b.addBankContinueBtn.setOnClickListener {
            onContinueClicked()
        }
        b.accountNumberInput.requestFocus()
    }

    private fun onContinueClicked(){
        // The raw text is passed on untrimmed, so surrounding spaces reach the validator and the
        // view model.
        val num = b.accountNumberInput.text.toString()
        if(AppUtils.isValidAccountNumber(num)){
            // Stored before navigating so the bank list screen finds the number when a bank is
            // picked.
            viewModel.setAccountNumber(num)
            val n = findNavController()
            n.navigateTo(R.id.action_bankAccountNumberFragment_to_bankListFragment)
        } else {
            b.accountNumberInputLayout.error = getString(R.string.account_number_error)
        }
    }
}
