/*
 * Collects an amount and a bank, builds that bank's USSD code for the stash account, and passes it
 * to the dial screen. The cash account LiveData arms the submit button once an account arrives;
 * before that, submit has no handler. The bank picker stores the chosen index, and that same index
 * later selects the format string. Submitting checks the amount first and then the bank, shows the
 * error on the matching layout, and stops at the first failure.
 */
package com.beldavik.android.stash.addmoney

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.AmountTextWatcher
import app.util.navigateSafely as navigate
import com.beldavik.android.R
import com.beldavik.android.stash.StashViewModel
import common.ViewUtils as AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.data.models.VirtualNumbers as CashAccount
import u5.UssdOptionBinding

@AndroidEntryPoint
class UssdOptionFragment : Hilt_UssdOptionFragment(R.layout.fragment_ussd_option) {

    private var _binding: UssdOptionBinding? = null
    private val binding get() = _binding!!

    /**
     * This view model is fragment-scoped, separate from the activity-scoped instance in
     * FundingOptionFragment.
     */
    private val viewModel: StashViewModel by viewModels()

    /**
     * Stays null until a bank is picked, and is not saved to instance state.
     */
    private var selectedBankIndex: Int? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = UssdOptionBinding.bind(view)

        viewModel.cashAccount().observe(viewLifecycleOwner) { state ->
            bindCashAccount(state)
        }

        binding.amountInput.addTextChangedListener(AmountTextWatcher(binding.amountInput))
        // Clearing the field shows the required error at once; any text removes it.
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.amountLayout.error = if (s.isNullOrEmpty()) "Amount is required" else null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.bankName.setOnClickListener { showBankPicker(it) }
    }

    private fun showBankPicker(it: View) {
        val bankNameList = resources.getStringArray(R.array.bank_name)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Bank name")
            .setItems(bankNameList) { _, i -> onBankSelected(bankNameList, i) }
            .show()
    }

    /**
     * Clearing bankLayout's error here undoes the "Bank not selected" message set by a failed
     * submit.
     */
    private fun onBankSelected(bankNameList: Array<String>, it: Int) {
        selectedBankIndex = it

        binding.bankName.setText(bankNameList[it])
        binding.bankLayout.error = null
    }

    private fun bindCashAccount(cashAccount: CashAccount?) {
        if (cashAccount == null) return

        // Each new account replaces the handler, so a submit uses the latest account number.
        binding.submitBtn.setOnClickListener { submitUssdPayment(cashAccount, it) }
    }

    private fun submitUssdPayment(cashAccount: CashAccount, view: View) {
        val amount = AppUtils.textOf(binding.amountInput)
        if (amount.isEmpty()) {
            binding.amountLayout.error = "Amount is required"
            return
        }

        if (selectedBankIndex == null) {
            binding.bankLayout.error = "Bank not selected"
            return
        }

        // The picker index is used directly here, so bank_name and bank_ussd must list banks in
        // the same order and with the same length.
        val ussdTemplate = resources.getStringArray(R.array.bank_ussd)[selectedBankIndex!!]
        // The template receives the account number first and the amount text second, exactly as
        // read from the field.
        val ussdCode = String.format(ussdTemplate, cashAccount.accountNumber, amount)

        // The amount is sent as a Double string in kobo: "500" gives 500.0 × 100 = "50000.0", and
        // "12.5" gives "1250.0".
        navigate(
            findNavController(),
            R.id.action_ussdOptionFragment_to_ussdDailFragment,
            bundleOf(
                "ussd" to ussdCode,
                // kobo amount
                "koboAmount" to (amount.toDouble() * 100).toString()
            )
        )
    }
}
