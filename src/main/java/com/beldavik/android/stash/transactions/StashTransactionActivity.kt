/*
 * Shows the details of one stash transaction, looked up through the view model from the "txnID"
 * and "stashId" intent extras. onCreate builds the screen and then observes the returned data. On
 * each emission a new local TransactionRenderer fills the views, picking the currency, status
 * badge colour and recipient rows from the transaction's type, status and the emails or plan types
 * involved. The same renderer handles taps: copying the session id, and sharing a PDF of the
 * summary. For the PDF it changes the views for the capture, then restores them using the same
 * visibility rules that bindTransaction uses.
 */
package com.beldavik.android.stash.transactions

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityStashTransactionBinding
import app.format.capitalizeWords
import app.format.formatMoney
import app.format.loadDrawable
import app.format.loadImage
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import app.util.copyToClipboard
import app.util.sharePdf
import com.beldavik.android.R
import com.beldavik.android.data.models.Transaction
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * Hilt injects this activity's dependencies through the Hilt_StashTransactionActivity base class
 * it extends.
 */
@AndroidEntryPoint
class StashTransactionActivity : Hilt_StashTransactionActivity() {

    /**
     * Assigned in onCreate before any view access; the local renderer class reads it through the
     * activity.
     */
    private lateinit var binding: ActivityStashTransactionBinding
    /**
     * Scoped to this activity, so the same view model instance survives configuration changes.
     */
    private val viewModel: WalletTransactionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStashTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The !! assumes setSupportActionBar on the line above has installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Both extras are required: if either is absent, the !! throws before the screen is
        // filled.
        val txn = this.viewModel.loadTransaction(this.intent.getStringExtra("txnID")!!, this.intent.getStringExtra("stashId")!!)

        // A local class, so each instance holds the activity and reads its binding and
        // customDataSource directly.
        class TransactionRenderer(private val activity: StashTransactionActivity) {
            private val binding = activity.binding

