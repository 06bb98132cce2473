/*
 * Fills a transaction-details screen from one transaction record that the activity-scoped view
 * model supplies for the `txnId` and `reference` extras of the host activity's intent. Each
 * emission sets the amount, date and time, status badge, session ID, fee, source or destination,
 * and new balance. A failed credit can get a retry button that opens a top-up flow; for REGULAR
 * and CIRCLE plans, a background plan lookup decides whether that button shows. A withdrawal that
 * did not fail offers a summary download: it changes some views, shares a PDF of the window's root
 * view, then puts the views back. The binding exists only between `onViewCreated` and
 * `onDestroyView`, and all view access goes through `requireBinding`.
 */
package com.beldavik.android.user.transactions.details

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.AppHelper
import app.util.InvestmentProduct
import app.util.InvestmentProductType
import app.util.SavingsPlanType
import app.util.copyToClipboard
import app.util.getTrimmedText
import app.util.navigateSafely as navigateWithArgs
import app.util.sharePdf
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentTransactionDetailsBinding as TransactionDetailBinding
import app.format.capitalizeWords
import app.format.formatAmount
import app.format.loadImage
import app.format.removeTrailingZeros
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TransactionDetailsFragment : BaseFragment(R.layout.fragment_transaction_details) {

    /**
     * Held only while the view exists, so the fragment keeps no views after `onDestroyView`.
     */
    private var binding: TransactionDetailBinding? = null

    /**
     * Non-null accessor that throws if used before `onViewCreated` or after `onDestroyView`.
     */
    private val requireBinding: TransactionDetailBinding get() = binding!!

    /**
     * Scoped to the host activity, so the same instance is shared with the activity and outlives
     * this fragment's view.
     */
    private val viewModel: PlanTransactionsViewModel by activityViewModels()

    @Suppress("ktlint:standard:no-empty-first-line-in-method-block")
    override fun onDestroyView() {
        // Cleared before calling super so the destroyed view hierarchy is not kept.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = TransactionDetailBinding.bind(view)

        // Both extras are required; if either is missing, the `!!` throws and the screen crashes.
        val txnId = requireActivity().intent.getStringExtra("txnId")!!
        val reference = requireActivity().intent.getStringExtra("reference")!!

        // The observer is tied to the view lifecycle and re-renders on every emission; an emission
        // without data is ignored and leaves the previous rendering on screen.
        viewModel.observePlanTransactions(txnId, reference).observe(viewLifecycleOwner) {
            val data = it.data ?: return@observe

            // Direction is found by a case-insensitive substring match, so "CREDIT_ENTRY" counts
            // as a credit; every other entry takes the withdrawal branches below.
            val isCredit = data.transactionEntry.contains("credit", ignoreCase = true)

            requireBinding.amount.text = "₦ ${AppHelper.formatKobo(data.amountString).removeTrailingZeros()}"
            // Builds "human date • time", with the time as `h:mm aa` (for example "3:05 PM"); if
            // parsing yields null, the time part is an empty string after the bullet.
            requireBinding.subText.text =
                "${data.transactionHumanDate} • ${AppHelper.parseDateTime(data.transactionDate)?.let { SimpleDateFormat("h:mm aa").format(it) } ?: ""}"

            // Both "processed" and "success" show as SUCCESS and "failed" shows as FAILED, all
            // ignoring case; any other status is shown raw and the badge tint is not changed.
            val status = if (data.transactionStatus.equals("processed", true) ||
                data.transactionStatus.equals("success", true)
            ) {
                requireBinding.statusBadge.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), R.color.colorGreen)
                requireBinding.statusBadge.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), R.color.transactionSuccessful)

                "SUCCESS"
            } else if (data.transactionStatus.equals("failed", true)) {
                // Tracked on every emission that carries a failed status, not just once per
                // screen.
                beldavikEvent.trackFailedTransaction()

                requireBinding.statusBadge.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), R.color.transactionFailed)

                // A failed credit can be retried, depending on the plan it was meant for
                if (isCredit) {
                    val intent = requireActivity().intent
                    // From API 33 the typed overload is used; older versions use a safe cast, so
                    // an extra of the wrong type gives null and skips the retry setup.
                    val plan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "planType",
                            InvestmentProductType::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("planType") as? InvestmentProductType
                    }

                    // With no plan type, the retry button gets neither a visibility change nor a
                    // click listener.
                    plan?.let { planType ->
                        when {
                            // For REGULAR plans, retry shows only when the fetched plan is locked;
                            // the fetch runs on IO and the view update switches to Main; a null
                            // result leaves visibility as it was.
                            planType == SavingsPlanType.REGULAR -> {
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val plan = viewModel.fetchPlanTransactions(data.planId)
                                    if (plan != null) {
                                        withContext(Dispatchers.Main) {
                                            requireBinding.retry.isVisible = plan.isLocked
                                        }
                                    }
                                }
                            }
                            // For CIRCLE plans, retry shows when the plan has a non-empty
                            // withdrawal date or is locked.
                            planType == SavingsPlanType.CIRCLE -> {
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val plan = viewModel.fetchCircleTransactions(data.planId)
                                    if (plan != null) {
                                        withContext(Dispatchers.Main) {
                                            requireBinding.retry.isVisible =
                                                !plan.withdrawalDate.isNullOrEmpty() || plan.locked
                                        }
                                    }
                                }
                            }
                            else -> requireBinding.retry.isVisible = true
                        }

                        // Attached right away, whatever the background lookups later decide about
                        // visibility.
                        requireBinding.retry.setOnClickListener {
                            beldavikEvent.trackTopUpClicked()
                            findNavController().navigateWithArgs(
                                if (planType is InvestmentProduct) {
                                    R.id.action_transactionDetailsFragment_to_nav_graph_top_up_investment
                                } else {
                                    R.id.action_transactionDetailsFragment_to_nav_graph_top_up_savings
                                },
                                bundleOf(
                                    "planID" to data.planId,
                                    "planType" to planType,
                                    "amount" to data.amountString.formatAmount().getTrimmedText(),
                                ),
                            )
                        }
                    }
                }
                "FAILED"
            } else {
                // Unrecognised statuses are shown exactly as received.
                data.transactionStatus
            }

            requireBinding.statusBadge.text = status

            /*setting session id if it's available*/
            if (!data.sessionId.isNullOrEmpty() && data.sessionId.trim().uppercase() != "N/A") {
                val sessionId = data.sessionId
                requireBinding.sessionIdGroup.isVisible = true
                requireBinding.sessionId.text = "${sessionId.take(7)}..."
                requireBinding.sessionId.setOnClickListener {
                    requireContext().copyToClipboard(sessionId, "Session ID")
                }
            } else {
                requireBinding.sessionIdGroup.isVisible = false
            }

            requireBinding.reference.text = data.transactionReference

            // The fee row is made visible only for a non-null fee that converts to a non-zero
            // number; it is never hidden here, so otherwise the layout's default applies.
            data.feeInKobo?.let {
                if (it.toDouble() != 0.0) {
                    requireBinding.feeGroup.visibility = View.VISIBLE
                    requireBinding.fee.text = "₦ ${AppHelper.formatKobo(it)}"
                }
            }

            // For credits, the source is chosen in order: card, then source plan, then source bank
            // account; if none is present, the source row and icon are hidden.
            if (isCredit) {
                requireBinding.sourceText.text = "Payment Method"

                if (data.card != null) {
                    // Only the last four card digits are shown, after a fixed mask.
                    requireBinding.source.text = "***** ${data.card.cardNumber.takeLast(4)}"
                    requireBinding.transactionIcon.setImageResource(
                        when {
                            // Matching ignores case; any card type other than verve or visa gets
                            // the mastercard icon.
                            data.card.cardType.equals(
                                "verve",
                                true,
                            ) -> R.drawable.ic_verve_circle

                            data.card.cardType.equals(
                                "visa",
                                true,
                            ) -> R.drawable.ic_visa_circle

                            else -> R.drawable.ic_mastercard_circle
                        },
                    )
                    requireBinding.transactionIcon.isVisible = true
                } else {
                    if (data.sourcePlan != null) {
                        requireBinding.source.text = data.sourcePlan.planName
                        // Circle and open_circle plans are labelled "Source"; every other plan
                        // type keeps "Payment Method".
                        requireBinding.sourceText.text =
                            if (data.sourcePlan.productType == "circle" || data.sourcePlan.productType == "open_circle") "Source" else "Payment Method"

                        requireBinding.transactionIcon.setImageResource(
                            if (data.sourcePlan.planName.lowercase() == "stash") {
                                R.drawable.ic_stash_circular
                            } else {
                                R.drawable.ic_bank
                            },
                        )
                        // For circle sources, the sender's avatar is loaded over the static icon
                        // set just above.
                        if (data.sourcePlan.productType == "circle" || data.sourcePlan.productType == "open_circle") {
                            requireBinding.transactionIcon.loadImage(data.senderAvatar)
                        }
                        requireBinding.transactionIcon.isVisible = true
                    } else if (data.sourceBankAccount != null) {
                        requireBinding.bankGroup.isVisible = true
                        requireBinding.subSource.isVisible = true
                        requireBinding.sourceText.text = "Source"
                        requireBinding.bank.text = data.sourceBankName

                        requireBinding.source.text = data.sourceBankAccountName?.capitalizeWords()
                        requireBinding.subSource.text = data.sourceBankAccountNumber

                        // With no bank avatar, a default bank drawable is used instead of loading
                        // an image.
                        if (data.bankAvatar == null) {
                            requireBinding.transactionIcon.setImageResource(R.drawable.ic_default_bank)
                        } else {
                            requireBinding.transactionIcon.loadImage(data.bankAvatar)
                        }
                        requireBinding.transactionIcon.isVisible = true
                    } else {
                        requireBinding.sourceGroup.isVisible = false
                        requireBinding.transactionIcon.isVisible = false
                    }
                }
            } else {
                // For non-credits, a destination bank takes priority over a destination plan; if
                // both are absent, the source text keeps whatever it held.
                requireBinding.sourceText.text = "Withdrawal to"
                requireBinding.transactionIcon.setImageResource(R.drawable.ic_withdrawal_arrow)
                requireBinding.transactionIcon.isVisible = true

                if (data.bank != null) {
                    val withdrawal = data.bank

                    requireBinding.source.text = withdrawal.bankName
                    requireBinding.subSource.text = withdrawal.bankAccountNumber
                } else if (data.destinationPlan != null) {
                    val withdrawal = data.destinationPlan

                    requireBinding.source.text = withdrawal.planName
                }
            }

            // The row is visible only when the balance is non-null and not blank, but its text is
            // set in every case.
            requireBinding.newBalanceGroup.isVisible = data.newBalance?.isBlank() == false
            requireBinding.newBalance.text = "₦ ${AppHelper.formatKobo(data.newBalance).removeTrailingZeros()}"

            // The download button shows only for non-failed transactions of type
            // `TRANSACTION_TYPE_WITHDRAW`.
            requireBinding.downloadSummary.isVisible = if (data.transactionStatus.equals("failed", true)) {
                false
            } else {
                when (data.transactionType) {
                    "TRANSACTION_TYPE_WITHDRAW" -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

            requireBinding.downloadSummary.setOnClickListener {
                // Before sharing, the download button is hidden, the stamp shown, the balance
                // hidden, the full session ID shown and the copy icon removed; afterwards, the
                // same rules as the first rendering restore the views.
                viewLifecycleOwner.lifecycleScope.launch {
                    requireBinding.downloadSummary.isVisible = false
                    requireBinding.cwStamp.isVisible = true
                    requireBinding.newBalanceGroup.isVisible = false

                    if (!data.sessionId.isNullOrEmpty() && data.sessionId.trim().uppercase() != "N/A") {
                        requireBinding.sessionId.text = data.sessionId
                    }
                    requireBinding.sessionId.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                    // The pause gives the changed layout time to redraw before the root view is
                    // captured.
                    delay(300)
                    // If the activity, window or decor view is null, nothing is shared, but the
                    // restore steps below still run.
                    activity?.window?.decorView?.rootView?.run { sharePdf("Transaction summary", requireContext()) }

                    requireBinding.downloadSummary.isVisible = true
                    requireBinding.cwStamp.isVisible = false
                    requireBinding.newBalanceGroup.isVisible = data.newBalance?.isBlank() == false

                    if (!data.sessionId.isNullOrEmpty() && data.sessionId.trim().uppercase() != "N/A") {
                        requireBinding.sessionId.text = "${data.sessionId.take(7)}..."
                    }

                    // Puts back the copy icon at the end of the session ID.
                    requireBinding.sessionId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)
                }
            }
        }

        // Set once, outside the observer; the dialog's OK button only closes it.
        requireBinding.sessionText.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Session ID")
                .setMessage("This is a 30-digit number generated when your withdrawal is successfully processed. Copy and share this with your bank if you are yet to receive your funds.")
                .setPositiveButton("OK") { _, _ -> }
                .show()
        }
    }
}
