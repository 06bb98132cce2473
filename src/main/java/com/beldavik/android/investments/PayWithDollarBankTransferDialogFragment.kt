/*
 * Shows a dialog with the dollar bank transfer details: the amount, the beneficiary account and
 * bank, and an intermediary bank. Each of these fields can be copied to the clipboard with a tap,
 * and confirming the transfer is reported to a listener. The companion's show builds the fragment
 * arguments from either a transfer response or virtual account details, reuses an instance already
 * registered under the tag, attaches the listener, and shows the dialog only if it is not yet
 * added. The binding exists from onCreateView to onDestroyView. onViewCreated fills the text
 * fields first and then wires the click handlers, which all read from that binding.
 */
package com.beldavik.android.investments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.beldavik.android.data.models.VirtualAccountDetails
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment.Listener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPayWithDollarBankTransferBinding
import com.beldavik.android.R
import app.util.EdgeToEdgeUtils
import app.format.formatCurrency as formatAsCurrency
import viewmodel.PayWithDollarBankTransferViewModel

@AndroidEntryPoint
class PayWithDollarBankTransferDialogFragment : Hilt_PayWithDollarBankTransferDialogFragment() {

    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentPayWithDollarBankTransferBinding? = null
    /**
     * Throws a NullPointerException if read outside the view lifecycle, so it may only be used
     * from view callbacks and click handlers.
     */
    private val binding get() = _binding!!

    /**
     * This field is not kept in the arguments, so after the fragment is recreated it stays null
     * until setListener is called again; confirming then only dismisses.
     */
    private var listener: Listener? = null

    private val viewModel: PayWithDollarBankTransferViewModel by viewModels()

    /**
     * Read once on first access and cached. It is null when the arguments are null, which happens
     * when show gets neither a response nor details, or when the key is absent.
     */
    val successMessage: String? by lazy {
        arguments?.getString(ARG_SUCCESS_MESSAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPayWithDollarBankTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference here keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog is null when the fragment is not shown as a dialog, so the safe calls skip
        // the animation in that case.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        // The views are filled before the copy handlers are attached. The handlers copy whatever
        // text the views show at the moment of the tap.
        populateDetails()
        setupClickListeners()
        EdgeToEdgeUtils.applyEdgeToEdge(binding.root)
    }

    private fun populateDetails() {
        // The formatted string, not the raw kobo value, is what copyAmount later puts on the
        // clipboard.
        binding.tvAmount.text = viewModel.koboAmount().formatAsCurrency()
        binding.tvAccountNumber.text = viewModel.accountNumber()
        binding.tvCurrency.text = viewModel.currency()
        binding.tvAccountName.text = viewModel.accountName()
        binding.tvSwiftCode.text = viewModel.swiftCode()
        binding.tvBankAddress.text = viewModel.bankAddress()
        binding.tvBankCountry.text = viewModel.bankCountry()
        binding.tvIntermediaryAccountNumber.text = viewModel.intermediaryBankAccountNumber()
        binding.tvIntermediaryAccountName.text = viewModel.intermediaryBankAccountName()
        binding.tvIntermediaryIban.text = viewModel.intermediaryBankIban()
        binding.tvIntermediarySwiftCode.text = viewModel.intermediaryBankSwiftCode()

        // Builds a fixed disclaimer where only "not " is bold; the text is inline rather than a
        // string resource.
        binding.tvDisclaimer.text = buildSpannedString {
            append("Account details are also shared via email.\nCash deposits are ")
            bold { append("not ") }
            append("accepted.")
        }
    }

    private fun setupClickListeners() {
        // Safe to require here because this runs from onViewCreated. The clipboard manager is
        // fetched once and captured by every copy lambda below.
        val context = requireContext()
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Method references fit View.OnClickListener's single View parameter, which is why these
        // handlers take a view they never use.
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
        binding.tvMoreDetails.setOnClickListener(::expandDetails)
        binding.tvLessDetails.setOnClickListener(::collapseDetails)
        // tvCurrency and tvAccountName are filled but get no copy handler.
        binding.tvAmount.setOnClickListener { copyAmount(clipboardManager) }
        binding.tvAccountNumber.setOnClickListener { copyAccountNumber(clipboardManager) }
        binding.tvSwiftCode.setOnClickListener { copySwiftCode(clipboardManager) }
        binding.tvBankAddress.setOnClickListener { copyBankAddress(clipboardManager) }
        binding.tvBankCountry.setOnClickListener { copyBankCountry(clipboardManager) }
        binding.tvIntermediaryAccountNumber.setOnClickListener { copyIntermediaryAccountNumber(clipboardManager) }
        binding.tvIntermediaryAccountName.setOnClickListener { copyIntermediaryAccountName(clipboardManager) }
        binding.tvIntermediaryIban.setOnClickListener { copyIntermediaryIban(clipboardManager) }
        binding.tvIntermediarySwiftCode.setOnClickListener { copyIntermediarySwiftCode(clipboardManager) }
    }

    private fun onConfirmClick(view: View) {
        // Passes the cached message, which may be null. With no listener set, the tap just closes
        // the dialog.
        listener?.onTransferConfirmed(successMessage)
        dismiss()
    }

    /**
     * Swaps the more and less links so that only one is visible, and reveals the extra details
     * group.
     */
    private fun expandDetails(view: View) {
        binding.tvMoreDetails.visibility = View.GONE
        binding.tvLessDetails.visibility = View.VISIBLE
        binding.extraDetailsGroup.visibility = View.VISIBLE
    }

    /**
     * Mirror of expandDetails. It restores the collapsed state: the more link is shown and the
     * extra group is hidden.
     */
    private fun collapseDetails(view: View) {
        binding.tvLessDetails.visibility = View.GONE
        binding.tvMoreDetails.visibility = View.VISIBLE
        binding.extraDetailsGroup.visibility = View.GONE
    }

    /**
     * Each copy method puts the view's current text on the clipboard under a plain-text label,
     * then confirms with a long toast.
     */
    private fun copyAmount(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText("Amount", binding.tvAmount.text)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, "Amount copied!", Toast.LENGTH_LONG).show()
    }

