/*
 * Runs the screen for sending money from the user's stash balance to another user. Recipient
 * details and the amount live in the shared TransferToUserViewModel, while the balance comes from
 * StashViewModel. The user either taps a preset amount chip or types a custom amount, and the
 * amount is checked against the balance. A confirm dialog then opens the PIN fragment, whose
 * result in onPinResult starts the transfer. The button shows progress while it runs; on success
 * the screen navigates to the success screen and finishes the activity.
 */
package com.beldavik.android.stash.transfer

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.settings.pin.PINFragment
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import app.util.UserSessionHelper as CustomDataSource
import common.ViewUtils
import app.format.loadImage
import app.util.showPinFragmentInChild
import dagger.hilt.android.AndroidEntryPoint
import databinding.TransferToUserBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Inject
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

/**
 * Implements PINFragment.OtpResultListener so the child PIN fragment shown from the confirm dialog
 * can report back through onPinResult.
 */
@AndroidEntryPoint
class TransferToUserFragment : Hilt_TransferToUserFragment(R.layout.fragment_transfer_to_user), PINFragment.OtpResultListener {
    /**
     * Holds the view binding only between onViewCreated and onDestroyView; it is null outside that
     * window.
     */
    private var binding: TransferToUserBinding? = null
    /**
     * Scoped to the activity, so the recipient fields and koboAmount read here are shared with
     * other fragments of the same activity.
     */
    private val transferViewModel: TransferToUserViewModel by activityViewModels()
    private val stashViewModel: StashViewModel by activityViewModels()

    /**
     * Throws if called before onViewCreated or after onDestroyView, because binding is null then.
     */
    private fun getBinding() = binding!!

