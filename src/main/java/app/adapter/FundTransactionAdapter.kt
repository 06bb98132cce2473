/*
 * Renders each fund buy or sell transaction in a paged RecyclerView as a timeline of up to three
 * steps. PagingDataAdapter supplies the items, FundTransactionDiffCallback compares them, and
 * onBindViewHolder passes each non-null item to the holder's bindDetails. bindDetails first clears
 * the shared view fields. It then fills the request step from action and the processing step from
 * processingStatus, and shows a third step only once a request is processed. Amounts appear in
 * naira, or in dollars for euro bonds, with divide-by-100 conversions and an exchange rate derived
 * from stored amounts when none is given.
 */
package app.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.format.formatMoney
import app.format.removeTrailingZeros
import androidx.paging.PagingDataAdapter as PlanPagingAdapter
import app.util.AppHelper
import com.beldavik.android.data.models.FundTransactionDetail
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class FundTransactionAdapter : PlanPagingAdapter<FundTransactionDetail, FundTransactionAdapter.FundTransactionViewHolder>(FundTransactionDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundTransactionViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        return FundTransactionViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FundTransactionViewHolder, position: Int) {
        // PagingDataAdapter returns null for a placeholder position, and in that case nothing is
        // bound.
        getItem(position)?.let {
            holder.bindDetails(it)
        }
    }

    class FundTransactionViewHolder(private var binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Turns a parsed request date back into a yyyy-MM-dd string for
         * AppHelper.formatMediumDate.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        fun bindDetails(details: FundTransactionDetail){
            // Cleared first so a recycled holder shows nothing from its last item.
            binding.date.text = ""
            binding.item1Header.text = ""
            binding.item1Body.text = ""
            binding.fundDate1.text = ""
            binding.item2Header.text = ""
            binding.item2Body.text = ""
            binding.fundDate2.text = ""
            // The section3 fields are hidden here but not cleared, and every branch that shows
            // section3 sets its header, body and date first.
            binding.section3.visibility = View.GONE
            // Action matching is case-sensitive, and any action other than BUY or SELL leaves the
            // fields cleared.
            if(details.action=="BUY"){
                // When parseDateTime returns null, the current date is shown instead of a blank
                // header.
                binding.date.text = AppHelper.formatMediumDate( dateFormat.format(AppHelper.parseDateTime(details.requestDate) ?:  Date()))
                binding.item1Header.text = "Request submitted"
                // A reinvested buy shows the confirmed amount divided by 100, in dollars for euro
                // bonds and in naira otherwise. A paid buy is shown in naira through formatKobo,
                // with feeInKobo added except for euro bonds; for example, 500000 + 5000 passes
                // "505000.0".
                binding.item1Body.text ="${

                    if(details.boughtByReinvestment){

                        val amount = if (details.euroBond) {

                            "$"+"${removeTrailingZeros((details.confirmedDollarAmountToBuy / 100).formatMoney())}"

                        }
                        else  {

                            "₦${removeTrailingZeros((details.confirmedAmountToBuy / 100).formatMoney())}"

                        }

                      amount

                    }else {
                        "₦${removeTrailingZeros(AppHelper.formatKobo(
                            if (details.euroBond)  (details.confirmedAmountToBuy).toString() else  (details.confirmedAmountToBuy + details.feeInKobo).toString()))}"
                 }

                } ${if(details.boughtByReinvestment) "auto reinvested" else "paid"} to buy units of ${details.fundName}"

            }else if(details.action =="SELL"){
                binding.date.text = AppHelper.formatMediumDate(dateFormat.format(AppHelper.parseDateTime(details.requestDate) ?: Date()))
                binding.item1Header.text = "Request submitted"
                // Units use 4 decimal places for euro bonds and 2 otherwise, and trailing zeros
                // are trimmed afterwards.
                binding.item1Body.text ="Sell ${removeTrailingZeros(AppHelper.formatWithDecimals(details.confirmedUnitToSell, if (details.euroBond) 4 else 2))} units of ${details.fundName}"


            }
            if(details.action =="BUY")
            {
                // formatSameDayTime shows only the time when the request was made today and only
                // the medium date otherwise; an unparsable request date falls back to epoch 0.
                binding.fundDate1.text = DateUtils.formatSameDayTime(
                        AppHelper.parseDateTime(details.requestDate)?.time ?: 0,
                        Calendar.getInstance().timeInMillis,
                        DateFormat.MEDIUM,
                        DateFormat.SHORT
                )

                // The status is compared lowercased, so PENDING and Pending both match. A status
                // that is neither pending nor processed leaves step two empty and step three
                // hidden.
                if (details.processingStatus.lowercase() == "pending"){
                    binding.item2Header.text = "Request pending"
                    binding.item2Body.text = "You would get your units within the next 24 working hours."
                    binding.fundDate2.text = "-"
                    binding.section3.visibility = View.GONE

                }else{
                    if(details.processingStatus.lowercase() == "processed"){
                        binding.item2Header.text = "Request processed"
                        // The rate text is empty for reinvested buys. Otherwise the rate is
                        // exchangeRateUse / 100, or confirmedAmountToBuy /
                        // confirmedDollarAmountToBuy when the stored rate is 0, for example 300000
                        // / 1500 = 200.
                        val amount = if(details.boughtByReinvestment)  "" else"and $1 to ₦${removeTrailingZeros(AppHelper.formatMoneyValue(if(details.exchangeRateUse == 0.0) details.confirmedAmountToBuy/ details.confirmedDollarAmountToBuy else details.exchangeRateUse / 100))}"

                        // A euro bond fee is converted by dividing by exchangeRateUse, or by the
                        // derived rate times 100 when none is stored, for example
                        // 300000 / 150000 = 2 dollars. The fee text is dropped only
                        // when the fee is zero and the buy was not reinvested.
                        binding.item2Body.text = if (details.euroBond) "At $${removeTrailingZeros(
                            AppHelper.formatMoneyValue( details.buyPrice / 100))} per unit $amount ${if(details.feeInKobo == 0.0 && !details.boughtByReinvestment) "" else ("with a fee of $"+ removeTrailingZeros(
                            AppHelper.formatMoneyValue(
                                details.feeInKobo / (if (details.exchangeRateUse == 0.0) details.confirmedAmountToBuy / details.confirmedDollarAmountToBuy * 100 else details.exchangeRateUse )
                            ))) }" else  "At ₦${removeTrailingZeros(AppHelper.formatMoneyValue(details.buyPrice / 100))} per unit ${if(details.feeInKobo == 0.0 && !details.boughtByReinvestment) "" else ("with a fee of ₦"+ removeTrailingZeros(
                            AppHelper.formatKobo(
                                details.feeInKobo.toString()
                            ))) }"
                        // A null dateProcessed leaves this field empty, while an unparsable one
                        // formats epoch 0.
                        binding.fundDate2.text = details.dateProcessed?.let{
                            val date = AppHelper.parseDateTime(it)
                            DateUtils.formatSameDayTime(
                                    date?.time ?:0,
                                    Calendar.getInstance().timeInMillis,
                                    DateFormat.MEDIUM,
                                    DateFormat.SHORT

                            )
                         }

                        // The third step appears only for processed buys, and it reuses the
                        // processing date.
                        binding.section3.visibility = View.VISIBLE
                        binding.item3Header.text = "Purchase successful"
                        binding.item3Body.text = "Your investment plan was credited with ${removeTrailingZeros(AppHelper.formatWithDecimals(details.units, if (details.euroBond) 4 else 2))} units"
                        binding.fundDate3.text = details.dateProcessed?.let{
                            val date = AppHelper.parseDateTime(it)
                            DateUtils.formatSameDayTime(
                                    date?.time ?:0,
                                    Calendar.getInstance().timeInMillis,
                                    DateFormat.MEDIUM,
                                    DateFormat.SHORT
                            )
                        }
                    }
                }

            }else if(details.action =="SELL"){
                binding.fundDate1.text = DateUtils.formatSameDayTime(
                        AppHelper.parseDateTime(details.requestDate)?.time ?: 0,
                        Calendar.getInstance().timeInMillis,
                        DateFormat.MEDIUM,
                        DateFormat.SHORT
                )
                // This uses the same lowercased status test as buys, and only the stated wait
                // differs.
                if (details.processingStatus.lowercase() == "pending"){
                    binding.item2Header.text = "Request pending"
                    binding.item2Body.text = "You request would be processed within the next 2 working days."
                    binding.fundDate2.text = "-"
                    binding.section3.visibility = View.GONE
                } else{
                    if(details.processingStatus.lowercase() =="processed"){
                        binding.item2Header.text = "Request processed"
                        // Euro bond sells show the dollar price and a rate of exchangeRateUse /
                        // 100, or cashAccountAmount / (confirmedUnitToSell × sellPrice) when the
                        // rate is 0, for example 1200000 / (10 × 600) = 200. Their fee is
                        // converted as for buys and is dropped only when it is zero. Naira sells
                        // show only the price per unit.
                        binding.item2Body.text = if (details.euroBond) "At $"+removeTrailingZeros(AppHelper.formatMoneyValue(details.sellPrice /100))+" per unit and $1 to ₦"+removeTrailingZeros(AppHelper.formatMoneyValue(if(details.exchangeRateUse == 0.0) details.cashAccountAmount.toDouble()/  (details.confirmedUnitToSell *details.sellPrice) else details.exchangeRateUse / 100) )+" "+if(details.feeInKobo == 0.0) "" else ("with a fee of $"+ removeTrailingZeros(
                            AppHelper.formatMoneyValue(
                                details.feeInKobo / (if (details.exchangeRateUse == 0.0) details.cashAccountAmount.toDouble() / (details.confirmedUnitToSell * details.sellPrice) * 100 else details.exchangeRateUse )
                            ))) else "At ₦"+ removeTrailingZeros(AppHelper.formatMoneyValue(details.sellPrice /100))+" per unit"

                        // Unlike the buy branch, a null dateProcessed here formats epoch 0 instead
                        // of leaving the field empty.
                        binding.fundDate2.text = DateUtils.formatSameDayTime(
                                details.dateProcessed?.let { AppHelper.parseDateTime(it) }?.time ?: 0,
                                Calendar.getInstance().timeInMillis,
                                DateFormat.MEDIUM,
                                DateFormat.SHORT
                        )
                        binding.section3.visibility = View.VISIBLE
                        binding.item3Header.text  = "Redemption successful"
                        // The payout counts as done only when the cash account is marked credited
                        // and its credit status, lowercased, is processed.
                        if(details.cashAccountCredited  &&  (details.cashAccountCreditStatus!!).lowercase() == "processed"){
                            binding.item3Body.text = "Your Stash has been credited with ₦"+ removeTrailingZeros(AppHelper.formatMoneyValue(details.cashAccountAmount.toDouble()  /100))
                            binding.fundDate3.text = DateUtils.formatSameDayTime(
                                    details.dateProcessed?.let { AppHelper.parseDateTime(it) }?.time ?: 0,
                                    Calendar.getInstance().timeInMillis,
                                    DateFormat.MEDIUM,
                                    DateFormat.SHORT
                            )
                        }else{

                            // The expected payout is cashAccountPayoutDate when it parses.
                            // Otherwise it is dateProcessed plus two days, or now plus two days if
                            // that is missing. For example, a sell processed at noon Monday and
                            // viewed at 9:30 Tuesday gives noon Wednesday: 26.5 hours left, shown
                            // as 27 hours.
                            val endTime = details.cashAccountPayoutDate?.let {
                            AppHelper.parseDateTime(it)?.let {
                                Calendar.getInstance().apply { time = it }
                            }
                        } ?: Calendar.getInstance().apply { details.dateProcessed?.let { AppHelper.parseDateTime(it) }?.let { time = it } }.apply { add(Calendar.DAY_OF_YEAR, 2) }
                            // Truncated hours plus 1 round up, so 90 minutes left shows 2 hours. A
                            // payout time already reached shows "soon".
                            val millisLeft = endTime.timeInMillis - Calendar.getInstance().timeInMillis
                            val difference = if (millisLeft > 0) TimeUnit.MILLISECONDS.toHours(millisLeft) + 1 else 0L
                             binding.item3Body.text = "Your Stash will be credited with ₦"+ removeTrailingZeros(AppHelper.formatMoneyValue(details.cashAccountAmount.toDouble()  /100))+" "+if(difference > 0) "in $difference hour${if (difference > 1) "s" else ""}" else  "soon"
                             // No credit time exists yet, so the third step's date shows a dash.
                             binding.fundDate3.text = "-"
                        }

                    }
                }
            }
        }
    }


    }
