/*
 * Lets a user sell units of a held mutual fund, either all units or a typed amount, and previews
 * the expected proceeds before submitting. Investment data from the view model drives
 * renderInvestment, which attaches an input formatter and, for eurobond funds, an exchange-rate
 * observer. The units watcher then checks each edit, shows or hides the continue button and fills
 * the expected-amount fields. The view model's sell-all flag switches the input between editable
 * and fixed at the held units, and continue opens a confirmation dialog whose OK submits the sale.
 * The binding and the one-time flags are valid only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.mutualfunds.regularportfolio.sellfund

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.SpecifyUnitsBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import app.format.removeTrailingZeros
import format.percent
import app.util.AmountTextWatcher
import app.util.AppHelper
import app.util.getTextValue
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateSafely
import app.util.showNoInternetSheet as showDialogFragment
import app.util.showErrorSnackbarForFragment
import app.util.setViewAlpha as showView
import com.beldavik.android.R
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.network.models.ExchangeRateResponse
import com.beldavik.android.mutualfunds.regularportfolio.sellfund.viewmodels.SellMutualFundViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MutualFundSellFundUnitsFragment : Hilt_MutualFundSellFundUnitsFragment(R.layout.fragment_mutual_fund_sell_fund_units) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so views are reachable only while the
     * fragment has a view.
     */
    private var binding: SpecifyUnitsBinding? = null

    private val viewModel by viewModels<SellMutualFundViewModel>()

    /**
     * Guards against adding a second AmountTextWatcher each time fundDetails emits again; reset in
     * onDestroyView because a new view needs its own watcher.
     */
    private var watcherSet = false

    /**
     * Ensures the currencyRate observer is registered once per view; without it each fundDetails
     * emission would add another observer and repeat every UI update.
     */
    private var requestOpened = false

    /**
     * Throws if read before onViewCreated or after onDestroyView, including from delayed
     * callbacks.
     */
    private val getBinding: SpecifyUnitsBinding
        get() {
            return binding!!
        }

    /**
     * Re-checks the typed units on every edit and refreshes the button, error text and amount
     * previews; renderInvestment and the rate observer also call it directly to recompute without
     * an edit.
     */
    private val unitsWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Stays true when the text is not a number (empty or a lone ".") or no investment is
            // loaded, so the continue button ends up hidden.
            var shouldHide = true
            s?.toString()?.getTrimmedText()?.toDoubleOrNull()?.let { value ->
                viewModel.fundDetails.value?.let { investment ->
                    if (viewModel.sellAllUnits.value != true) { // specifying units
                        // Example: with a minimum of 1, typing 0.5 shows the minimum-unit error;
                        // typing 0 hides the button but leaves the error text as it was.
                        if (value < investment.purchasedFund.fund.minimumSellUnits) {
                            if (value != 0.0) {
                                getBinding.errorText.text =
                                    "Minimum unit to sell is ${investment.purchasedFund.fund.minimumSellUnits}."
                                getBinding.errorText.visibility = View.VISIBLE
                            }
                            getBinding.continueBtn.hideView()
                        } else if (value > investment.purchasedFund.currentUnits.toDouble()) {
                            getBinding.continueBtn.hideView()
                            getBinding.errorText.text =
                                "You do not have up to the specified units available"
                            getBinding.errorText.visibility = View.VISIBLE
                        } else {
                            getBinding.errorText.visibility = View.INVISIBLE
                            // Eurobond sales also need a loaded exchange rate, so a valid unit
                            // count is not enough to enable continue.
                            if (investment.purchasedFund.fund.isEurobond) {
                                if ((viewModel.currencyRate.value?.data as ExchangeRateResponse?) != null) {
                                    getBinding.continueBtn.showView()
                                } else {
                                    getBinding.continueBtn.hideView()
                                }
                            } else {
                                getBinding.continueBtn.showView()
                            }
                        }
                    } else {
                        // In sell-all mode the input holds the full balance, so range checks are
                        // skipped.
                        getBinding.apply {
                            errorText.text = ""
                            errorText.visibility = View.INVISIBLE
                            continueBtn.showView()
                        }
                    }

                    if (investment.purchasedFund.fund.isEurobond) {
                        (viewModel.currencyRate.value?.data as ExchangeRateResponse?)?.let {
                            showExchangeRateDetails(it, value)
                        }
                    } else {
                        // Money market funds show an exact amount (units × price); other funds
                        // show a ±5% range of units × price / 100. Example: price 200, 10 units
                        // gives ₦ 19 - ₦ 21.
                        val fundPrice = viewModel.getFundSellPrice()
                        val prefix = getString(R.string.naira_sign)
                        getBinding.expectedAmount.setLabeledText(
                            "Expected Amount: ",
                            if (investment.purchasedFund.fund.isMoneyMarket) {
                                "$prefix ${(value * fundPrice).formatCurrency().removeTrailingZeros()}"
                            } else {
                                "$prefix ${AppHelper.formatWholeNumber(fundPrice * 0.95 * value / 100)} - $prefix ${
                                    AppHelper.formatWholeNumber(1.05 * fundPrice * value / 100)
                                }"
                            }
                        )
                    }

                    // Reached only after a number was parsed and an investment is loaded; anything
                    // else leaves the button hidden at the end.
                    shouldHide = false

                    // Remaining units never go below zero; eurobond balances use 4 decimals,
                    // others 2.
                    getBinding.availableUnit.setLabeledText(
                        "Available Units: ",
                        AppHelper.formatWithDecimals(
                            d = max(
                                investment.purchasedFund.currentUnits.toDouble() - value,
                                0.0
                            ),
                            maxDecimals = if (investment.purchasedFund.fund.isEurobond) 4 else 2
                        )
                    )
                }
            }

            if (shouldHide)
                getBinding.continueBtn.hideView()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun renderInvestment(
        investmentDetails: Investment
    ) {
        // The formatter's decimal limit follows the first investment seen, since it is not
        // replaced on later emissions.
        if (!watcherSet) {
            getBinding.unitInput.addTextChangedListener(
                AmountTextWatcher(
                    getBinding.unitInput,
                    Locale.US,
                    maxDecimals = if (investmentDetails.purchasedFund.fund.isEurobond) 4 else 2,
                )
            )
            watcherSet = true
        }
        // Puts the cursor at the end so typing appends to existing text.
        getBinding.unitInput.setSelection(getBinding.unitInput.text?.length ?: 0)
        getBinding.unitInput.requestFocus()
        // Shows the balance left after the current input, clamped at zero, before any edit has
        // fired the watcher.
        getBinding.availableUnit.setLabeledText(
            "Available Units: ",
            AppHelper.formatWithDecimals(
                d = max(
                    investmentDetails.purchasedFund.currentUnits.toDouble() - getTextValue(getBinding.unitInput).toDouble(),
                    0.0
                ),
                maxDecimals = if (!investmentDetails.purchasedFund.fund.isEurobond) 2 else 4
            )
        )

        if (investmentDetails.purchasedFund.fund.isEurobond) {
            getBinding.rateExplainer.text =
                "The exchange rate shown here may change. The actual rate will be the prevailing rate when your sale is processed."
        }

        if (investmentDetails.purchasedFund.fund.isEurobond && !requestOpened) {
            requestOpened = true
            // Observed with viewLifecycleOwner, so it stops when the view is destroyed and
            // requestOpened is reset to allow a new one.
            viewModel.currencyRate.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is LoadingState<*> -> {
                        showProgress(true, "Fetching exchange rate...")
                    }

                    is ErrorState<*> -> {
                        // On failure the continue button becomes a retry for the rate fetch
                        // instead of the sale.
                        showFetchRateButton()
                        showErrorSnackbarForFragment(
                            state.message,
                            getBinding.cardView
                        )
                    }

                    is DialogState<*> -> {
                        showFetchRateButton()
                        showDialogFragment(childFragmentManager)
                    }

                    is DataResource<*> -> {
                        showProgress(false)
                        // there is an exchange rate
                        val rate = state.data as ExchangeRateResponse?
                        if (rate != null) {
                            // Re-runs validation so the button and eurobond previews use the new
                            // rate without waiting for an edit.
                            unitsWatcher.afterTextChanged(getBinding.unitInput.text)
                            // Only quotes carrying an expiry get an automatic refresh.
                            rate.expiry?.let { scheduleRefreshAt(it) }
                        }
                    }
                }
            }
        }

        // Default action; showFetchRateButton and showExchangeRateDetails may later replace this
        // listener.
        getBinding.continueBtn.setOnClickListener { showConfirmDialog(getBinding.unitInput.text.toString().getTrimmedText()) }
        getBinding.moreInfo.setOnClickListener { onMoreInfoClicked(it) }
    }

    private var moreInfoExpanded = false

    private fun onMoreInfoClicked(view: View) {
        // Only recorded and sent with the sale event; collapsing the section does not set it back
        // to false.
        moreInfoExpanded = true
        getBinding.moreInfoGroup.let {
            (it.visibility == View.GONE).let { shouldShow ->
                it.visibility = if (shouldShow) View.VISIBLE else View.GONE
                getBinding.moreInfo.icon = AppCompatResources.getDrawable(
                    requireContext(),
                    if (shouldShow) R.drawable.ic_arrow_up_24
                    else R.drawable.ic_arrow_down_24
                )
            }
        }
    }

    /**
     * Builds the dollar and naira previews for eurobond sales from the quote and the fund price.
     * Example: price 150, 10 units gives minDollar 14.85 and maxDollar 15.15 (±1%); with a 0.02
     * fee the expected amount is $14.55 - $14.85.
     */
    private fun showExchangeRateDetails(response: ExchangeRateResponse, units: Double) {
        // Both quote prices are divided by 100 before use.
        val buyPrice = response.sellPrice.toFloat() / 100
        val exchangeRate = response.rawSellPrice.toDouble() / 100
        val processingFee = response.sellMarkdownFee.toDouble()
        val fundSellPrice = viewModel.getFundSellPrice().toDouble()
        val maxDollar = 1.01 * fundSellPrice * units / 100
        val minDollar = fundSellPrice * 0.99 * units / 100
        getBinding.expectedAmount.setLabeledText(
            "Expected Amount: ",
            "$ ${((1 - processingFee) * minDollar).formatMoney()} - $ ${((1 - processingFee) * maxDollar).formatMoney()}"
        )
        getBinding.amountInNaira.setLabeledText(
            "Amount in Naira ($1 = ₦${exchangeRate.formatMoney().removeTrailingZeros()}): ",
            "₦ ${AppHelper.formatCurrency(minDollar * buyPrice)} - ₦ ${
                AppHelper.formatCurrency(maxDollar * buyPrice)
            }"
        )
        // Naira value at the raw rate, before the fee.
        getBinding.amountBeforeFee.setText(
            "₦ ${(minDollar * exchangeRate).formatMoney()} - ₦ ${(maxDollar * exchangeRate).formatMoney()}"
        )
        getBinding.processingFeeNairaText.text =
            "${processingFee.toFloat().percent()}% Processing Fee\n($1 = ₦${exchangeRate.formatMoney().removeTrailingZeros()})"
        // The fee in naira is the dollar amount times the gap between the raw rate and the
        // marked-down rate.
        getBinding.processingFeeNaira.text =
            "₦ ${(minDollar * (exchangeRate - buyPrice)).formatMoney()} - ₦ ${
                (maxDollar * (exchangeRate - buyPrice)).formatMoney()
            }"

        // Replaces a fetch-rate listener once a rate is available.
        getBinding.continueBtn.setOnClickListener { onRateContinueClicked(it) }
        getBinding.amountInNaira.visibility = View.VISIBLE
        // The fee breakdown button is hidden when there is no fee.
        getBinding.moreInfo.visibility = if (processingFee == 0.0) View.GONE else View.VISIBLE
        getBinding.rateExplainerGroup.visibility = View.VISIBLE
    }

    private var refreshJob: Job? = null

    // Fetches the exchange rate again once the current quote expires.
    private fun scheduleRefreshAt(expiresAt: String) {
        // If the expiry cannot be parsed no refresh is scheduled.
        val refreshTime = AppHelper.parseDateTime(expiresAt)
        if (refreshTime != null) {
            // An expiry already in the past gives a delay of zero or less, which makes the refresh
            // run at once.
            val delay = refreshTime.time - Calendar.getInstance().timeInMillis
            // Cancels any earlier pending refresh so only one is waiting at a time.
            refreshJob?.cancel()
            // Tied to the view lifecycle, so a pending refresh is cancelled when the view is
            // destroyed.
            refreshJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                kotlinx.coroutines.delay(delay)
                viewModel.refreshCurrency()
            }
        }
    }

    private fun onRateContinueClicked(view: View) {
        showConfirmDialog(getBinding.unitInput.text.toString().getTrimmedText())
    }

    /**
     * Shows label then value, with only the value coloured dark; the span covers the text appended
     * after the label.
     */
    private fun TextView.setLabeledText(label: String, value: String) {
        val buffer = SpannableStringBuilder().apply {
            append(label)

            val color = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextDark
                )
            ).apply {
                val start = length
                append(value)
                setSpan(this, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Copies the builder into an immutable spanned text.
        this.text = SpannedString(buffer)
    }

    /**
     * Takes the unit text at click time; the sale message comes from remote config and is reused
     * as the success screen's subtext.
     */
    private fun showConfirmDialog(units: String) {
        val message = FirebaseRemoteConfig.getInstance()
            .getString("mutual_fund_sale_message")
        AlertDialogBuilder(requireContext())
            .setTitle("Selling Your Units")
            .setMessage(message)
            .setPositiveButton("OK") { _, _ ->
                viewModel.submitSell(units).observe(viewLifecycleOwner) {
                    when (it) {
                        is DataResource<*> -> {
                            showProgress(false)
                            // Tracking runs only if an investment is loaded; navigation happens
                            // either way.
                            viewModel.fundDetails.value?.let { investment ->
                                eventTracker.trackMutualFundSaleSubmitted(
                                    viewModel.getSessionId(),
                                    viewModel.sellAllUnits.value!!,
                                    investment.imageUrl,
                                    moreInfoExpanded
                                )
                            }
                            app.util.navigateTo(
                                findNavController(),
                                SellFundFragmentDirections.toAddMoneySuccess(
                                    header = "Redemption Successful",
                                    subText = message
                                )
                                )
                        }

                        is ErrorState<*> -> {
                            showProgress(false)
                            showErrorSnackbarForFragment(
                                it.message,
                                getBinding.cardView
                            )
                        }

                        is DialogState<*> -> {
                            showProgress(false)
                            showDialogFragment(childFragmentManager)
                        }

                        is LoadingState<*> -> {
                            showProgress(true, "Selling...")
                        }
                    }
                }
            }
            .setNegativeButton(R.string.confirm_negative_text, ::onDismissDialog)
            .show()
    }

    /**
     * The default label is read when called, so it follows the current sell-all state.
     */
    private fun showProgress(
        show: Boolean,
        message: String = if (viewModel.sellAllUnits.value == true) "Sell all units" else "Sell Units"
    ) {
        getBinding.continueBtn.let {
            if (show) {
                // Hides the button and then switches it to progress mode; hideProgress below
                // restores the given text.
                it.hideView()
                it.showProgress {
                    buttonText = message
                    progressColor =
                        ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
                }
            } else {
                // The message becomes the button text when progress stops, which is how callers
                // relabel the button.
                it.hideProgress(message)
                it.showView()
            }
        }
    }

    /**
     * Turns continue into a retry that requests the rate again instead of selling.
     */
    private fun showFetchRateButton() {
        showProgress(false, "Fetch Exchange Rate")
        getBinding.continueBtn.setOnClickListener { onFetchRateClicked(it) }
    }

    private fun onFetchRateClicked(view: View) {
        viewModel.refreshCurrency()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SpecifyUnitsBinding.bind(view)

        // Stays hidden until validation or sell-all mode enables it.
        getBinding.continueBtn.hideView()

        viewModel.fundDetails.observe(viewLifecycleOwner) {
            it?.let { investmentDetails -> renderInvestment(investmentDetails) }
        }

        // Keeps both chips, input mode and previews in line with the sell-all flag.
        viewModel.sellAllUnits.observe(viewLifecycleOwner) {
            getBinding.allUnitsChip.isChecked = it
            getBinding.specifyUnitsChip.isChecked = !it
            getBinding.unitView.isClickable = !it
            getBinding.dividendDesc.visibility = View.GONE
            if (it) {
                // Sell all units
                getBinding.unitInput.inputType = InputType.TYPE_NULL
                viewModel.fundDetails.value?.let { investment ->
                    if (investment.purchasedFund.fund.isMoneyMarket) {
                        // Money market funds show the investment value instead, so the watcher is
                        // detached before setText to keep it from overwriting that amount.
                        getBinding.unitInput.removeTextChangedListener(unitsWatcher)
                        getBinding.expectedAmount.setLabeledText(
                            "Expected Amount: ",
                            "₦ ${investment.purchasedFund.currentInvestmentValue.formatAmount()}".removeTrailingZeros()
                        )
                        getBinding.dividendDesc.visibility = View.VISIBLE
                        getBinding.errorText.text = ""
                        getBinding.errorText.visibility = View.INVISIBLE
                        getBinding.continueBtn.showView()
                    }

                    val currentUnits = investment.purchasedFund.currentUnits
                    // For other funds the watcher is still attached, so this triggers it in
                    // sell-all mode, which clears errors and computes the preview.
                    getBinding.unitInput.setText(currentUnits)
                    getBinding.availableUnit.setLabeledText("Available Units: ", "0")
                }
            } else {
                // specify units to sell
                getBinding.unitInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // Reattaches the watcher removed for money market sell-all.
                getBinding.unitInput.addTextChangedListener(unitsWatcher)
                // Setting the same text fires the watcher so validation reflects the switch to
                // specifying units.
                getBinding.unitInput.setText(getBinding.unitInput.text.toString())
                getBinding.unitInput.setSelection(getBinding.unitInput.text?.length ?: 0)
            }

            // For eurobond funds the label changes only once a rate is loaded, keeping the
            // fetch-rate label in place until then; with no investment loaded the first check is
            // false.
            if (viewModel.fundDetails.value?.purchasedFund?.fund?.isEurobond == false || viewModel.currencyRate.value is DataResource<*>) {
                val text = if (it) "Sell all units" else "Sell units"
                getBinding.continueBtn.text = text
            }
        }

        getBinding.allUnitsChip.setOnClickListener { onSellAllChecked(it) }
        getBinding.specifyUnitsChip.setOnClickListener { onSellUnitsChecked(it) }
        getBinding.unitView.setOnClickListener { onAmountFieldClicked(it) }
    }

    private fun onSellAllChecked(view: View) {
        viewModel.sellAllUnits.value = true
    }

    private fun onSellUnitsChecked(view: View) {
        viewModel.sellAllUnits.value = false
    }

    private fun onAmountFieldClicked(view: View) {
        // Posted so the keyboard request runs after the current click is handled.
        getBinding.unitInput.post { showKeyboard() }
    }

    private fun showKeyboard() {
        getBinding.unitInput.requestFocus()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(getBinding.unitInput, InputMethodManager.SHOW_IMPLICIT)
        // Keeps the cursor at the end after focusing.
        getBinding.unitInput.setSelection(getBinding.unitInput.text?.length ?: 0)
    }

    private fun onDismissDialog(dialog: DialogInterface?, which: Int) {
    }


    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not kept; flags reset so the next view gets
        // its watcher and observer again.
        binding = null
        watcherSet = false
        requestOpened = false
        super.onDestroyView()
    }
}
