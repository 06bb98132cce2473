/*
 * Shows the stash's bank account number and account name so the user can fund it by bank transfer,
 * and lets them copy the number. The view model's cash account LiveData drives the screen: each
 * non-null value rewrites both labels and rebinds the copy button to that account. Until a value
 * arrives, the copy button has no handler. The view binding is valid only between onViewCreated
 * and onDestroyView.
 */
package com.beldavik.android.stash.addmoney

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.stash.StashViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.data.models.VirtualNumbers as CashAccount
import u5.BankTransferOptionBinding

@AndroidEntryPoint
class BankTransferOptionFragment : Hilt_BankTransferOptionFragment(R.layout.fragment_bank_transfer_option) {

    private var _binding: BankTransferOptionBinding? = null
    private val binding get() = _binding!!

    /**
     * viewModels() scopes this instance to the fragment, so it is a different instance from the
     * activity-scoped one that FundingOptionFragment uses.
     */
    private val viewModel: StashViewModel by viewModels()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = BankTransferOptionBinding.bind(view)

        viewModel.cashAccount().observe(viewLifecycleOwner) { state ->
            bindCashAccount(state)
        }
    }

    private fun bindCashAccount(cashAccount: CashAccount?) {
        if (cashAccount == null) return

        binding.bankAccountNumber.text = "${cashAccount.accountNumber} /"
        binding.bankAccountName.text = cashAccount.accountName

        // Rebinding on every emission makes a copy always use the most recently delivered account.
        binding.copyButton.setOnClickListener {
            copyAccountNumber(cashAccount, it)
        }
    }

    private fun copyAccountNumber(cashAccount: CashAccount, it: View) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Account Number", cashAccount.accountNumber)
        // The text is stored under the "Account Number" label as plain text.
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, "Account number copied!", Toast.LENGTH_LONG).show()

        analytics.logAnalyticsEvent("STASH_COPY_AC_NUM")
    }
}
