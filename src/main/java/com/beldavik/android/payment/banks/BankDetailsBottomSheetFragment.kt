/*
 * Shows a bottom sheet with one saved bank account and its direct-debit mandate, and turns taps
 * into calls on a listener supplied by the host. The companion show() puts the UserBank into the
 * arguments under the "UserBank" key. onViewCreated reads it back and hands it to showBankDetails,
 * which picks at most one display state from an ordered chain of checks and wires the two action
 * buttons and the copy button for that state. Each click handler reports the user's choice to the
 * listener, and most then dismiss the sheet; the copy handlers put an account number on the
 * clipboard instead. The view binding exists only between onCreateView and onDestroyView, so
 * rendering can only happen while a view exists.
 */
package com.beldavik.android.payment.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.beldavik.android.data.models.UserBank
import common.MandateStatus
import app.util.copyToClipboard
import databinding.BottomSheetBankDetailsBinding
import formatting.formatText
import com.beldavik.android.R

/**
 * The content depends only on the UserBank in the arguments. Besides the binding, the only state
 * the sheet keeps is the listener.
 */
class BankDetailsBottomSheetFragment: Hilt_BankDetailsBottomSheetFragment() {

    /**
     * The sheet never changes a bank itself. It forwards the user's choice to the host as a bank
     * id, the whole UserBank, a mandate reference, or the fields needed to start linking.
     */
    interface ActionListener {
        fun onUpdateStatus(bankId: Int, isActive: Boolean, isDisabled: Boolean)
        fun onRenew(userBank: UserBank)
        fun onDisconnect(bankId: Int)
        fun onCancelMandate(reference: String)
        fun linkBank(bankID: Int, bankCode: String?, bankName: String, bankAccountNumber: String)
    }

    /**
     * Non-null only from onCreateView until onDestroyView. show() checks it to decide whether an
     * open sheet can be redrawn in place.
     */
    private var _binding: BottomSheetBankDetailsBinding? = null
    /**
     * Held only in this field, not in the arguments. A fragment rebuilt from saved state starts
     * with null until setListener runs again, and every listener?. call does nothing meanwhile.
     */
    private var listener: ActionListener? = null

    /**
     * The !! throws when no view exists, so read this only from view callbacks or after checking
     * _binding.
     */
    private val binding get() = _binding!!

