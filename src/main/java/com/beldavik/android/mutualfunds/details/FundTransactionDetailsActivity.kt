/*
 * Shows the details of one fund buy or sell request. onCreate reads the "reference" and
 * "purchasedFundID" extras, asks FundTransactionViewModel for that transaction and observes the
 * result. Each emitted Resource goes through onResourceChanged, which toggles the progress bar,
 * shows an error or empty state, or passes any data to bindDetails. bindDetails fills the header
 * from the transaction type, then fills the status, settlement and completion sections from the
 * type and status together.
 */
package com.beldavik.android.mutualfunds.details

import common.ViewUtils
import android.os.Bundle
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.beldavik.android.mutualfunds.listing.viewmodels.FundTransactionViewModel
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import models.FundTransactionDetails
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import u5.ActivityFundTransactionDetailsBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class FundTransactionDetailsActivity : Hilt_FundTransactionDetailsActivity() {

    /**
     * Created lazily on first access through the viewModels() delegate and kept for this activity
     * across configuration changes.
     */
    private val viewModel: FundTransactionViewModel by viewModels()
    /**
     * Used only to turn the projected credit date into a "yyyy-MM-dd" string before
     * AppUtils.formatDate receives it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Assigned in onCreate before the observer is registered, so setLoading and bindDetails can
     * only run once it exists; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFundTransactionDetailsBinding

    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFundTransactionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras are required: the !! throws NullPointerException if either is missing.
        // Observation is tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.fetchTransactionDetail(
            intent.getStringExtra("reference")!!,
            intent.getStringExtra("purchasedFundID")!!
        ).observe(this) { resource -> onResourceChanged(this, resource) }
        setSupportActionBar(binding.toolbar)
        // The title is hidden and the up arrow enabled; the arrow's click comes back to
        // onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow closes this screen rather than navigating to a parent, and true marks
            // the event as consumed.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any type other than "BUY" or "SELL" leaves every view unchanged. Any status other than
     * "pending" or "processed" (compared case-insensitively) leaves the status and section views
     * unchanged.
     */
    fun bindDetails(details: FundTransactionDetails) {
        // Hides the progress bar even when called from the LoadingState branch, so cached data
        // replaces the spinner.
        setLoading(false)
        when {
            details.type == "BUY" -> {
                binding.titleText.text = "Fund request submitted"
                // The amount is converted to a string first because AppUtils.formatAmountString
                // takes a string, while units use formatAmount.
                binding.requestMessage.text = "You made a request to buy ₦${AppUtils.formatAmountString(
                    details.amount.toString())} worth of units of ${details.fundName}"
            }
            details.type == "SELL" -> {
                binding.titleText.text = "Fund request submitted"
                binding.requestMessage.text = "You made a request to sell ${
                    AppUtils.formatAmount(details.units)
                } units of ${details.fundName}"
            }
        }

        when {
            details.type == "BUY" -> {
                // If transactionDate fails to parse, the 0L fallback formats the epoch.
                // formatSameDayTime shows only the time when the instant falls on today and only
                // the date otherwise.
                binding.dateText.text =
                    (DateUtils.formatSameDayTime(
                        AppUtils.parseDate(details.transactionDate)?.time ?: 0L,
                        Calendar.getInstance().timeInMillis,
                        DateFormat.DEFAULT,
                        DateFormat.SHORT
                    ))
                // Locale.ROOT keeps case folding independent of the device language, so "PENDING"
                // and "Pending" both match.
                when (details.status.lowercase(Locale.ROOT)) {
                    "pending" -> {
                        binding.statusTitle.text = "Request pending"
                        binding.statusMessage.text = "You would get your units within the " +
                                "next 24 working hours."
                        // Hidden while pending, and the settlement date is reset to a dash in case
                        // the view held an earlier value.
                        binding.processedSection.visibility = View.GONE
                        binding.settlementDateText.text = "-"
                    }
                    "processed" -> {
                        binding.statusTitle.text = "Request processed"
                        binding.statusMessage.text = "Your request was processed at ₦ ${
                            AppUtils.formatAmount(details.unitPrice)
                        } per unit"
                        // Overwrites the naira message set just above. The stored exchangeRate is
                        // divided by 100 before formatting.
                        if (details.isForeignCurrency()) {
                            binding.statusMessage.text = "Your request was processed at $ ${
                                AppUtils.formatAmount(details.unitPrice)
                            } per unit and exchange rate of 1 USD to ${
                                AppUtils.formatAmount(details.exchangeRate / 100)
                            } NGN"

                        }
                        binding.processedSection.visibility = View.VISIBLE
                        // Throws if settlementDate is null once the status is "processed"; after
                        // that, an unparseable value falls back to 0L.
                        val creditedDate = AppUtils.parseDate(details.settlementDate!!)
                        binding.settlementDateText.text = DateUtils.formatSameDayTime(
                            creditedDate?.time ?: 0L,
                            Calendar.getInstance().timeInMillis,
                            DateFormat.DEFAULT,
                            DateFormat.SHORT
                        )
                        binding.successTitle.text = "Purchase successful"
                        binding.creditText.text = "Your investment plan was credited " +
                                "with ${AppUtils.formatAmount(details.creditedUnits)} units"
                        // Parses the same settlementDate again, so the completion date always
                        // matches the settlement date for processed buys.
                        val creditDate = AppUtils.parseDate(details.settlementDate)
                        binding.completionDateText.text = DateUtils.formatSameDayTime(
                            creditDate?.time ?: 0L, Calendar.getInstance().timeInMillis,
                            DateFormat.DEFAULT,
                            DateFormat.SHORT
                        )
                    }
                }
            }
            details.type == "SELL" -> {
                binding.dateText.text =
                    (DateUtils.formatSameDayTime(
                        AppUtils.parseDate(details.transactionDate)?.time ?: 0L,
                        Calendar.getInstance().timeInMillis,
                        DateFormat.DEFAULT,
                        DateFormat.SHORT
                    ))
                when (details.status.lowercase(Locale.ROOT)) {
                    "pending" -> {
                        binding.statusTitle.text = "Request pending"
                        binding.statusMessage.text = "You request would be " +
                                "processed within the next 24 working hours."
                        binding.processedSection.visibility = View.GONE
                        binding.settlementDateText.text = "-"
                    }
                    "processed" -> {
                        binding.statusTitle.text = "Request processed"
                        // Sells show salePrice instead of unitPrice. The foreign-currency variant
                        // below omits the rate because the credit text reports it.
                        binding.statusMessage.text = "Your request was processed at ₦ ${
                            AppUtils.formatAmount(details.salePrice)
                        } per unit"
                        if (details.isForeignCurrency()) {
                            binding.statusMessage.text = "Your request was processed at $ ${
                                AppUtils.formatAmount(details.salePrice)
                            } per unit"
                        }
                        binding.processedSection.visibility = View.VISIBLE
                        val creditedDate = AppUtils.parseDate(details.settlementDate!!)
                        binding.settlementDateText.text = DateUtils.formatSameDayTime(
                            creditedDate?.time ?: 0L,
                            Calendar.getInstance().timeInMillis,
                            DateFormat.DEFAULT,
                            DateFormat.SHORT
                        )
                        binding.successTitle.text = "Redemption successful"
                        // The credit text depends on whether a credit exists and whether its own
                        // status is "processed". Only that case returns early and skips the
                        // projected-date block below.
                        if (details.hasCredit) {
                            // creditStatus must be non-null whenever hasCredit is true, or the !!
                            // throws.
                            if (details.creditStatus!!.lowercase(Locale.ROOT) == "processed") {
                                binding.creditText.text =
                                    "Your Stash has been credited with ₦ ${
                                        AppUtils.formatAmount(details.creditAmount.toDouble() / 100)
                                    }"
                                if (details.isForeignCurrency()) {
                                    // The rate is derived from naira received per dollar of units
                                    // sold. A credit of 4600000 gives 46000.0 NGN; 10 units at
                                    // 10.0 gives 100.0 USD, so the rate is 460.0.
                                    val rate =
                                        (details.creditAmount.toDouble() / 100) /
                                                (details.units * details.salePrice)
                                    binding.creditText.text =
                                        "Your Stash has been credited with ₦ ${
                                            AppUtils.formatAmount(
                                                details.creditAmount.toDouble() / 100
                                            )
                                        } with an exchange rate of 1 USD to ${
                                            AppUtils.formatAmount(rate)
                                        } NGN"

                                }
                                val creditDate = AppUtils.parseDate(details.settlementDate)
                                // An unparseable settlement date falls back to the epoch, like the
                                // other date fields.
                                if (creditDate == null) {
                                    binding.completionDateText.text = DateUtils
                                        .formatSameDayTime(
                                            0L,
                                            Calendar.getInstance().timeInMillis,
                                            DateFormat.DEFAULT,
                                            DateFormat.SHORT
                                        )
                                    // Returning here ends bindDetails so the projected credit
                                    // message below cannot overwrite the credited one.
                                    return
                                }
                                binding.completionDateText.text = DateUtils.formatSameDayTime(
                                    creditDate.time,
                                    Calendar.getInstance().timeInMillis,
                                    DateFormat.DEFAULT,
                                    DateFormat.SHORT
                                )

                                return
                            }
                        }
                        // Reached when there is no credit or its status is not "processed".
                        // alternateDate, when present, takes precedence over settlementDate; if
                        // the chosen value does not parse, creditDate is null.
                        var creditDate = AppUtils.parseDate(
                            details.settlementDate
                        )
                        if (details.alternateDate != null) {
                            creditDate = AppUtils.parseDate(
                                details.alternateDate
                            )
                        }
                        // Starts from the current time. It is replaced by creditDate only when
                        // that parsed, so an unparseable date projects from today.
                        val calendar = Calendar.getInstance()
                        if (creditDate != null) {
                            calendar.time = creditDate
                        }
                        // Adds two days, rolling over month and year boundaries. Two days after
                        // the last day of a month lands on the second day of the next.
                        calendar.add(Calendar.DAY_OF_YEAR, 2)
                        binding.creditText.text = "Your Stash will be credited " +
                                "with  ₦ ${AppUtils.formatAmount(details.creditAmount.toDouble() / 100)}" +
                                " on or before " +
                                AppUtils.formatDate(dateFormat.format(calendar.time))
                        // No completion date exists yet because the credit is still only
                        // projected.
                        binding.completionDateText.text = "-"
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion and handed the activity explicitly, so the observer lambda in
         * onCreate passes this. The LoadingState and ResourceSuccess branches both bind any data
         * they carry.
         */
        private fun onResourceChanged(activity: FundTransactionDetailsActivity, resource: Resource<out FundTransactionDetails?>) {
            when (resource) {
                is LoadingState -> {
                    // If data is present, bindDetails immediately hides the bar again, so it stays
                    // visible only while a load has no data.
                    activity.setLoading(true)
                    resource.data?.let {
                        activity.bindDetails(it)
                    }
                }
                is ResourceSuccess -> {
                    activity.setLoading(false)
                    resource.data?.let {
                        activity.bindDetails(it)
                    }
                }
                is ErrorState -> {
                    activity.setLoading(false)
                    // The progress bar is hidden before the error so the two never appear
                    // together.
                    ViewUtils.showError(activity, resource.message)
                }
                is ResourceEmpty -> {
                    activity.setLoading(false)
                    // The empty state is shown through the activity's supportFragmentManager, and
                    // any previously bound texts stay as they were.
                    ViewUtils.showEmptyState(activity.supportFragmentManager)
                }
            }
        }
    }
}
