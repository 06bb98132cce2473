package portfolio

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.IndexActivity
import com.beldavik.android.data.models.ManagedPortfolioTransaction
import app.binding.HistoryItemBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.removeTrailingZeros
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.AppHelper

class TransactionViewHolder(
    private var binding: HistoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * BUY is the credit path and SELL the withdrawal path. The request status decides how far the
   * timeline goes: for a buy, "reflected" shows step 2 and "processed" shows steps 2 and 3.
   */
  fun bindIndexActivity(item: IndexActivity) {
    // Uppercasing lets "buy" or "Buy" match too.
    val isCredit = item.action.uppercase() == "BUY"

    // Green marks a buy, dark text colour marks anything else, applied to all three dots.
    val indicatorColor = if (isCredit) R.color.colorGreen else R.color.colorTextDark
    binding.dotIndicator.imageTintList = ContextCompat.getColorStateList(binding.root.context, indicatorColor)
    binding.dotIndicator2.imageTintList = ContextCompat.getColorStateList(binding.root.context, indicatorColor)
    binding.dotIndicator3.imageTintList = ContextCompat.getColorStateList(binding.root.context, indicatorColor)

    // Build header text (span) showing amount and action
    binding.date.text = buildSpannedString {
      // The label is always grey; the amount span is green only for a buy.
      inSpans(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorTextDark70))) {
        append(if (isCredit) "Deposit" else "Withdrawal")
      }
      inSpans(
          ForegroundColorSpan(
              ContextCompat.getColor(
                  binding.root.context,
                  if (!isCredit) R.color.colorTextDark70 else R.color.colorGreen
              )
          )
      ) {
        // The two leading spaces separate the amount from the label.
        append("  \$" + removeTrailingZeros(formatCurrency(item.confirmedDollarAmount)))
      }
    }

    // top date text
    binding.fundDate1.text = AppHelper.parseDateTime(item.requestDate)?.let {
      // When parseDateTime returns null, the raw requestDate string is shown instead.
      SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(it.time)
    } ?: item.requestDate

    if (isCredit) {
      // Section 1: Request submitted
      binding.item1Header.text = "Request Submitted"
      // The rate and fee clauses are each left out when their value is exactly 0.0, so a zero rate
      // with a nonzero fee reads "You paid $X to invest with a processing fee of $Y".
      binding.item1Body.text =
          "You paid \$${removeTrailingZeros(formatCurrency(item.confirmedDollarAmount))} to invest" +
              (if (item.exchangeRateUse == 0.0)
                ""
              else
                " at \$1 to \u20A6${removeTrailingZeros(formatCurrency(item.exchangeRateUse))}") +
              (if (item.feeInCents == 0.0)
                ""
              else
                " with a processing fee of \$${removeTrailingZeros(formatCurrency(item.feeInCents))}")

      // Progress section visibility
      val statusLower = item.requestStatus.lowercase()
      // Any other status, such as "pending", hides steps 2 and 3 and their connecting lines.
      val showSection2 = statusLower == "reflected" || statusLower == "processed"
      // Visibility is set on each bind so a reused holder does not keep steps from its previous
      // row.
      binding.section2.isVisible = showSection2
      binding.lineIndicatorBottom.isVisible = showSection2
      if (showSection2) {
        binding.item2Header.text = "Portfolio Funded"
        binding.item2Body.text = "Your portfolio has been credited with \$${removeTrailingZeros(formatCurrency(item.confirmedDollarAmount))}. Your holdings will be updated soon."
        // A null dateProcessed gives an empty date, and an unparsable one is shown raw.
        binding.fundDate2.text = item.dateProcessed?.let { dt ->
          AppHelper.parseDateTime(dt)?.let { date ->
            SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(date.time)
          } ?: dt
        } ?: ""
      }

      val showSection3 = statusLower == "processed"
      binding.section3.isVisible = showSection3
      binding.lineIndicatorBottom2.isVisible = showSection3
      if (showSection3) {
        binding.item3Header.text = "Holdings Updated"
        binding.item3Body.text = "Your portfolio holdings have now been updated. Check it out."
        // Uses the same dateProcessed as step 2, so both steps show one time.
        binding.fundDate3.text = item.dateProcessed?.let { dt ->
          AppHelper.parseDateTime(dt)?.let { date ->
            SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(date.time)
          } ?: dt
        } ?: ""
      }
    } else if (item.action.uppercase() == "SELL") {
      // A withdrawal has at most two steps, and step 2 appears for "processed" or "processing",
      // unlike a buy, which needs "reflected" or "processed".
      binding.item1Header.text = "Request Submitted"
      // The fee clause appears only when feeInCents is nonzero.
      binding.item1Body.text = "Withdraw \$${removeTrailingZeros(formatCurrency(item.confirmedDollarAmount))}" +
          if (item.feeInCents == 0.0) "" else " with a fee of \$${removeTrailingZeros(formatCurrency(item.feeInCents))}"

      val statusLower = item.requestStatus.lowercase()
      val showSection2 = statusLower == "processed" || statusLower == "processing"
      binding.section2.isVisible = showSection2
      binding.lineIndicatorBottom.isVisible = showSection2
      if (showSection2) {
        binding.fundDate2.text = item.dateProcessed?.let { dt ->
          AppHelper.parseDateTime(dt)?.let { date ->
            SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(date.time)
          } ?: dt
        }
        binding.item2Header.text = "Request Successful"
        // The "was credited" message needs both cashAccountCredited and a credit status of
        // "processed" in any case; otherwise the three-working-days message is shown.
        val ds = if (item.cashAccountCredited) {
          if (item.cashAccountCreditStatus!!.lowercase() == "processed") {
            "Your Dollar Stash was credited with \$${removeTrailingZeros(formatCurrency(item.confirmedDollarAmount))}"
          } else {
            "Your Dollar Stash will be credited within 3 working days"
          }
        } else {
          "Your Dollar Stash will be credited within 3 working days"
        }
        binding.item2Body.text = ds
      }

      // Step 3 is hidden because the withdrawal timeline ends at step 2.
      binding.section3.isVisible = false
      binding.lineIndicatorBottom2.isVisible = false
    }
  }

  /**
   * An entry starting with "Credit" in any case, such as "CREDIT - top up", is a deposit, and
   * anything else is a withdrawal. Only a "processed" status reveals step 2, and unprocessed rows
   * show an hour estimate instead.
   */
  fun bindTransaction(item: ManagedPortfolioTransaction) {
    val isCredit = item.transactionEntry.startsWith("Credit", ignoreCase = true)

    val indicatorColor = if (isCredit) R.color.colorGreen else R.color.colorTextDark
    binding.dotIndicator.imageTintList = ContextCompat.getColorStateList(binding.root.context, indicatorColor)
    binding.dotIndicator2.imageTintList = ContextCompat.getColorStateList(binding.root.context, indicatorColor)
    // This method never uses step 3, so it is hidden here because the holder may be reused from a
    // row that showed it.
    binding.section3.isVisible = false
    binding.lineIndicatorBottom2.isVisible = false

    // Build header text (span) showing amount and action
    binding.date.text = buildSpannedString {
      inSpans(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorTextDark70))) {
        append(if (isCredit) "Deposit" else "Withdrawal")
      }
      inSpans(
          ForegroundColorSpan(
              ContextCompat.getColor(
                  binding.root.context,
                  if (!isCredit) R.color.colorTextDark70 else R.color.colorGreen
              )
          )
      ) {
        // The amount comes from the amountString text through formatAmount, not from a number
        // field.
        append("  \u20A6" + removeTrailingZeros(formatAmount(item.amountString)))
      }
    }

    // top date text
    binding.fundDate1.text = AppHelper.parseDateTime(item.transactionDate)?.let {
      SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(it.time)
    } ?: item.transactionDate

    // The status check ignores case, so "Processed" also counts.
    val processed = item.requestStatus.lowercase() == "processed"

    // estimate receipt time
    val processedCalendar = item.dateProcessed?.let { dt ->
      AppHelper.parseDateTime(dt)
    }?.let { date -> Calendar.getInstance().also { it.time = date } }
    // The target time is dateProcessed when it parses. Otherwise it is transactionDate plus two
    // days, so a Monday 10:00 request targets Wednesday 10:00, or now plus two days if that date
    // does not parse either.
    val cal = processedCalendar ?: Calendar.getInstance().also {
      val requestedDate = AppHelper.parseDateTime(item.transactionDate)
      requestedDate?.let { r -> it.time = r }
      it.add(Calendar.DAY_OF_YEAR, 2)
    }
    // Hours from now until the expected processing time, plus one, and never less than one. If the target is 90 minutes
    // away, toHours truncates to 1 and the +1 makes it 2, so a partial hour counts as a full one.
    val difHours = (TimeUnit.MILLISECONDS.toHours(cal.timeInMillis - Calendar.getInstance().timeInMillis) + 1).coerceAtLeast(1)

    if (isCredit) {
      // credit logic
      binding.item1Header.text = "Request Submitted"
      // The fee clause is skipped when feeInKobo is null or zero. Otherwise it is divided by 100
      // and formatted with exactly two US-style decimals, so 150050 becomes "1,500.50".
      // Unprocessed rows then add the estimate, singular for 1 hour and plural above that.
      binding.item1Body.text =
          "You invested \u20A6${removeTrailingZeros(formatAmount(item.amountString))} in your portfolio" +
              (if (item.feeInKobo == null || item.feeInKobo.toDouble() == 0.0) {
                ""
              } else {
                " and paid a fee of \u20A6${
                  removeTrailingZeros(
                      NumberFormat.getNumberInstance(Locale.US)
                          .apply {
                            maximumFractionDigits = 2
                            minimumFractionDigits = 2
                          }
                          .format(item.feeInKobo.toDouble() / 100)
                  )
                }"
              }) +
              "." +
              (if (processed) "" else " It will be processed within $difHours hour" + (if (difHours > 1) "s" else ""))

      // Step 2, its line and its date appear only once the request is processed.
      binding.section2.isVisible = processed
      binding.lineIndicatorBottom.isVisible = processed
      binding.fundDate2.isVisible = processed
      if (processed) {
        binding.item2Header.text = "Request Processed"
        binding.item2Body.text = "Your investment of \u20A6${removeTrailingZeros(formatAmount(item.amountString))} has been successfully processed."
        // An unparsable dateProcessed is shown raw, and a null one as empty text.
        binding.fundDate2.text = item.dateProcessed?.let { dt ->
          AppHelper.parseDateTime(dt)?.let { date ->
            SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(date.time)
          } ?: dt
        } ?: ""
      }
    } else {
      // debit logic
      binding.item1Header.text = "Request Submitted"
      // A processed withdrawal reads in the past tense; otherwise it shows the same hour estimate
      // as deposits.
      binding.item1Body.text = if (processed) "You withdrew \u20A6${removeTrailingZeros(formatAmount(item.amountString))} from your portfolio."
      else "Your withdrawal of \u20A6${removeTrailingZeros(formatAmount(item.amountString))} will be processed within $difHours hour" + (if (difHours > 1) "s" else "") + "."

      binding.section2.isVisible = processed
      binding.lineIndicatorBottom.isVisible = processed
      binding.fundDate2.isVisible = processed
      if (processed) {
        // Shows the processed time in the same format as the top date.
        binding.fundDate2.text = item.dateProcessed?.let { dt ->
          AppHelper.parseDateTime(dt)?.let { date ->
            SimpleDateFormat("MMM dd, yyyy\nhh:mm aa").format(date.time)
          } ?: dt
        }
        binding.item2Header.text = "Request Processed"
        // The processed message says the amount went into the Stash.
        binding.item2Body.text = "Your withdrawal of \u20A6${removeTrailingZeros(formatAmount(item.amountString))} has now been paid into your Stash."
      }

    }
  }
}