            // A null emission leaves the views as they are. Otherwise the method sets the common
            // fields first. A single when on the transaction type then fills the recipient rows.
            fun bindTransaction(transaction: Transaction?) {
                if (transaction == null) return
                // Only a transaction whose stashId equals the dollar stash id gets the dollar
                // sign; every other one is shown in naira.
                val isDollar = activity.customDataSource.userName == transaction.stashId
                val currencyPrefix = activity.getString(if (isDollar) R.string.dollar_sign else R.string.naira_sign)
                binding.amount.text = "$currencyPrefix ${removeTrailingZeros(AppHelper.formatKobo(transaction.amount))}"

                val date = AppHelper.parseDateTime(transaction.transactionDate)
                // Produces a 12-hour time such as "3:05 PM" when transactionDate parses; otherwise
                // the sub text ends with an empty time after the bullet.
                val time = if (date != null) SimpleDateFormat("h:mm aa").format(date) else null
                binding.subText.text = "${transaction.date} \u2022 ${time ?: ""}"
                // For example "MONNIFY_SUCCESS" lowercases to "monnify_success", loses the prefix
                // to give "success", and the next line makes it "Success".
                var status = transaction.status.lowercase().replace("monnify_", "")
                if (status.isNotEmpty()) status = status.get(0).uppercaseChar().toString() + status.substring(1)
                binding.statusBadge.text = status
                // Matches on the raw lowercased status, not the stripped text. So
                // "monnify_success" hits no case here, and the badge keeps the tint set in the
                // layout.
                when (transaction.status.lowercase()) {
                    "failed" -> binding.statusBadge.backgroundTintList = AppCompatResources.getColorStateList(activity, R.color.transactionFailed)
                    "reversal" -> binding.statusBadge.backgroundTintList = AppCompatResources.getColorStateList(activity, R.color.colorTextBlue)
                    "success", "processed", "reward", "earnings" -> {
                        binding.statusBadge.backgroundTintList = AppCompatResources.getColorStateList(activity, R.color.transactionSuccessful)
                        // Only "earnings" is relabelled; the other successful statuses keep their
                        // capitalised text.
                        if (binding.statusBadge.text.toString().lowercase() == "earnings") binding.statusBadge.text = "PROCESSED"
                    }
                }
                binding.reference.text = transaction.reference
                val newBalance = transaction.newBalance
                binding.newBalanceGroup.visibility = if (!newBalance.isNullOrBlank()) View.VISIBLE else View.GONE
                // The balance text is set even when the group above is hidden, so
                // captureScreenshot can show or hide it without rebinding.
                binding.newBalanceText.text = "$currencyPrefix ${removeTrailingZeros(AppHelper.formatKobo(transaction.newBalance))}"
                // A fee of exactly 0.0 hides the fee row and leaves the text empty. Otherwise the
                // value is divided by 100 before formatting, so 2550.0 becomes 25.5, then
                // formatMoney and removeTrailingZeros run.
                val formattedFee = if (transaction.feeInKobo == 0.0) { binding.feeGroup.visibility = View.GONE; "" } else activity.getString(if (isDollar) R.string.formatted_dollar else R.string.formatted_naira, removeTrailingZeros((transaction.feeInKobo / 100).formatMoney()))
                binding.fee.text = formattedFee

                val sessionId = transaction.sessionId
                // "n/a" or " N/A " also count as absent, because the value is trimmed and
                // uppercased before the comparison.
                if (!sessionId.isNullOrEmpty() && sessionId.trim().uppercase() != "N/A") {
                    binding.sessionIdGroup.visibility = View.VISIBLE
                    // Only the first seven characters are shown, for example "1234567...".
                    // captureScreenshot swaps in the full id for the PDF and restores this short
                    // form afterwards.
                    binding.sessionId.text = "${sessionId.take(7)}..."
                    binding.sessionId.setOnClickListener { view -> onSessionIdClick(transaction, view) }
                } else binding.sessionIdGroup.visibility = View.GONE

                var cardIcon: Pair<CircleImageView, String?>? = null
                // Hidden by default; each type branch below that shows a recipient turns it back
                // on, and any other type leaves it hidden.
                binding.recipientGroup.visibility = View.GONE
                when {
                    transaction.type == "TRANSACTION_TYPE_RECURRENT" || transaction.type == "TRANSACTION_TYPE_ONE_TIME" -> {
                        binding.recipientGroup.visibility = View.VISIBLE
                        binding.recipient.text = "Payment Method"
                        if (transaction.cardNumber != "-") {
                            // The trim drops spaces and control characters, and lowercasing lets
                            // "Visa Debit" and "visa" resolve to the same icon.
                            val icon = when (transaction.cardType?.lowercase()?.trim { it <= ' ' }) {
                                "mastercard debit", "mastercard" -> R.drawable.ic_mastercard_circle
                                "visa debit", "visa" -> R.drawable.ic_visa_circle
                                "verve debit", "verve" -> R.drawable.ic_verve_circle
                                else -> null
                            }
                            // For an unknown card type the label stays "Payment Method" and the
                            // icon is left unchanged.
                            if (icon != null) {
                                binding.recipient.text = "***** ${transaction.cardNumber}"
                                binding.transactionIcon.setImageResource(icon)
                            }
                        }
                    }
                    transaction.type == "TRANSACTION_TYPE_REDEMPTION" -> {
                        binding.recipientGroup.visibility = View.VISIBLE
                        binding.recipientText.text = "Source"
                        // A name such as "Plan/Account" splits into the display name and the text
                        // shown in the account number row. Fewer than two parts falls back to the
                        // description and a top-up icon.
                        val sender = transaction.senderPlanName?.split("/")
                        if (sender != null && sender.size >= 2) {
                            // Either the plan name or the description mentioning "payout from
                            // sale" selects "Redemption from"; anything else reads "Payout for".
                            var prefix = if (transaction.senderPlanName!!.lowercase().contains("payout from sale") || transaction.description.lowercase().contains("payout from sale")) "Redemption from" else "Payout for"
                            binding.transactionIcon.loadImage(transaction.senderAvatar)
                            binding.recipient.text = "$prefix ${sender[0]}"
                            binding.accountNumber.visibility = View.VISIBLE
                            binding.accountNumber.text = sender[1]
                        } else {
                            binding.recipient.text = transaction.description
                            binding.accountNumber.visibility = View.GONE
                            binding.transactionIcon.loadDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ca_transaction_topup))
                        }
                    }
                    transaction.type == "TRANSACTION_TYPE_WITHDRAW" -> {
                        binding.accountNumber.visibility = View.VISIBLE
                        binding.bankGroup.visibility = View.VISIBLE
                        binding.recipientGroup.visibility = View.VISIBLE
                        binding.recipientText.text = "Recipient"
                        binding.recipient.text = transaction.accountName?.capitalizeWords().toString()
                        binding.accountNumber.text = transaction.accountNumber.toString()
                        binding.bank.text = transaction.bankName
                        // A null bank avatar uses the bundled default bank icon instead of loading
                        // an image.
                        if (transaction.bankAvatar == null) binding.transactionIcon.setImageResource(R.drawable.ic_default_bank) else binding.transactionIcon.loadImage(transaction.bankAvatar)
                        // Gives text like "05 Mar 2024 • 3:05 PM"; a date that fails to parse
                        // leaves the field empty through the null-safe let.
                        val sdf = SimpleDateFormat("dd MMM yyyy \u2022 h:mm aa")
                        binding.createdOn.text = AppHelper.parseDateTime(transaction.transactionDate)?.let(sdf::format)
                        // The processed time comes from createdOn, and its row appears only for
                        // the "processed" status. The created row always shows.
                        binding.processedOn.text = AppHelper.parseDateTime(transaction.createdOn)?.let(sdf::format)
                        binding.processedOnGroup.visibility = if (transaction.status.lowercase() == "processed") View.VISIBLE else View.GONE
                        binding.createdOnGroup.visibility = View.VISIBLE
                        // The sub text is hidden here because the created-on row already carries
                        // the date and time.
                        binding.subText.visibility = View.GONE
                    }
                    transaction.type == "TRANSACTION_TYPE_BANK" -> {
                        binding.accountNumber.visibility = View.VISIBLE
                        binding.bankGroup.visibility = View.VISIBLE
                        // Without a source bank name the recipient group stays hidden, although
                        // the bank and account fields are still filled.
                        binding.recipientGroup.visibility = if (transaction.sourceBankName == null) View.GONE else View.VISIBLE
                        binding.recipientText.text = "Source Bank"
                        binding.recipient.text = transaction.sourceAccountName?.capitalizeWords().toString()
                        binding.accountNumber.text = transaction.sourceAccountNumber.toString()
                        binding.bank.text = transaction.sourceBankName
                        if (transaction.bankAvatar == null) binding.transactionIcon.setImageResource(R.drawable.ic_default_bank) else binding.transactionIcon.loadImage(transaction.bankAvatar)
                    }
                    transaction.type == "TRANSFER" -> {
                        // The viewer received the transfer but did not send it, so the sender is
                        // shown as the source.
                        if (activity.customDataSource.email == transaction.receiverEmail && activity.customDataSource.email != transaction.senderEmail) {
                            binding.recipientGroup.visibility = View.VISIBLE
                            binding.recipientText.text = "Source"
                            val spb = SpannableStringBuilder()
                            spb.append(transaction.senderName.toString())
                            if (transaction.senderUsername != null) {
                                val span = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorTextDark70))
                                // The span covers only the appended handle. For a four-character
                                // name the span starts at index 4 and runs to the end, so the name
                                // keeps its normal colour.
                                val startIndex = spb.length
                                spb.append(" (@${transaction.senderUsername})")
                                spb.setSpan(span, startIndex, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            binding.recipient.text = SpannedString(spb)
                            if (!transaction.senderAvatar.isNullOrEmpty()) cardIcon = Pair(binding.transactionIcon, transaction.senderAvatar)
                        } else if (activity.customDataSource.email == transaction.senderEmail && activity.customDataSource.email != transaction.receiverEmail) {
                            binding.recipientGroup.visibility = View.VISIBLE
                            binding.recipientText.text = "Recipient"
                            val spb = SpannableStringBuilder()
                            // A wallet receiver is shown by name plus optional handle; any other
                            // receiver is shown by its plan name.
                            if (transaction.recieverPlanIsWallet) {
                                spb.append(transaction.recieverName)
                                if (transaction.recieverUsername != null) {
                                    val span = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorTextDark70))
                                    val startIndex = spb.length
                                    spb.append(" (@${transaction.recieverUsername})")
                                    spb.setSpan(span, startIndex, spb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            } else spb.append(transaction.recieverPlanName)
                            binding.recipient.text = SpannedString(spb)
                            if (!transaction.receiverAvatar.isNullOrEmpty()) cardIcon = Pair(binding.transactionIcon, transaction.receiverAvatar)
                        }
                        // When sender and receiver emails match, this block overrides the
                        // recipient text and label set above. The icon comes from the first plan
                        // type in the chain that matches on either side.
                        if (transaction.senderEmail == transaction.receiverEmail) {
                            binding.recipientGroup.visibility = View.VISIBLE
                            binding.recipientText.text = "Destination"
                            binding.recipient.text = transaction.recieverPlanName
                            if (transaction.recieverPlanProductType == SavingsPlanType.EMERGENCY.key || transaction.senderPlanProductType == SavingsPlanType.EMERGENCY.key) binding.transactionIcon.loadDrawable(ContextCompat.getDrawable(activity, R.drawable.emergency_plan_2))
                            else if (transaction.recieverPlanProductType == SavingsPlanType.REGULAR.key || transaction.senderPlanProductType == SavingsPlanType.REGULAR.key) binding.transactionIcon.loadDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_locked))
                            else if (transaction.recieverPlanProductType == SavingsPlanType.DUO.key || transaction.senderPlanProductType == SavingsPlanType.DUO.key) binding.transactionIcon.loadDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_new_duo))
                            else if (transaction.recieverPlanProductType == SavingsPlanType.CIRCLE.key || transaction.senderPlanProductType == SavingsPlanType.CIRCLE.key) binding.transactionIcon.loadImage(transaction.receiverAvatar)
                            else if (transaction.recieverPlanProductType == InvestmentProduct.USD_INDEX.key || transaction.senderPlanProductType == InvestmentProduct.USD_INDEX.key) binding.transactionIcon.loadDrawable(ContextCompat.getDrawable(activity, R.drawable.dollar_funds_plan))
                            else if (transaction.recieverPlanProductType == InvestmentProduct.NAIRA_MF.key || transaction.recieverPlanProductType == InvestmentProduct.DOLLAR_MF.key || transaction.senderPlanProductType == InvestmentProduct.NAIRA_MF.key || transaction.senderPlanProductType == InvestmentProduct.DOLLAR_MF.key) {
                                // With a sender plan name, the receiver plan name splits on "/"
                                // into the displayed name and the account number row. Without one,
                                // the description and a receive icon are used.
                                if (transaction.senderPlanName != null) {
                                    binding.transactionIcon.loadImage(transaction.receiverAvatar)
                                    binding.recipient.text = transaction.recieverPlanName?.split("/")?.getOrNull(0) ?: ""
                                    transaction.recieverPlanName?.split("/")?.getOrNull(1)?.run { binding.accountNumber.text = this; binding.accountNumber.visibility = View.VISIBLE }
                                } else { binding.recipient.text = transaction.description; binding.accountNumber.visibility = View.GONE; binding.transactionIcon.loadDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_ca_transaction_receive)) }
                            } else cardIcon = Pair(binding.transactionIcon, transaction.senderAvatar)
                        }
                        // Runs after every branch has had its chance to pick an avatar, so only
                        // the last assignment to cardIcon is loaded.
                        cardIcon?.let { (image, avatar) -> image.loadImage(avatar) }
                        // Applied last, so for a non-wallet plan it replaces any recipient text
                        // above with the plan name, unless the sender plan is REGULAR.
                        if (!transaction.planIsWallet && transaction.senderPlanProductType != SavingsPlanType.REGULAR.key) {
                            binding.recipientGroup.visibility = View.VISIBLE
                            binding.recipientText.text = if (transaction.recieverPlanProductType != SavingsPlanType.STASH.key) "Destination" else "Source"
                            binding.recipient.text = transaction.planName
                        }
                        // The description appears only for transfers between different emails.
                        // captureScreenshot restores it by the same email comparison.
                        if (transaction.senderEmail != transaction.receiverEmail) { binding.description.visibility = View.VISIBLE; binding.description.text = transaction.description }
                    }
                }
                // The equals calls ignore case. So only withdrawals that are neither failed nor
                // pending offer a download, whatever the letter case of the status.
                binding.downloadSummary.visibility = if (!transaction.status.equals("failed", true) && !transaction.status.equals("pending", true) && transaction.type == "TRANSACTION_TYPE_WITHDRAW") View.VISIBLE else View.GONE
                binding.downloadSummary.setOnClickListener { view -> onDownloadClick(transaction, view) }
            }

            // Copies the full session id, not the shortened text shown in the view; a null id
            // copies an empty string.
            private fun onSessionIdClick(transaction: Transaction, view: View) {
                activity.copyToClipboard(transaction.sessionId.orEmpty(), "Session ID")
            }

            private fun onDownloadClick(transaction: Transaction, view: View) {
                // Runs in the activity's lifecycle scope, so the coroutine is cancelled if the
                // activity is destroyed during the delay.
                activity.lifecycleScope.launch { captureScreenshot(transaction) }
            }

            // Changes the views for the capture, then restores them after sharing. The order
            // matters: the views are changed before the delay and sharePdf, and restored only
            // after sharePdf returns.
            private suspend fun captureScreenshot(transaction: Transaction) {
                binding.downloadSummary.visibility = View.GONE
                binding.cwStamp.visibility = View.VISIBLE
                binding.newBalanceGroup.visibility = View.GONE
                binding.description.visibility = View.GONE
                val sessionId = transaction.sessionId
                // Shows the whole session id in the capture, under the same empty and "N/A" rules
                // as bindTransaction.
                sessionId?.let { if (it.isNotEmpty() && it.trim().uppercase() != "N/A") binding.sessionId.text = transaction.sessionId }
                binding.sessionId.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Pauses 300 ms after the view changes before sharePdf reads binding.screenshot.
                delay(300)
                binding.screenshot.sharePdf("Transaction summary", activity)
                // Download is made visible again unconditionally; this path only runs from that
                // button, which bindTransaction shows only for eligible withdrawals.
                binding.downloadSummary.visibility = View.VISIBLE
                binding.cwStamp.visibility = View.GONE
                binding.newBalanceGroup.visibility = if (!transaction.newBalance.isNullOrBlank()) View.VISIBLE else View.GONE
                binding.description.visibility = if (transaction.senderEmail == transaction.receiverEmail) View.GONE else View.VISIBLE
                sessionId?.let { if (it.isNotEmpty() && it.trim().uppercase() != "N/A") binding.sessionId.text = "${it.take(7)}..." }
                // Puts back the copy icon on the end side that was cleared for the capture.
                binding.sessionId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)
            }
        }

        // Each emitted value creates a fresh renderer. The observer is tied to this activity's
        // lifecycle, so updates stop once it is destroyed.
        txn.observe(this) { TransactionRenderer(this@StashTransactionActivity).bindTransaction(it) }
        binding.sessionText.setOnClickListener { view -> onSessionIdInfoClick(view) }
    }

    /**
     * Explains the session id; the info label is wired in onCreate separately from the copy action
     * on the id itself.
     */
    private fun onSessionIdInfoClick(view: View) {
        AlertDialogBuilder(this).setTitle("Session ID")
            .setMessage("This is a 30-digit number generated when your withdrawal is successfully processed. Copy and share this with your bank if you are yet to receive your funds.")
            .setPositiveButton("OK", ::onDialogOkClick)
            .show()
    }
    /**
     * Intentionally empty: the dialog's positive button dismisses the dialog on its own, so no
     * extra action is needed.
     */
    private fun onDialogOkClick(dialog: DialogInterface, which: Int) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen; every other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) { finish(); return true } else super.onOptionsItemSelected(item)
    }
}
