/*
 * Shows the details of one Duo plan transaction, found by the "txnId" argument, by filling a view
 * binding from LiveData held in the activity-scoped DuoDetailsViewModel. The binding exists only
 * between onViewCreated and onDestroyView. Most writes to it happen inside an observer tied to the
 * view lifecycle, so they stop before the binding is cleared. The status text sets the badge
 * colour and, for failed credits, shows a retry button that opens the top-up flow with the plan
 * ID, DUO type and amount. Tapping the session label opens a dialog that explains the session ID.
 */
package com.beldavik.android.duo.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.TransactionDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.loadImage as loadPlaceholderImage
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.SavingsPlanType
import app.util.copyToClipboard
import app.util.getTrimmedText
import app.util.navigateSafely as navigateTo
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat

@AndroidEntryPoint
class DuoTransactionDetailFragment :
    Hilt_DuoTransactionDetailFragment(R.layout.fragment_duo_transaction_detail) {
    /**
     * The backing field is cleared in onDestroyView, so reading binding outside the onViewCreated
     * to onDestroyView window throws.
     */
    private var _binding: TransactionDetailBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * activityViewModels gives one DuoDetailsViewModel instance shared with the host activity, not
     * one per fragment.
     */
    private val viewModel: DuoDetailsViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TransactionDetailBinding.bind(view)

        // A missing argument becomes an empty ID that is still passed to getPlanForId.
        val txnId = arguments?.getString("txnId") ?: ""
        viewModel.getPlanForId(txnId).observe(viewLifecycleOwner) {
            // A null emission is skipped, so the views keep whatever was last bound.
            it?.let { txn ->
                val isCredit = txn.transactionEntry.startsWith("credit", true)

                binding.pod.text = txn.podName
                binding.userAvatar.loadPlaceholderImage(
                    txn.avatar,
                    R.drawable.ic_avatar2
                )

                binding.amount.text =
                    "₦ " + AppHelper.formatKobo(txn.amountString).removeTrailingZeros()
                // Formats as 12-hour time with an AM/PM marker, so 14:05 becomes "2:05 PM". If
                // parsing returns null, the subtext ends with the bullet and nothing after it.
                val txnTime = AppHelper.parseDateTime(txn.transactionDate)
                    ?.let { SimpleDateFormat("h:mm aa").format(it) }

                binding.subText.text = "${txn.transactionHumanDate} • ${txnTime ?: ""}"
                binding.statusBadge.apply {
                    // Matching is a case-insensitive substring check, so "PROCESSED" and
                    // "Successful" both count as success. A status with none of the keywords is
                    // shown as it is.
                    if (txn.transactionStatus.contains("processed", true)
                        || txn.transactionStatus.contains("success", true)
                    ) {
                        text = "SUCCESS"
                        backgroundTintList =
                            AppCompatResources.getColorStateList(requireContext(), R.color.colorGreen)
                        backgroundTintList =
                            AppCompatResources.getColorStateList(
                                requireContext(),
                                R.color.transactionSuccessful
                            )
                    } else if (txn.transactionStatus.contains("failed", true)) {
                        eventTracker.trackTransactionFailed()
                        text = "FAILED"
                        backgroundTintList =
                            AppCompatResources.getColorStateList(
                                requireContext(),
                                R.color.transactionFailed
                            )

                        // Retry is made visible only for failed credit transactions.
                        if (isCredit) binding.retry.visibility = View.VISIBLE
                    } else text = txn.transactionStatus

                }
                txn.sessionId.let { id ->
                    binding.apply {
                        // Only a real session ID (not empty or "N/A") is shown, truncated
                        sessionIdGroup.visibility =
                            if (!id.isNullOrEmpty() && id.trim().uppercase() != "N/A") {
                                // An ID such as "ABCDEFGH123" shows as "ABCDEFG...", but a click
                                // copies the full ID.
                                sessionId.text = id.take(7) + "..."
                                sessionId.setOnClickListener { view ->
                                    requireContext().copyToClipboard(id, "Session ID")
                                }
                                View.VISIBLE
                            } else View.GONE
                    }
                }

                binding.reference.text = txn.transactionReference
                // The fee group is shown only for a non-null, non-zero fee. Otherwise it keeps its
                // layout visibility.
                txn.feeInKobo?.let { fee ->
                    if (fee.toDouble() != 0.0) {
                        binding.feeGroup.visibility = View.VISIBLE
                        binding.fee.text = "₦ " + AppHelper.formatKobo(fee)
                    }
                }
                // Branch order decides the icon: a card wins over a source plan, and a source plan
                // wins over a bank account. A credit with no card, no plan and no bank account
                // hides the icon, and every non-credit gets the withdrawal arrow.
                binding.txnIcon.apply {
                    when {
                        isCredit && txn.card != null -> {
                            val bank = txn.card.cardType
                            setImageResource(
                                when {
                                    // Any card type that contains neither "verve" nor "visa" falls
                                    // back to the Mastercard icon.
                                    bank.contains("verve", true) -> R.drawable.ic_verve_circle
                                    bank.contains("visa", true) -> R.drawable.ic_visa_circle
                                    else -> R.drawable.ic_mastercard_circle
                                }
                            )
                            visibility = View.VISIBLE
                        }
                        isCredit && txn.sourcePlan != null -> {
                            // The plan name is lowercased, so "Stash" matches. The productType
                            // check is exact and case-sensitive.
                            txn.sourcePlan.planName.lowercase().let {
                                setImageResource(
                                    when {
                                        it == "stash" -> R.drawable.ic_stash_circular
                                        txn.sourcePlan.productType == "circle" -> R.drawable.circle_plan_green
                                        else -> R.drawable.ic_bank
                                    }
                                )
                                visibility = View.VISIBLE
                            }
                        }
                        isCredit && txn.sourceBankAccount == null -> visibility = View.GONE
                        isCredit -> {
                            // Without a bank avatar URL, the default bank drawable is used
                            // instead.
                            txn.bankAvatar?.let { url ->
                                loadPlaceholderImage(url)
                            } ?: kotlin.run {
                                setImageResource(R.drawable.ic_default_bank)
                            }
                            visibility = View.VISIBLE
                        }
                        else -> {
                            setImageResource(R.drawable.ic_withdrawal_arrow)
                            visibility = View.VISIBLE
                        }
                    }
                }

                // Hidden when the new balance is null or blank.
                binding.newBalanceGroup.visibility =
                    if (txn.newBalance.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.newBalance.text =
                    "₦ " + AppHelper.formatKobo(txn.newBalance).removeTrailingZeros()

                // The listener is set on every emission whatever the status. It captures the
                // current txn, so a later emission replaces it with a fresh plan ID and amount.
                binding.retry.apply {
                    setOnClickListener { v ->
                        eventTracker.trackTopUpClicked()

                        val actionId = R.id.action_duoTransactionDetailFragment_to_nav_graph_top_up_savings

                        // These keys must match the argument names the top-up graph reads. The
                        // amount is passed as formatted, trimmed text.
                        val bundle = bundleOf(
                            "planID" to txn.planId,
                            "planType" to SavingsPlanType.DUO,
                            "amount" to txn.amountString.formatAmount().getTrimmedText()
                        )
                        findNavController().navigateTo(
                            actionId,
                            args = bundle
                        )
                    }
                }
            }
        }

        // Set once, outside the observer, so the info dialog works even before any transaction is
        // bound.
        binding.sessionText.setOnClickListener { view ->
            showSessionIdInfo(view)
        }
    }


    /**
     * Opens a modal dialog explaining the session ID. Its single OK button forwards to
     * onInfoDialogOk.
     */
    private fun showSessionIdInfo(view: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("Session ID")
            .setMessage("This is a 30-digit number generated when your withdrawal is successfully processed. Copy and share this with your bank if you are yet to receive your funds.")
            .setPositiveButton("OK") { dialog, which -> onInfoDialogOk(dialog, which) }
            .show()
    }

    /**
     * Runs after OK is tapped. The alert dialog dismisses itself on button clicks, so it closes
     * whatever this body does.
     */
    private fun onInfoDialogOk(dialog: DialogInterface, which: Int) {

    }

}
