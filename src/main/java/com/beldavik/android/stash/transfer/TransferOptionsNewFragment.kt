/*
 * Shows the transfer choices and moves to the next screen for each choice. The two option buttons
 * open the amount screen with an "option" value of 0 or 1. The beldavik-user button opens its own
 * screen. The next button is wired only once the wallet's bank list arrives, and it goes to the
 * new-bank screen when that list is empty and to the bank-choice screen otherwise. navigateTo and
 * navigateWithArgs are two names for the same navigateSafely function.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.stash.transactions.WalletTransactionViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.TransferOptionsNewBinding
import app.util.navigateSafely as navigateTo
import app.util.navigateSafely as navigateWithArgs

@AndroidEntryPoint
class TransferOptionsNewFragment :
    Hilt_TransferOptionsNewFragment(R.layout.fragment_transfer_options_new) {
    private val walletViewModel: WalletTransactionViewModel by viewModels()

    private var _binding: TransferOptionsNewBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding
        get() = _binding!!

    private val self: TransferOptionsNewFragment
        get() = this@TransferOptionsNewFragment

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TransferOptionsNewBinding.bind(view)

        // One Bundle is shared by both option buttons. Each tap overwrites "option" before
        // navigating, so the latest tap decides the value.
        val bundle = Bundle()

        val onFirstOptionClicked = {
            bundle.putInt("option", 0)
            self.findNavController().navigateWithArgs(
                R.id.action_transferOptionsNewFragment_to_amountOptionFragment,
                bundle
            )
        }

        binding.firstOption.setOnClickListener { onFirstOptionClicked() }
        binding.secondOption.setOnClickListener {
            bundle.putInt("option", 1)
            self.findNavController().navigateWithArgs(
                R.id.action_transferOptionsNewFragment_to_amountOptionFragment,
                bundle
            )
        }

        // Each bank-list emission replaces the next button's listener, so navigation follows the
        // latest list. Before the first emission the button does nothing.
        val onNextClicked = { bankList: List<*> ->
            binding.nextButton.setOnClickListener {
                self.findNavController().navigateTo(
                    if (bankList.isEmpty()) {
                        R.id.action_transferOptionsNewFragment_to_newBankOptionFragment
                    } else {
                        R.id.action_transferOptionsNewFragment_to_bankOptionFragment
                    }
                )
            }
        }

        val observeBankList = { bankList: List<*> -> onNextClicked(bankList) }
        val onBeldavikUserClicked = {
            self.findNavController().navigateTo(
                R.id.action_transferOptionsNewFragment_to_beldavikUserOptionFragment
            )
        }

        // The observation is tied to the view lifecycle, so listener updates stop once the view is
        // destroyed.
        walletViewModel.bankList().observe(viewLifecycleOwner, observeBankList)
        binding.beldavikUserOption.setOnClickListener { onBeldavikUserClicked() }
    }
}
