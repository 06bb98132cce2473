/*
 * Collects a 10-digit account number and a bank, verifies the account name, and moves on to the
 * transfer step once both are set. The bank picker only opens after the account number passes
 * `isValidAccountNumber`. Choosing a bank stores its code in the view model and starts
 * `verifyAccount`, whose results fill in the account name. The `verifyRequest` counter drops
 * verification results that are out of date: each edit to the account number and each new
 * verification raises it. The continue button checks `validateInputs` and then calls
 * `sendToSavedBank`.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.transactions.cards.viewmodels.BanksViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNewBankOptionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.showNoInternetSheet as clearBackStack
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.hideKeyboard
import com.beldavik.android.data.models.Bank
import com.beldavik.android.data.network.models.BankAccount
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.FeeResponse

@AndroidEntryPoint
class NewBankOptionFragment : Hilt_NewBankOptionFragment(R.layout.fragment_new_bank_option) {
    /**
     * Scoped to the activity, so the fee, bank code and account name are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    private val viewModel by activityViewModels<BanksViewModel>()
    private var binding: FragmentNewBankOptionBinding? = null
    /**
     * Throws if read before `onViewCreated` or after `onDestroyView`, so callbacks may only use it
     * while the view exists.
     */
    private val requireBinding get() = binding!!
    /**
     * Token for the latest verification; an observer only acts if the token it captured still
     * matches this value.
     */
    private var verifyRequest = 0

    override fun onDestroyView() {
        // The binding is cleared before `super` so the fragment keeps no reference to a destroyed
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewBankOptionBinding.bind(view)
        val button = requireBinding.continueBtn
        bindProgressButton(button)
        button.attachTextChangeAnimator()

        requireBinding.accountNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireBinding.accountNumberLayout.error = null
                // Raising the token here makes any verification still in flight stale. For
                // example, if a request captured 3 and the user then types a digit, the counter
                // becomes 4 and the result for 3 is ignored.
                verifyRequest++
                requireBinding.bankNameInput.setText("")
                requireBinding.accountName.visibility = View.INVISIBLE
                requireBinding.accountNameLabel.visibility = View.INVISIBLE
                button.disable()

            }
        })
        requireBinding.accountNumberInput.requestFocus()
        if (viewModel.fee == "") {
            // The fetched fee is stored on the shared view model, so other fragments can reuse it
            // without another request.
            viewModel.fetchFee().observe(viewLifecycleOwner) { resource ->
                (resource.data as FeeResponse?)?.let { feeResponse ->
                    viewModel.fee = feeResponse.fee
                    requireBinding.feeText.text =
                        "A fee of ₦${AppUtils.formatAmount(viewModel.fee)} is charged on each transfer made"
                }
            }
        } else {
            requireBinding.feeText.text =
                "A fee of ₦${AppUtils.formatAmount(viewModel.fee)} is charged on each transfer made"
        }
        viewModel.getBanks().observe(viewLifecycleOwner) { result ->
            (result.data as List<Bank>?)?.let { banks ->
                requireBinding.bankNameInput.setOnClickListener {
                    if (AppUtils.isValidAccountNumber(requireBinding.accountNumberInput.text.toString())) {
                        activity?.let {
                            it.hideKeyboard()
                        }
                        // Names keep the same order as `banks`, so the dialog's `which` index
                        // selects the matching name.
                        val bankNames = banks.map { bank -> bank.name }.toList()
                        AlertDialogBuilder(requireContext())
                            .setTitle("Bank name")
                            .setItems(bankNames.toTypedArray()) { _, which ->
                                requireBinding.bankNameInput.setText(bankNames[which])
                                requireBinding.bankNameLayout.error = null
                                // The bank is found again by name, so if two banks share a name,
                                // the first one in the list supplies the code.
                                val bank = banks.first { bank -> bank.name == bankNames[which] }
                                viewModel.setBankCode(bank.code)
                                // Progress is shown straight away so the button is busy before the
                                // observer's first `LoadingState` arrives.
                                showLoading(true)
                                verifyAccount()
                            }
                            .show()
                    } else {
                        requireBinding.accountNumberLayout.error =
                            getString(R.string.account_number_error)
                    }
                }
            }
        }
        button.setOnClickListener {
            if (validateInputs()) {
                viewModel.setAccountNumber(requireBinding.accountNumberInput.text.toString())
                sendToSavedBank(viewModel, R.id.action_newBankOptionFragment_to_transferToBankFragment)
            }
        }
    }

    private fun validateInputs(): Boolean {
        val input = requireBinding.accountNumberInput.text!!
        return when {
            // Only the length is checked here; for example, a 9-character input fails even if a
            // bank is already chosen.
            input.length != 10 -> {
                requireBinding.accountNumberLayout.error =
                    getString(R.string.account_number_error)
                false
            }
            // `verifyAccount` clears the account name first, so continuing is blocked until a
            // verification succeeds.
            viewModel.bankCode == "" || viewModel.accountName == "" -> {
                requireBinding.bankNameInput.setText("")
                requireBinding.bankNameLayout.error =
                    "Please choose a bank"
                false
            }
            else -> true
        }
    }

    private fun verifyAccount() {
        viewModel.setAccountName("")
        // The incremented value is captured for this observer. A later edit or bank choice changes
        // `verifyRequest`, and results from this call are then skipped.
        val request = ++verifyRequest
        val button = requireBinding.continueBtn
        viewModel.verifyAccount(
            requireBinding.accountNumberInput.text.toString(),
            viewModel.bankCode
        )
            .observe(viewLifecycleOwner) { result ->
                if (request != verifyRequest) return@observe
                when (result) {
                    is LoadingState -> {
                        showLoading(true)
                    }
                    is ResourceSuccess<*> -> {
                        showLoading(false)
                        // An account the bank does not know comes back as an error (below).
                        val response = result.data as BankAccount
                        // Saving the name in the view model is what lets `validateInputs` pass.
                        viewModel.setAccountName(response.accountName)
                        requireBinding.accountName.text = response.accountName
                        requireBinding.accountName.visibility = View.VISIBLE
                        requireBinding.accountNameLabel.visibility = View.VISIBLE

                    }
                    is ErrorState -> {
                        showLoading(false)
                        // A snackbar is shown only when the error has a message.
                        result.message?.let { showError(it) }
                        button.disable()
                    }
                    is ResourceEmpty -> {
                        showLoading(false)
                        button.disable()
                        // Called on the child fragment manager after the button is disabled, so
                        // the user must pick a bank again to retry.
                        childFragmentManager.clearBackStack()
                    }
                }
            }
    }

    private fun showError(message: String) {
        val snack = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
        val snackView = snack.view
        // The snackbar background is tinted with `colorRed` to mark it as an error.
        snackView.setBackgroundColor(ContextCompat.getColor(this@NewBankOptionFragment.requireContext(), R.color.colorRed))
        snack.show()
    }

    private fun showLoading(isLoading: Boolean) {
        val button = requireBinding.continueBtn
        if (isLoading) {
            // While busy, the button label is replaced with the verifying text and a white
            // progress indicator.
            button.showProgress {
                buttonText = "Verifying Account details..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.disable()
        } else {
            button.enable()
            // Restores the fixed "CONTINUE" label instead of whatever label was shown before the
            // progress state.
            button.hideProgress("CONTINUE")
        }
    }
}