    private fun copyAccountNumber(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText("Account Number", binding.tvAccountNumber.text)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, "Account Number copied!", Toast.LENGTH_LONG).show()
    }

    private fun copySwiftCode(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText("Swift Code", binding.tvSwiftCode.text)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, "Swift Code copied!", Toast.LENGTH_LONG).show()
    }

    private fun copyBankAddress(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText("Bank Address", binding.tvBankAddress.text)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, "Bank Address copied!", Toast.LENGTH_LONG).show()
    }

    private fun copyBankCountry(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText("Bank Country", binding.tvBankCountry.text)
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(context, "Bank Country copied!", Toast.LENGTH_LONG).show()
    }

    /**
     * The intermediary copy methods follow the same pattern, differing only in their source view
     * and labels.
     */
    private fun copyIntermediaryAccountNumber(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText(
            "Intermediary Bank Account Number",
            binding.tvIntermediaryAccountNumber.text
        )
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(
            context,
            "Intermediary Bank Account Number copied!",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun copyIntermediaryAccountName(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText(
            "Intermediary Bank Account Name",
            binding.tvIntermediaryAccountName.text
        )
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(
            context,
            "Intermediary Bank Account Name copied!",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun copyIntermediaryIban(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText(
            "Intermediary Bank IBAN",
            binding.tvIntermediaryIban.text
        )
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(
            context,
            "Intermediary Bank IBAN copied!",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun copyIntermediarySwiftCode(clipboardManager: ClipboardManager) {
        val clip = ClipData.newPlainText(
            "Intermediary Bank Swift Code",
            binding.tvIntermediarySwiftCode.text
        )
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(
            context,
            "Intermediary Bank Swift Code copied!",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Replaces any earlier listener. show calls this on every invocation, including when it reuses
     * an existing instance.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Shared key used by show when it writes the message and by successMessage when it reads
         * it back.
         */
        private const val ARG_SUCCESS_MESSAGE = "successMessage"

        // Arguments come from the transfer response if given, else from the virtual account details.
        fun show(
            fragmentManager: FragmentManager,
            koboAmount: String,
            gateway: String? = null,
            response: BankTransferDetailsResponse? = null,
            details: VirtualAccountDetails? = null,
            successMessage: String? = null,
            listener: Listener,
        ) {
            // Reusing the instance found by tag means a repeated call updates the dialog already
            // on screen instead of stacking a second one.
            val fragment = find(fragmentManager) ?: PayWithDollarBankTransferDialogFragment()
            // The response takes priority over details. The details branch leaves out
            // transactionReference.
            fragment.arguments = if (response != null) {
                // Any of these values may be null, and bundleOf stores the null under its key.
                bundleOf(
                    "koboAmount" to koboAmount,
                    "accountNumber" to response.accountNumber,
                    "bankName" to response.bankName,
                    "transactionReference" to response.transactionReference,
                    "gateway" to gateway,
                    "accountName" to response.accountName,
                    "swiftCode" to response.swiftCode,
                    "bankAddress" to response.bankAddress,
                    "bankCountry" to response.bankCountry,
                    "intermediateBankAccountNo" to response.intermediateBankAccountNo,
                    "intermediateBankAccountName" to response.intermediateBankAccountName,
                    "intermediateBankIban" to response.intermediateBankIban,
                    "intermediateBankSwiftCode" to response.intermediateBankSwiftCode,
                    ARG_SUCCESS_MESSAGE to successMessage,
                )
            } else if (details != null) {
                // Several keys are fed from differently named fields. For example, address goes to
                // bankAddress, country to bankCountry, and intermediaryBankName to
                // intermediateBankAccountName.
                bundleOf(
                    "koboAmount" to koboAmount,
                    "accountNumber" to details.accountNumber,
                    "bankName" to details.bankName,
                    "accountName" to details.accountName,
                    "swiftCode" to details.swiftCode,
                    "bankAddress" to details.address,
                    "bankCountry" to details.country,
                    "intermediateBankAccountNo" to details.intermediaryBankAccountNumber,
                    "intermediateBankAccountName" to details.intermediaryBankName,
                    "intermediateBankIban" to details.intermediaryBankIban,
                    "intermediateBankSwiftCode" to details.intermediaryBankSwiftCode,
                    "gateway" to gateway,
                    ARG_SUCCESS_MESSAGE to successMessage,
                )
            } else {
                // With neither source, the arguments become null, so successMessage also reads as
                // null.
                null
            }
            fragment.setListener(listener)
            // If the dialog is already added, the call ends after updating its arguments and
            // listener, and show is not called a second time.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "Pay with Dollar Bank")
            }
        }

        /**
         * The tag has to match the one passed to show above, or existing instances will not be
         * found and reused.
         */
        fun find(fragmentManager: FragmentManager): PayWithDollarBankTransferDialogFragment? =
            fragmentManager.findFragmentByTag("Pay with Dollar Bank") as? PayWithDollarBankTransferDialogFragment
    }
}