    /**
     * show() calls this on each invocation, so the most recent caller's listener replaces any
     * earlier one on a reused fragment.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs its style set before the dialog is created, which is why it goes in
        // onCreate rather than in a view callback.
        setStyle(STYLE_NORMAL, R.style.BankDetailsBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the dialog attaches the returned root itself.
        _binding = BottomSheetBankDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view tree. The
        // next onCreateView makes a fresh binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one used in show(). If the arguments or the parcelable are
        // missing, nothing is bound and the layout's default state stays on screen.
        arguments?.let { args ->
            BundleCompat.getParcelable(args, "UserBank", UserBank::class.java)?.let {
                showBankDetails(it)
            }
        }
    }

    /**
     * Sets the shared header, then walks an if/else chain where the first match wins, so branch
     * order is the priority. Linked beats any pending mandate, a pending mandate beats the current
     * one, relink flags beat mandate status, and link prompts come last. Example: a bank with
     * isLinked false, pendingMandate null and a mandate with relink true and isExpired true skips
     * the first six branches and the "expires on" branch, then lands on the "has expired" branch.
     */
    private fun showBankDetails(userBank: UserBank) {
        binding.titleText.text = getString(R.string.bank_details_title)
        binding.headerLabel.text = getString(R.string.bank_details_header)

        binding.cardTypeGroup.visibility = View.GONE
        binding.bankTitleText.text = userBank.title
        // Uses the mandate expiry date when a mandate with a non-null expiryDate exists, otherwise
        // displayName. A bank with no mandate shows its displayName here.
        binding.subtitleText.text = userBank.mandate?.expiryDate ?: userBank.displayName
        // The intermediary-bank block appears only for linked banks that have an intermediaryBank,
        // so the null-safe texts set further down are hidden whenever they would be empty.
        binding.swiftCodeGroup.visibility = if (userBank.isLinked && userBank.intermediaryBank != null) View.VISIBLE else View.GONE
        // A pending mandate is checked before the current mandate.
        if(userBank.isLinked) {
            // Because this branch runs first, userBank.isLinked is false in every later branch.
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingIconAndText.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            // Reports isActive true and isDisabled false, then closes the sheet.
            binding.buttonTwo.setOnClickListener { onEnableClick(this, userBank, it) }

            binding.holderNameText.text = userBank.accountHolderName
            // Shown under the swift-code group, but the value comes from the intermediary bank's
            // accountNumber.
            binding.swiftCodeText.text = userBank.intermediaryBank?.accountNumber
            binding.intermediaryBankNameText.text = userBank.intermediaryBank?.bankName
            binding.abaNumberText.text = userBank.intermediaryBank?.abaNumber
            binding.addressText.text = userBank.intermediaryBank?.address

        } else if(userBank.pendingMandate != null && userBank.pendingMandate.status == MandateStatus.REQUESTED.value) {
            // A pending mandate that has only been requested gets a status message and a single
            // button, with no payment details.
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.GONE
            binding.pendingIconAndText.visibility = View.VISIBLE
            binding.messageText.text = getString(R.string.mandate_requested_message)
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            // onRelinkClick passes isActive = userBank.isLinked, which is always false here
            // because linked banks were caught by the first branch.
            binding.buttonTwo.setOnClickListener { onRelinkClick(this, userBank, it) }
        } else if(userBank.pendingMandate != null && userBank.pendingMandate.status == MandateStatus.INITIATED.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.VISIBLE
            // With an externalUrl, authorization happens elsewhere, so the native transfer details
            // stay hidden and buttonOne is shown instead. Without one, the bank, fee, account name
            // and copyable account number are shown.
            binding.pendingNativeBodyGroup.visibility = if(userBank.pendingMandate?.context?.externalUrl != null) View.GONE else View.VISIBLE
            binding.messageText.text = if(userBank.pendingMandate?.context?.externalUrl != null) getString(R.string.mandate_initiated_external_message) else getString(
                R.string.mandate_initiated_message)

            binding.bankNameText.text = userBank.pendingMandate?.context?.bankName
            binding.feeText.text = userBank.pendingMandate?.context?.fee.toString()
            binding.accountNameText.text = userBank.pendingMandate?.context?.accountName
            binding.copyAccountNumberButton.text = userBank.pendingMandate?.context?.accountNumber
            // Copies the pending mandate's account number, the same value shown as this button's
            // text.
            binding.copyAccountNumberButton.setOnClickListener { onCopyClick(this, userBank, it) }
            // Only visible when externalUrl is non-null, so a tap normally hands that URL to
            // onReauthorizeClick as the reference.
            binding.buttonOne.visibility = if(userBank.pendingMandate?.context?.externalUrl != null) View.VISIBLE else View.GONE
            binding.buttonOne.text = getString(R.string.mandate_authorize_button)
            binding.buttonOne.setOnClickListener { onReauthorizeClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            binding.buttonTwo.setOnClickListener { onDismissExpiredClick(this, userBank, it) }
        } else if(userBank.pendingMandate != null && userBank.pendingMandate.status == MandateStatus.APPROVED.value) {
            // For an approved pending mandate, the only action is the secondary button, which
            // reports isDisabled true.
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.VISIBLE
            binding.messageText.text = getString(R.string.mandate_approved_message)
            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            binding.buttonTwo.setOnClickListener { onCancelClick(this, userBank, it) }
        } else if(userBank.pendingMandate != null && userBank.pendingMandate.status == MandateStatus.ACTIVE.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.VISIBLE
            binding.buttonOne.text = getString(R.string.mandate_disconnect_button)
            // Disconnect leaves the sheet open, since onUnlinkClick does not call dismiss().
            binding.buttonOne.setOnClickListener { onUnlinkClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            binding.buttonTwo.setOnClickListener { onSecondaryClick(this, userBank, it) }
        } else if(userBank.pendingMandate != null && userBank.pendingMandate.status != MandateStatus.ACTIVE.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = if(userBank.pendingMandate?.context?.externalUrl != null) View.GONE else View.VISIBLE
            binding.pendingIconAndText.visibility = View.VISIBLE

            binding.messageText.text = if(userBank.pendingMandate?.context?.externalUrl != null) getString(R.string.mandate_pending_external_message) else getString(
                R.string.mandate_pending_message)
            binding.bankNameText.text = userBank.pendingMandate?.context?.bankName
            binding.feeText.text = userBank.pendingMandate?.context?.fee.toString()
            binding.accountNameText.text = userBank.pendingMandate?.context?.accountName
            binding.copyAccountNumberButton.text = userBank.pendingMandate?.context?.accountNumber
            // Reads the pending mandate's account number and falls back to an empty string when
            // the context or the number is absent.
            binding.copyAccountNumberButton.setOnClickListener { onCopyReferenceClick(this, userBank, it) }
            binding.buttonOne.visibility = if(userBank.pendingMandate?.context?.externalUrl != null) View.VISIBLE else View.GONE
            binding.buttonOne.text = getString(R.string.mandate_authorize_button)
            // Sends the pending mandate's externalUrl to onCancelMandate, the same value that
            // decided this button's visibility.
            binding.buttonOne.setOnClickListener { onDeleteClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            binding.buttonTwo.setOnClickListener { onDismissPendingClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.relink == true && userBank.mandate.isExpired == false) {
            binding.accountExpiryGroup.visibility = View.VISIBLE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingIconAndText.visibility = View.VISIBLE
            // The text is built inline from bankName and the mandate's expiryDate rather than from
            // a string resource.
            binding.messageText.text = "Your ${userBank.bankName} direct debit expires on ${userBank.mandate.expiryDate}. Relink it to avoid payment interruptions."
            binding.pendingNativeBodyGroup.visibility = View.GONE
            binding.buttonOne.visibility = View.VISIBLE
            binding.buttonOne.text = getString(R.string.mandate_relink_button)
            binding.buttonOne.setOnClickListener { onRenewClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            binding.buttonTwo.setOnClickListener { onDisconnectClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.relink == true) {
            binding.accountExpiryGroup.visibility = View.VISIBLE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingIconAndText.visibility = View.VISIBLE
            binding.messageText.text = "Your ${userBank.bankName} direct debit has expired. Relink it to continue topping up directly from your bank account."
            binding.pendingNativeBodyGroup.visibility = View.GONE
            binding.buttonOne.visibility = View.VISIBLE
            binding.buttonOne.text = getString(R.string.mandate_relink_button)
            // Both relink branches end in onRenew with the full UserBank. The secondary button
            // here reports isDisabled true.
            binding.buttonOne.setOnClickListener { onRetryClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            binding.buttonTwo.setOnClickListener { onRemoveClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.status == MandateStatus.REQUESTED.value) {
            // Mirrors the pending REQUESTED branch, but the secondary button uses onContinueClick.
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.GONE
            binding.pendingIconAndText.visibility = View.VISIBLE
            binding.messageText.text = getString(R.string.mandate_requested_message)
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            binding.buttonTwo.setOnClickListener { onContinueClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.status == MandateStatus.INITIATED.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.VISIBLE
            // Same layout rule as the pending INITIATED branch, but every field is read from the
            // current mandate's context.
            binding.pendingNativeBodyGroup.visibility = if(userBank.mandate.context?.externalUrl != null) View.GONE else View.VISIBLE
            binding.messageText.text = if(userBank.mandate.context?.externalUrl != null) getString(R.string.mandate_initiated_external_message) else getString(
                R.string.mandate_initiated_message)

            binding.bankNameText.text = userBank.mandate.context?.bankName
            binding.feeText.text = userBank.mandate.context?.fee.toString()
            binding.accountNameText.text = userBank.mandate.context?.accountName
            binding.copyAccountNumberButton.text = userBank.mandate.context?.accountNumber
            binding.copyAccountNumberButton.setOnClickListener { onCopyReferenceAltClick(this, userBank, it) }
            binding.buttonOne.visibility = if(userBank.mandate.context?.externalUrl != null) View.VISIBLE else View.GONE
            binding.buttonOne.text = getString(R.string.mandate_authorize_button)
            // onCancelMandateRefClick reads the current mandate's externalUrl, which is non-null
            // whenever this button is visible.
            binding.buttonOne.setOnClickListener { onCancelMandateRefClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            binding.buttonTwo.setOnClickListener { onDismissInitiatedClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.status == MandateStatus.DISABLED.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.VISIBLE
            // A message supplied on the mandate takes precedence. The resource string is used only
            // when disabledMessage is null.
            val message = userBank.mandate.disabledMessage ?: getString(R.string.mandate_disabled_message)
            binding.messageText.text = message
            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            binding.buttonTwo.setOnClickListener { onDismissDisabledClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.status == MandateStatus.APPROVED.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.VISIBLE
            binding.messageText.text = getString(R.string.mandate_approved_message)
            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            // The secondary button reports isDisabled true and isActive false, then closes the
            // sheet.
            binding.buttonTwo.setOnClickListener { onRefreshClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.status == MandateStatus.ACTIVE.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE

            binding.pendingIconAndText.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.VISIBLE
            binding.buttonOne.text = getString(R.string.mandate_disconnect_button)
            // Like the pending ACTIVE branch, disconnect goes to the listener without closing the
            // sheet.
            binding.buttonOne.setOnClickListener { onDisconnectAltClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            binding.buttonTwo.setOnClickListener { onHideClick(this, userBank, it) }
        } else if(userBank.mandate != null && userBank.mandate.status != MandateStatus.ACTIVE.value) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = if(userBank.mandate.context?.externalUrl != null) View.GONE else View.VISIBLE
            binding.pendingIconAndText.visibility = View.VISIBLE

            binding.messageText.text = if(userBank.mandate.context?.externalUrl != null) getString(R.string.mandate_pending_external_message) else getString(
                R.string.mandate_pending_message)
            binding.bankNameText.text = userBank.mandate.context?.bankName
            binding.feeText.text = userBank.mandate.context?.fee.toString()
            binding.accountNameText.text = userBank.mandate.context?.accountName
            binding.copyAccountNumberButton.text = userBank.mandate.context?.accountNumber
            // Despite the handler's name, this button copies the current mandate's account number
            // to the clipboard.
            binding.copyAccountNumberButton.setOnClickListener { onPrimaryActionClick(this, userBank, it) }
            binding.buttonOne.visibility = if(userBank.mandate.context?.externalUrl != null) View.VISIBLE else View.GONE
            binding.buttonOne.text = getString(R.string.mandate_authorize_button)
            binding.buttonOne.setOnClickListener { onCancelInitiatedClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = formatText(getString(R.string.bank_details_secondary_button))
            binding.buttonTwo.setOnClickListener { onCancelPendingClick(this, userBank, it) }
        } else if(userBank.mandate == null && userBank.isLinkable == true) {
            binding.accountExpiryGroup.visibility = View.GONE
            // With no mandate and isLinkable true, the link prompt is shown and buttonOne starts
            // linking through onLinkBankClick.
            binding.linkablePromptGroup.visibility = View.VISIBLE
            binding.pendingIconAndText.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.VISIBLE
            binding.buttonOne.text = getString(R.string.link_bank_button)
            binding.buttonOne.setOnClickListener { onLinkBankClick(this, userBank, it) }
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            binding.buttonTwo.setOnClickListener { onCloseClick(this, userBank, it) }
        } else if(userBank.isLinkable == false) {
            binding.accountExpiryGroup.visibility = View.GONE
            binding.linkablePromptGroup.visibility = View.GONE
            binding.pendingIconAndText.visibility = View.GONE
            binding.pendingNativeBodyGroup.visibility = View.GONE

            binding.buttonOne.visibility = View.GONE
            binding.buttonTwo.visibility = View.VISIBLE
            binding.buttonTwo.text = getString(R.string.bank_details_secondary_button)
            // Reports both flags false, the same call onCloseClick makes.
            binding.buttonTwo.setOnClickListener { onConfirmClick(this, userBank, it) }
        }

    }

    companion object {

        /**
         * Reuses a sheet already registered under the tag, so repeated calls never stack two
         * sheets. The listener and arguments are replaced on every call.
         */
        fun show(
            fragmentManager: FragmentManager,
            userBank: UserBank,
            listener: ActionListener?
        ) {
            val fragment = find(fragmentManager)
                ?: BankDetailsBottomSheetFragment()
            fragment.setListener(listener)
            // Replacing the arguments means a view recreated later reads this bank rather than the
            // one first shown.
            fragment.arguments = bundleOf(
                "UserBank" to userBank
            )
            // A new or detached fragment is shown and renders in onViewCreated. An added fragment
            // with a live view is redrawn immediately. An added fragment without a view renders
            // from the new arguments when its view is next created.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "BankDetailsBottomSheetFragment")
            } else if (fragment._binding != null) {
                fragment.showBankDetails(userBank)
            }
        }

        /**
         * The as? cast yields null if the tag is missing or is held by a fragment of another type,
         * and show() then creates a new sheet.
         */
        fun find(fragmentManager: FragmentManager): BankDetailsBottomSheetFragment? {
            return fragmentManager.findFragmentByTag("BankDetailsBottomSheetFragment")
                    as? BankDetailsBottomSheetFragment
        }

    }

    /**
     * Every handler reads the listener through thisRef, which is this at every call site shown,
     * and passes the UserBank captured when the branch was rendered.
     */
    private fun onEnableClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isActive = true,
            isDisabled = false
        )
        dismiss()
    }

    /**
     * isActive mirrors isLinked, which is false in the branch that installs this handler.
     */
    private fun onRelinkClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isActive = userBank.isLinked,
            isDisabled = false
        )
        dismiss()
    }

    /**
     * Unlike most handlers, this one leaves the sheet open after notifying the listener.
     */
    private fun onUnlinkClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onDisconnect(
            bankId = userBank.id
        )
    }

    private fun onRenewClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onRenew(
            userBank = userBank
        )
        dismiss()
    }

    /**
     * Reports isActive false and isDisabled true. The expired-relink, pending, approved, disabled
     * and several secondary handlers send this same pair.
     */
    private fun onDisconnectClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isActive = false,
            isDisabled = true
        )
        dismiss()
    }

    private fun onRetryClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onRenew(
            userBank = userBank
        )
        dismiss()
    }

    private fun onRemoveClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isActive = false,
            isDisabled = true
        )
        dismiss()
    }

    private fun onDismissExpiredClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isActive = false,
            isDisabled = true
        )
        dismiss()
    }

