/*
 * Shows the fee a user must send to verify a bank account being linked, using setup details, bank
 * name and account number read from a view model shared with the host activity. Once the view
 * exists, bindFeeDetails fills the text and attaches the click handlers. The confirm button logs
 * an event, then opens a dialog whose button or dismissal flags the payment listing and details
 * screens for refresh and closes the activity. Tapping the account number copies it to the
 * clipboard, and the learn-more button opens the bank intro dialog.
 */
package com.beldavik.android.payment.banks.createLinkedBank

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import com.beldavik.android.data.models.LinkedBankSetupDetails
import com.beldavik.android.payment.PaymentDetailsActivity
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.payment.banks.AddBankIntroDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import fj.ChooseLinkableBankViewModel
import com.beldavik.android.R.layout as EarningsLayouts
import com.beldavik.android.R.drawable as StringIds
import ug.FragmentCreateLinkedBankConfirmationFeeBinding
import common.ViewUtils
import app.util.AppHelper as CurrencyFormatter
import app.util.EdgeToEdgeUtils

@AndroidEntryPoint
class CreateLinkedBankConfirmationFeeFragment : Hilt_CreateLinkedBankConfirmationFeeFragment(EarningsLayouts.fragmentCreateLinkedBankConfirmationFee) {

    private var _binding: FragmentCreateLinkedBankConfirmationFeeBinding? = null
    /**
     * The non-null assertion holds only between onViewCreated and onDestroyView; reading binding
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment sees the same view model instance, and the same
     * setup details, that the host activity and its other fragments use.
     */
    private val viewModel: ChooseLinkableBankViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentCreateLinkedBankConfirmationFeeBinding.bind(view)
        bindFeeDetails()
        EdgeToEdgeUtils.applyEdgeToEdge(binding.root)
    }

    private fun bindFeeDetails() {
        // Hidden when the host explicitly disables the top progress bar or already carries setup details
        val hideTopProgress = activity?.intent?.getBooleanExtra("showTopProgressBar", false) == false ||
            activity?.intent?.hasExtra("linkedBankSetupDetails") == true

        binding.horizontalPb.visibility = if (hideTopProgress) View.GONE else View.VISIBLE

        // Initialize spannable for payment note text
        binding.paymentNoteText.text = buildSpannedString {
            append("To use your account for deposits, send ")
            bold {
                // The fee is cleaned first and then formatted, so the bold amount matches the one
                // in feeText and feeNoteText.
                append("₦${viewModel.linkedBankSetupDetails()?.fee?.let { CurrencyFormatter.cleanAmount(it) }?.let { CurrencyFormatter.formatAmount(it)} } only ")
            }
            append("from your ")

            bold {
                // Reads the current values of bankName and accountNumber once, when the text is
                // built; later changes do not rebuild it.
                append("${viewModel.bankName().value} - ${viewModel.accountNumber().value} ")
            }
            append("now.")
        }

        // Fill the fields with actual data from the viewModel
        viewModel.linkedBankSetupDetails()
            ?.also { data ->
                binding.feeText.text = "₦ ${CurrencyFormatter.formatAmount(CurrencyFormatter.cleanAmount(data.fee))}"
                binding.bankNameText.text = data.bankName
                binding.accountNameText.text = data.accountName
                binding.accountNumberText.text = data.accountNumber

                binding.feeNoteText.text =
                "The ₦${CurrencyFormatter.formatAmount(CurrencyFormatter.cleanAmount(data.fee))} " + "fee is a non-refundable fee required by NIBSS to verify your account."

                binding.confirmButton.setOnClickListener {
                    showConfirmationDialog(it)
                }

                binding.accountNumberText.setOnClickListener {
                    copyAccountNumber(data, it)
                }


                binding.learnMoreButton.setOnClickListener {
                    showBankIntroDialog(it)
                }
            }
    }

    private fun showConfirmationDialog(view: View) {
        // accountName falls back to an empty string when it is null.
        eventTracker.trackLinkedBankFeePaymentConfirmed(
            viewModel.bankCode(),
            viewModel.accountName() ?: "",
            viewModel.linkingMethod()
        )
        // Tapping Okay and dismissing the dialog both end the flow, so the user cannot stay on
        // this screen after confirming.
        InfoDialogFragment.show(
            childFragmentManager,
            imageResId = StringIds.linkedBankConfirmationImage,
            title = "Smart Move!",
            subText = "We’ll confirm your payment and linking attempt soon.",
            primaryCtaLabel = "Okay",
            onDismiss = {
                finishPaymentFlowOnDismiss()
            },
            primaryListener = {
                finishPaymentFlow()
            }
        )
    }

    private fun finishPaymentFlow() {
        // Both refresh flags are set before finish, so the screens underneath reload when the user
        // returns to them.
        PaymentListingActivity.setRefreshNeeded(true)
        PaymentDetailsActivity.setRefreshNeeded(true)
        activity?.finish()
    }

    private fun finishPaymentFlowOnDismiss() {
        PaymentListingActivity.setRefreshNeeded(true)
        PaymentDetailsActivity.setRefreshNeeded(true)
        activity?.finish()
    }

    private fun copyAccountNumber(data: LinkedBankSetupDetails, it: View?) {
        ViewUtils.copyToClipboard(
            requireContext(),
            data.accountNumber,
            "Account number"
        )
        // The toast confirms the copy, because the clipboard change is not visible to the user.
        Toast.makeText(requireContext(), "Account number copied", Toast.LENGTH_SHORT).show()
    }


    private fun showBankIntroDialog(view: View) {
        AddBankIntroDialogFragment.show(
            childFragmentManager
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        _binding = null
    }
}