    /**
     * Dropping the binding before super lets the destroyed view hierarchy be released while the
     * fragment instance stays alive.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TransferToUserBinding.bind(view)

        getBinding().recipientName.text = transferViewModel.firstName + " " + transferViewModel.lastName

        // Attached once for the lifetime of the view and formats the typed amount as the user
        // edits it.
        getBinding().amountInput.addTextChangedListener(
            AppUtils.createThousandsWatcher(getBinding().amountInput)
        )

        // avatar
        getBinding().recipientAvatar.loadImage(transferViewModel.avatar)

        getBinding().descriptionLayout.hint = "Optional message for @${transferViewModel.username}"

        // Everything that depends on the balance is wired inside this observer, so the chip
        // listener is replaced on each emission and always captures the latest userWallet.
        stashViewModel.balance.observe(viewLifecycleOwner) { res ->
            val userWallet = res
            if (userWallet != null) {
                // Reads the chip through checkedChipId, so the lambda's own checkedId argument is
                // not used.
                getBinding().amountChips.setOnCheckedChangeListener { chipGroup, checkedId ->
                    val chip = ViewUtils.viewById(chipGroup.checkedChipId, view) as? Chip
                    if (chip != null) {
                        if (chip.isChecked) {
                            // Lowercasing the label means the custom-amount chip matches however
                            // its text is capitalised.
                            when (chip.text.toString().lowercase()) {
                                "different amount" -> {
                                    // 1. Show the amount input
                                    getBinding().amountChips.visibility = View.GONE
                                    // Reveals the manual entry field in place of the preset chips.
                                    getBinding().amountGroup.visibility = View.VISIBLE
                                    // 2. Hide the chip group
                                    getBinding().amountChips.visibility = View.GONE
                                    // 3. Focus on the amount input field and show the keyboard
                                    getBinding().amountContainer.performClick()
                                    // 4. Disable the send button until an amount is typed
                                    ViewUtils.disable(getBinding().continueBtn)
                                    // Each keystroke relabels the button with the typed amount and
                                    // enables it again, even after a failed check disabled it.
                                    getBinding().amountInput.addTextChangedListener(object: TextWatcher {
                                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                                        override fun afterTextChanged(p0: Editable?) {
                                            getBinding().continueBtn.text = "SEND ${getString(R.string.formatted_naira, getBinding().amountInput.text.toString())}"
                                            ViewUtils.enable(getBinding().continueBtn)
                                        }

                                    })
                                    // 5. Validate on tap
                                    getBinding().continueBtn.setOnClickListener {
                                        // The entered amount is multiplied by 100 before being
                                        // compared with the balance, so the balance and koboAmount
                                        // are in the same hundredths unit. For example, typing
                                        // 1500 gives 150000.0; with a balance of 200000 the
                                        // difference is 50000, and 150000 is stored.
                                        if (AppUtils.isValidAmount(getBinding().amountInput)) {
                                            val typedAmount = ViewUtils.textOf(getBinding().amountInput).toDouble() * 100
                                            // An amount equal to the balance passes, because a
                                            // difference of exactly zero is allowed.
                                            if ((userWallet.amount.toDouble() - typedAmount) >= 0) {
                                                // that is not more than the balance amount
                                                transferViewModel.koboAmount = typedAmount.toLong().toString()
                                                // proceed
                                                showConfirmDialog()
                                            } else {
                                                // that's more than balance
                                                // disable button
                                                ViewUtils.disable(getBinding().continueBtn)
                                                // The balance is converted back and formatted for
                                                // display so the error shows it in the same form the
                                                // user typed.
                                                ViewUtils.showError(this, "That's more than your balance of ${getString(R.string.formatted_naira, ViewUtils.formatAmount(ViewUtils.toNaira(userWallet.amount)))}")
                                            }
                                        } else {
                                            // disable button
                                            ViewUtils.disable(getBinding().continueBtn)
                                            // Shown whenever AppUtils.isValidAmount rejects the
                                            // field, before any balance comparison is made.
                                            ViewUtils.showError(this, getString(R.string.error_minimum_saving_withdrawal_amount))
                                        }
                                    }
                                }
                               else -> {
                                   // check if the balance in account is enough
                                   val toNaira = AppUtils.cleanAmount(chip.text.toString()).toDouble() * 100
                                   // Uses the same rule as the custom path. If cleanAmount turns
                                   // the chip label into 5000, that becomes 500000.0 and is
                                   // compared against the balance.
                                   if ((userWallet.amount.toDouble() - toNaira) >= 0) {
                                       // On success this branch enables the button, stores the
                                       // amount and relabels the button in one step, so no extra
                                       // input is needed before confirming.
                                       ViewUtils.enable(getBinding().continueBtn)
                                       transferViewModel.koboAmount = toNaira.toLong().toString()
                                       getBinding().continueBtn.text = "SEND ${chip.text}"
                                       getBinding().continueBtn.setOnClickListener {
                                           showConfirmDialog()
                                       }
                                   } else {
                                       // disable
                                       ViewUtils.disable(getBinding().continueBtn)

                                       // Resets the label so it no longer shows an amount the
                                       // balance cannot cover.
                                       getBinding().continueBtn.text = "SEND"
                                       // show error message
                                       ViewUtils.showError(this, "That's more than your balance of ${getString(R.string.formatted_naira, ViewUtils.formatAmount(ViewUtils.toNaira(userWallet.amount)))}")
                                   }
                               }
                            }
                        }
                    }
                }

                // show the wallet balance
                getBinding().balanceText.text =
                    SpannedString(SpannableStringBuilder().apply {
                        // Builds a label such as "Stash  •  " followed by the formatted balance,
                        // with the separator and the amount coloured differently.
                        val balanceTv = "Stash"
                        append(balanceTv)
                        val greyColor = ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorTextDark70
                            )
                        )
                        // The start offset is taken before appending, so the grey span covers only
                        // the separator. With "Stash" at length 5 and a five-character separator,
                        // the span runs from 5 to 10.
                        val dotStart = length
                        val dotText = "  •  "
                        append(dotText)
                        // INCLUSIVE_EXCLUSIVE means text inserted at the end of the span would not
                        // pick up the grey colour.
                        setSpan(greyColor, dotStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        val greenColor = ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorGreen
                            )
                        )

                        // Captured before appending so the green span starts exactly where the
                        // balance text begins.
                        val walletStart = length
                        val walletText = userWallet.amount

                        // The balance is stored in hundredths and converted by ViewUtils.toNaira
                        // before the naira format is applied.
                        append(getString(R.string.formatted_naira, ViewUtils.toNaira(walletText)))
                        setSpan(greenColor, walletStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    })
            }
        }


        // show default keyboard
        getBinding().amountContainer.setOnClickListener {
            // Posting defers the focus and keyboard request to the view's message queue, so it
            // runs after the current click or layout work finishes.
            getBinding().amountInput.post {
                getBinding().amountInput.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    getBinding().amountInput,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }

        // Tapping the label is routed through the container so both paths share the same focus and
        // keyboard logic.
        getBinding().amountLabel.setOnClickListener {
            getBinding().amountContainer.performClick()
        }

        getBinding().descriptionInput.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    // Shows the character counter only once the description has text; null or
                    // empty text hides it.
                    getBinding().descriptionLayout.isCounterEnabled = !(p0 == null || p0.isEmpty())
                }
            }
        )
    }

    /**
     * Closes the keyboard, saves the trimmed description into the view model, then asks for
     * confirmation. The PIN step is shown only after the user taps Confirm.
     */
    private fun showConfirmDialog() {
        activity?.let { ViewUtils.hideKeyboard(it) }
        transferViewModel.description = getBinding().descriptionInput.text.toString().trim()
        AlertDialogBuilder(requireContext())
            .setTitle("Please confirm")
            .setMessage("You are about to transfer ₦${ViewUtils.formatAmount(
                ViewUtils.toNaira(
                    transferViewModel.koboAmount))} to ${transferViewModel.firstName} ${transferViewModel.lastName}"
            )
            .setPositiveButton("Confirm") { _, _ ->
                showPinFragmentInChild(this)
            }
            .setNegativeButton("Cancel") { _, _ ->
                // do nothing
            }
            .show()
    }

    /**
     * Nothing happens when dataFound is false. When it is true, the balance must already be
     * loaded, because its value is dereferenced with !!.
     */
    override fun onPinResult(dataFound: Boolean, pin: String, tag: String?) {
        if (dataFound) {
            // normalize account number
            val accountNumber = stashViewModel.balance.value!!.accountNumber.replace("-", "")
            // initiating the transfer
            transferViewModel.initiateTransfer(
                accountNumber, pin, tag
            ).observe(viewLifecycleOwner) {
                // Every state updates the button through setSendingState, so the progress
                // indicator is always cleared once loading ends.
                when(it) {
                    is LoadingState -> {
                        setSendingState(true)
                    }
                    is ResourceSuccess -> {
                        setSendingState(false)
                        // Clears session state held by customDataSource, then reloads the balance
                        // so it reflects the completed transfer.
                        customDataSource.resetTempState()
                        stashViewModel.refresh()
                        // redirect to success screen
                        ViewUtils.navigate(
                            findNavController(),
                            R.id.action_transferToUserFragment_to_transferSuccessActivity,
                            Bundle().apply {
                                // The success screen receives the amount in hundredths and the
                                // recipient's full name.
                                putString("koboAmount", transferViewModel.koboAmount)
                                putString("accountName", "${transferViewModel.firstName} ${transferViewModel.lastName}")
                            }
                        )

                        // Finishing after navigation removes this activity, so going back cannot
                        // return to the completed transfer form.
                        activity?.finish()
                    }
                    is ErrorState -> {
                        setSendingState(false)
                        // Keeps the entered amount and re-enables the button so the user can
                        // retry.
                        ViewUtils.showError(this, it.message)
                    }
                    is ResourceEmpty -> {
                        setSendingState(false)
                        // Displays the empty-state dialog through the child fragment manager so it
                        // is tied to this fragment.
                        ViewUtils.showEmptyState(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Toggles the button between a disabled spinner with "Sending..." and an enabled state.
     */
    private fun setSendingState(sending: Boolean) {
        if (sending) {
            getBinding().continueBtn.showProgress {
                buttonText = "Sending..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            ViewUtils.disable(getBinding().continueBtn)
        } else {
            ViewUtils.enable(getBinding().continueBtn)
            // Rebuilds the button text from koboAmount instead of restoring the earlier label, so
            // it always shows the amount that was stored.
            getBinding().continueBtn.hideProgress("SEND ${getString(R.string.formatted_naira, ViewUtils.formatAmount(ViewUtils.toNaira(transferViewModel.koboAmount)))}")
        }
    }
}