    /**
     * The copy is skipped when the fragment has no context. The toast uses requireContext, which
     * needs the fragment to be attached.
     */
    private fun onCopyReferenceClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        context?.let {
            it.copyToClipboard(userBank.pendingMandate?.context?.accountNumber ?: "", getString(R.string.account_number_clip_label))
        }
        Toast.makeText(requireContext(), getString(R.string.account_number_copied_message), Toast.LENGTH_SHORT).show()
    }

    private fun onDismissInitiatedClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    private fun onCancelClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    /**
     * Copies the pending mandate's account number. Used by the pending INITIATED branch.
     */
    private fun onCopyClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        context?.let {
            it.copyToClipboard(userBank?.pendingMandate?.context?.accountNumber ?: "", getString(R.string.account_number_clip_label))
        }
        Toast.makeText(requireContext(), getString(R.string.account_number_copied_message), Toast.LENGTH_SHORT).show()
    }

    /**
     * Passes bankCode as it is, possibly null, along with the bank's id, name and account number,
     * then closes the sheet.
     */
    private fun onLinkBankClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.linkBank(
            bankID = userBank.id, bankCode = userBank.bankCode,
            bankName = userBank.bankName, bankAccountNumber = userBank.accountNumber
        )
        dismiss()
    }

    private fun onDisconnectAltClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onDisconnect(
            bankId = userBank.id
        )
    }

    /**
     * Reports both flags false, so the host is told neither active nor disabled.
     */
    private fun onCloseClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = false,
            isActive = false
        )
        dismiss()
    }

    private fun onDismissPendingClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    /**
     * Reads the current mandate's externalUrl and falls back to an empty string when there is no
     * context or URL.
     */
    private fun onCancelMandateRefClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onCancelMandate(
            reference = userBank.mandate?.context?.externalUrl ?: ""
        )
        dismiss()
    }

    private fun onRefreshClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    private fun onDismissDisabledClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    private fun onConfirmClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = false,
            isActive = false
        )
        dismiss()
    }

    /**
     * isActive takes isLinked, which is false in the mandate REQUESTED branch that installs this
     * handler, so the call always sends two false flags.
     */
    private fun onContinueClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = false,
            isActive = userBank.isLinked
        )
        dismiss()
    }

    private fun onCancelInitiatedClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onCancelMandate(
            reference = userBank.mandate?.context?.externalUrl ?: ""
        )
        dismiss()
    }

    private fun onHideClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    /**
     * Copies the current mandate's account number rather than the pending one. Used by the mandate
     * catch-all branch.
     */
    private fun onPrimaryActionClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        context?.let {
            it.copyToClipboard(userBank?.mandate?.context?.accountNumber ?: "", getString(R.string.account_number_clip_label))
        }
        Toast.makeText(requireContext(), getString(R.string.account_number_copied_message), Toast.LENGTH_SHORT).show()
    }

    private fun onSecondaryClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    /**
     * Same as onPrimaryActionClick. Installed by the mandate INITIATED branch.
     */
    private fun onCopyReferenceAltClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        context?.let {
            it.copyToClipboard(userBank?.mandate?.context?.accountNumber ?: "", getString(R.string.account_number_clip_label))
        }
        Toast.makeText(requireContext(), getString(R.string.account_number_copied_message), Toast.LENGTH_SHORT).show()
    }

    private fun onCancelPendingClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onUpdateStatus(
            bankId = userBank.id,
            isDisabled = true,
            isActive = false
        )
        dismiss()
    }

    /**
     * Reads the pending mandate's externalUrl. onDeleteClick sends the same value from the pending
     * catch-all branch.
     */
    private fun onReauthorizeClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onCancelMandate(
            reference = userBank.pendingMandate?.context?.externalUrl ?: ""
        )
        dismiss()
    }

    private fun onDeleteClick(thisRef: BankDetailsBottomSheetFragment, userBank: UserBank, it: View) {
        thisRef.listener?.onCancelMandate(
            reference = userBank.pendingMandate?.context?.externalUrl ?: ""
        )
        dismiss()
    }
}
