/*
 * Shows a bottom-sheet dialog with a bank account to pay into, a countdown to expiry and repeated
 * checks of payment status. The companion's show() stores the payment details and an absolute
 * expiry in the fragment's arguments and attaches a BankTransferCallback. onViewCreated fills the
 * amount, wires the buttons and starts the timer from the view model's expireTime. Each tick
 * redraws the time left, and a PAID status, the paid button or expiry closes the sheet.
 */
package com.beldavik.android.savings.topup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.savings.topup.viewmodels.PayWithBankViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PayWithBankBinding
import app.format.formatCurrency
import resource.DataResource
import java.util.Calendar

@AndroidEntryPoint
class PayWithBankBottomSheetFragment : Hilt_PayWithBankBottomSheetFragment() {
    private val viewModel by viewModels<PayWithBankViewModel>()

    /**
     * Held only in this field, not in arguments, so a recreated fragment starts with null and
     * every listener?. call does nothing until setListener or show() sets it again.
     */
    private var listener: BankTransferCallback? = null

    fun setListener(listener: BankTransferCallback?) {
        this.listener = listener
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, so the timer callbacks use binding?. instead.
     */
    private var binding: PayWithBankBinding? = null
    private val requireBinding: PayWithBankBinding
        get() = binding!!
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PayWithBankBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.amount1.text = getString(R.string.formatted_naira, viewModel.koboAmount.formatCurrency())
        requireBinding.acctNumberDescription.text =
            "Transfer only ${getString(R.string.formatted_naira, viewModel.koboAmount.formatCurrency())} within the given time."

        // dismiss() also fires the dialog's dismiss listener set below, so the callback gets
        // onPaymentSuccessful and then onDismissed.
        requireBinding.paidButton.setOnClickListener {
            listener?.onPaymentSuccessful(successMessage)
            dismiss()
        }
        requireBinding.accountNumber.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Account Number", requireBinding.accountNumber.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Account Number copied!", Toast.LENGTH_LONG).show()
        }

        // Time left is the stored epoch-millisecond expiry minus now; with no expireTime no timer
        // runs and the bank name and account number are never filled in.
        viewModel.expireTime?.let {
            val time = it.toLong() - Calendar.getInstance().timeInMillis
            startCountdown(time)
        }

        // Replaces the dialog's dismiss listener, so onDismiss is called by hand to keep the
        // fragment's own dismissal handling and the timer cancel.
        dialog?.setOnDismissListener { dialog ->
            listener?.onDismissed(successMessage)
            onDismiss(dialog)
        }
    }

    private fun startCountdown(millisInFuture: Long) {
        binding?.bankName?.text = viewModel.bankName
        binding?.accountNumber?.text = viewModel.accountNumber
        // Ticks once per second; a time left of zero or less makes it finish at once.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 125 seconds left shows "02 : 05" in the dark colour; from 60 seconds
                // down the text turns red.
                val sec = millisUntilFinished / 1000
                binding?.expireTime?.text = String.format("%02d : %02d", sec / 60, sec % 60)
                binding?.expireTime?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (sec <= 60) R.color.google_red else R.color.colorTextDark
                    )
                )

                // Check the transfer status every 10 seconds once 30 seconds have passed
                if ((sec <= (millisInFuture / 1000) - 30) && sec % 10 == 0L) {
                    // With a 600-second timer the first check runs at sec 570, then 560, 550 and
                    // so on.
                    observePaymentStatus()
                }
            }

            override fun onFinish() {
                // Allows state loss because the timer can finish after the host has saved its
                // state, when dismiss() would throw.
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }

    private fun observePaymentStatus() {
        // The timer can tick after the view is destroyed, when viewLifecycleOwner would throw, so
        // polling stops here.
        if (view == null) return
        viewModel.paymentStatus.observe(viewLifecycleOwner) { resource ->
            if (resource is DataResource) {
                val data = resource.data!!
                if (data.paymentStatus == "PAID") {
                    listener?.onPaymentSuccessful(successMessage)
                    dismiss()
                }
            }
        }
    }

    val successMessage by lazy {
        arguments?.getString("successMessage")
    }

    /** What a dollar bank-transfer sheet reports to the screen that opened it. */
    interface Listener {
        fun onSuccess(successMessage: String)
        fun onDismiss()
        fun onTryAnotherMethodSelected()
        /**
         * By default forwards to onSuccess, turning a null message into an empty string.
         */
        fun onTransferConfirmed(successMessage: String?) = onSuccess(successMessage ?: "")
    }

    interface BankTransferCallback {
        fun onPaymentSuccessful(message: String?)
        fun onDismissed(message: String?)
    }

    companion object {
        private const val TAG = "Pay with Bank"

        fun findFragment(fragmentManager: FragmentManager): PayWithBankBottomSheetFragment? =
            fragmentManager.findFragmentByTag(TAG) as? PayWithBankBottomSheetFragment

        fun show(
            fragmentManager: FragmentManager,
            koboAmount: String,
            accountNumber: String,
            bankName: String,
            expireSeconds: Int,
            transactionReference: String,
            gateway: String,
            successMessage: String? = null,
            listener: BankTransferCallback,
        ) {
            // 1000L makes the product a Long, so a large expireSeconds cannot overflow Int; 600
            // seconds adds 600000 ms to now.
            val expireTime = Calendar.getInstance().timeInMillis + (expireSeconds * 1000L)

            // Reuses a sheet already registered under TAG, so repeated calls update its arguments
            // and listener instead of stacking a second dialog.
            val fragment = findFragment(fragmentManager) ?: PayWithBankBottomSheetFragment()
            fragment.arguments = bundleOf(
                "koboAmount" to koboAmount,
                "accountNumber" to accountNumber,
                "bankName" to bankName,
                "expireTime" to expireTime,
                "transactionReference" to transactionReference,
                "gateway" to gateway,
                "successMessage" to successMessage,
            )
            fragment.listener = listener
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }
}
