/*
 * Runs the review step of buying a mutual fund. It reads the fund, amount and pay option from an
 * activity-scoped BuyMutualFundViewModel, then shows an estimate of units and the fee details.
 * Dollar (Eurobond) funds take the exchange-rate path and other funds take the processing-fee
 * path. Each path stores its fetched result, totalAmountKobo and the continue handler back on the
 * shared view model, so the continue button only validates once a fee has loaded. Confirming calls
 * buyFund, stores the returned plan id, then pays with the chosen option; the success activity
 * opens after the payment succeeds or the bank sheet calls back.
 */
package com.beldavik.android.mutualfunds.buyfund

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.buyfund.viewmodels.BuyMutualFundViewModel
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import common.PayOption
import common.ViewUtils
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.StashPayment
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyFundSuccessActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMutualFundBuyReviewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.text.DecimalFormat
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.MutualFund
import models.StashBalance
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import com.beldavik.android.data.network.models.ExchangeRateResponse as ExchangeRate
import com.beldavik.android.data.network.models.ProcessingFeeResponse as ProcessingFee

/**
 * Acts as the listener for the payment picker and for the bank-transfer sheet, so both report
 * their results back to this screen.
 */
@AndroidEntryPoint
class MutualFundBuyReviewFragment : Hilt_MutualFundBuyReviewFragment(R.layout.fragment_mutual_fund_buy_review),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener, PayWithBankBottomSheetFragment.BankTransferCallback {

    /**
     * Scoped to the activity, so its amount, fee, card and plan values are shared with the other
     * screens of the buy flow hosted there.
     */
    private val buyViewModel by activityViewModels<BuyMutualFundViewModel>()
    /**
     * Scoped to this fragment; it supplies the Stash balance and id that the Stash checks and
     * payments read with `!!`.
     */
    private val stashViewModel by viewModels<StashViewModel>()

    private var _binding: FragmentMutualFundBuyReviewBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any use outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMutualFundBuyReviewBinding.bind(view)

        // All three observers are tied to the view lifecycle, so they stop delivering updates once
        // the view is destroyed.
        stashViewModel.stashBalance.observe(viewLifecycleOwner, ::onStashBalanceChanged)
        // Every emission redraws the details and starts a fee fetch only if no fee or exchange
        // rate is cached yet.
        buyViewModel.mutualFund.observe(viewLifecycleOwner) { updateReviewDetails(it) }
        buyViewModel.payOption.observe(viewLifecycleOwner) { updatePaymentMethodUi(it) }

        binding.unitsText.setOnClickListener(::showUnitsInfo)
        // The "choose" button and the "change" link both lead to the same picker, because the
        // first one just clicks the second.
        binding.choosePaymentOption.setOnClickListener(::onPaymentOptionClick)
        binding.changePaymentMethod.setOnClickListener(::showPaymentOptionPicker)
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing touches the stale views after they are torn down.
        _binding = null
        super.onDestroyView()
    }

    private fun onStashBalanceChanged(balance: StashBalance?) {

    }

    private fun showUnitsInfo(view: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("Units")
            .setMessage(R.string.mutual_fund_buy_instruction)
            .setPositiveButton("GOT IT", ::onUnitsInfoOk)
            .show()
    }

    private fun onUnitsInfoOk(dialogInterface: DialogInterface, i: Int) {

    }

    private fun onPaymentOptionClick(view: View) {
        binding.changePaymentMethod.performClick()
    }

    private fun showPaymentOptionPicker(view: View) {
        // The picker is looked up by tag, so repeated taps do not stack copies, and it reports back
        // to this fragment.
        ChoosePaymentOptionDialogFragment.show(childFragmentManager, this)
    }

    /**
     * A null fund is ignored. The method expects buyViewModel.amount to be set, and dollarAmount
     * as well for Eurobond funds; otherwise the `!!` calls throw.
     */
    private fun updateReviewDetails(mutualFund: MutualFund?) {
        if (mutualFund == null) return

        binding.fundName.text = mutualFund.name
        AppUtils.loadImage(requireContext(), mutualFund.logo, binding.fundLogo)

        val amount = buyViewModel.amount
        if (mutualFund.isEurobond) {
            binding.dollarAmountText.visibility = View.VISIBLE
            // Shows the dollar amount in addition to the naira amount; amountText is filled later
            // by one of the fee paths.
            binding.dollarAmountText.text = "\$ ${ViewUtils.formatWithCommas(AppUtils.formatPrecise(buyViewModel.dollarAmount!!.toDouble()))}"
        }

        val amountValue = amount!!.toFloat()
        // The stored price is divided by 100 below to get the price per unit; a missing key throws
        // here.
        val unitPrice = customDataSource.getString("fundPriceKobo")!!

        // Worked example: a stored price of 10000 gives 100 per unit, so the bounds are 105 and
        // 95. For an amount of 1000 that gives about 9.52 units at the higher price and about
        // 10.53 at the lower. The smaller count comes first in the range.
        binding.unitsText.text = if (!mutualFund.isMoneyMarket) {
            // Units are shown as a range for a 5% price movement either way
            val minPriceUp = (unitPrice.toFloat() / 100) + (0.05 * (unitPrice.toFloat() / 100))
            var minPriceDown = (unitPrice.toFloat() / 100) - ((unitPrice.toFloat() / 100) * 0.05)

            val minUnitsUp = amountValue / minPriceUp
            val minUnitsDown = amountValue / minPriceDown

            val roundedMinUnitsUp = ViewUtils.roundToString(minUnitsUp)
            val roundedMinUnitsDown = ViewUtils.roundToString(minUnitsDown)

            // If both ends round to the same string, the precise format is used instead so the
            // range does not look like a single figure.
            if (roundedMinUnitsUp == roundedMinUnitsDown)
                "${AppUtils.formatPrecise(minUnitsUp)} - ${AppUtils.formatPrecise(minUnitsDown)} units"
            else
                "${AppUtils.formatRounded(minUnitsUp)} - ${AppUtils.formatRounded(minUnitsDown)} units"
        }
        else {
            // Money-market funds show one figure, amount divided by price, and use the singular
            // only when the formatted result is exactly "1".
            val units = ViewUtils.formatWithCommas(AppUtils.formatPrecise(amountValue / (unitPrice.toDouble() / 100)))
            "$units ${if (units == "1") "unit" else "units"}"
        }

        // A cached exchange rate or processing fee is reused, so a fresh emission of the fund does
        // not refetch it.
        if (mutualFund.isEurobond) {
            if (buyViewModel.exchangeRate == null) {
                fetchFeeForNaira(amount)
            }
            else {
                val exchangeRate = buyViewModel.exchangeRate!!
                showNairaFeeDetails(exchangeRate)
            }
        }
        else {
            binding.amountText.text = "₦ ${ViewUtils.formatWithCommas(AppUtils.formatRounded(amount.toDouble()))}"
            if (buyViewModel.processingFee == null) {
                fetchFeeForUnits(amount)
            }
            else {
                val processingFee = buyViewModel.processingFee!!
                showUnitsFeeDetails(processingFee)
            }
        }
    }

    /**
     * NONE shows the "choose" prompt instead of the method row. A null option hides the prompt,
     * shows the row and then leaves it unchanged through the else branch.
     */
    private fun updatePaymentMethodUi(payOption: PayOption?) {
        binding.choosePaymentOption.isVisible = payOption == PayOption.NONE
        binding.paymentMethodGroup.isVisible = payOption != PayOption.NONE

        when (payOption) {
            PayOption.CARD -> {
                // selectedCard must already be set; onPayOptionSelected assigns it before it
                // updates the option.
                val card = buyViewModel.selectedCard!!
                binding.paymentMethodName.text = "${card.cardBrand} ${card.cardNumber}"
                // The brand is matched without regard to case; any brand other than verve or visa
                // gets the Mastercard icon.
                binding.paymentMethodIcon.setImageResource(
                    if (card.cardBrand.equals("verve", ignoreCase = true)) R.drawable.ic_vervecard
                    else if (card.cardBrand.equals("visa", ignoreCase = true)) R.drawable.ic_visacard
                    else R.drawable.ic_mastercard
                )
            }
            PayOption.STASH -> {
                // If the balance has not loaded, the method returns early and leaves the icon and
                // name as they were.
                val balance = stashViewModel.stashBalance.value ?: return
                binding.paymentMethodIcon.setImageResource(R.drawable.ic_stash_active)
                binding.paymentMethodName.text = SpannedString(SpannableStringBuilder().apply {
                    append("Stash")
                    val color1 = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                    val color1Span = ForegroundColorSpan(color1)
                    // Each span starts at the length before its append, so it covers only the text
                    // just added: the separator in the dark colour and the balance in green.
                    val color1SpanStart = length
                    append("  •  ")
                    setSpan(color1Span, color1SpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    val color2 = ContextCompat.getColor(requireContext(), R.color.colorGreen)
                    val color2Span = ForegroundColorSpan(color2)
                    val color2SpanStart = length
                    append(getString(R.string.formatted_naira, AppUtils.formatKobo(balance.amount)))
                    setSpan(color2Span, color2SpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            }
            PayOption.BANK -> {
                binding.paymentMethodName.text = "Bank Transfer"
                binding.paymentMethodIcon.setImageResource(R.drawable.ic_bank)
            }
            PayOption.NEW_CARD -> {
                binding.paymentMethodName.text = "New debit card"
                binding.paymentMethodIcon.setImageResource(R.drawable.ic_accounts_payment)
            }
            else -> return
        }
    }

    /**
     * Each call starts a new fetch with its own observer. On an error or an empty result the
     * continue button turns into a "Fetch Fee" retry that calls this method again.
     */
    private fun fetchFeeForNaira(amount: String) {
        buyViewModel.fetchExchangeRate().observe(viewLifecycleOwner) {
            when (it) {
                is ErrorState -> {
                    ViewUtils.showMessage(this, it.message)
                    showNairaFetchFeeButton(amount)
                }
                is LoadingState -> setLoading(true)
                is ResourceEmpty -> {
                    ViewUtils.showErrorDialog(childFragmentManager)
                    showNairaFetchFeeButton(amount)
                }
                is ResourceSuccess -> {
                    it.data?.let { exchangeRate -> showNairaFeeDetails(exchangeRate) }
                    setLoading(false)
                }
            }
        }
    }

    private fun showNairaFetchFeeButton(amount: String) {
        // hideProgress resets the text to "CONTINUE", so loading is cleared first and the retry
        // label is set afterwards.
        setLoading(false)
        binding.continueButton.text = "Fetch Fee"

        binding.continueButton.setOnClickListener { view ->
            fetchFeeForNaira(amount)
        }
    }

    private fun fetchFeeForUnits(amount: String) {
        // The naira amount is scaled by 100 as a Float before it is sent, so an amount of "1000"
        // is sent as "100000.0".
        buyViewModel.fetchProcessingFee((amount.toFloat() * 100).toString()).observe(viewLifecycleOwner) {
            when (it) {
                is ErrorState -> {
                    ViewUtils.showMessage(this, it.message)
                    showUnitsFetchFeeButton(amount)
                }
                is LoadingState -> setLoading(true)
                is ResourceEmpty -> {
                    ViewUtils.showErrorDialog(childFragmentManager)
                    showUnitsFetchFeeButton(amount)
                }
                is ResourceSuccess -> {
                    setLoading(false)
                    // Loading is cleared first, so a success that carries no data leaves an
                    // enabled button with whatever listener it had before.
                    val processingFee = it.data ?: return@observe
                    showUnitsFeeDetails(processingFee)
                }
            }
        }
    }

    private fun showUnitsFetchFeeButton(amount: String) {
        setLoading(false)
        binding.continueButton.text = "Fetch Fee"

        binding.continueButton.setOnClickListener { view ->
            fetchFeeForUnits(amount)
        }
    }

    /**
     * Caches the fee on the view model, which lets updateReviewDetails skip refetching, and fills
     * the fee, amount and total rows.
     */
    private fun showUnitsFeeDetails(processingFee: ProcessingFee) {
        setLoading(false)
        buyViewModel.processingFee = processingFee

        // The fee is divided by 100 to get naira. The percentage is divided by 100 here and
        // multiplied back for the label, so the label shows the percentage exactly as received.
        val feeInNaira = processingFee.fee.toDouble() / 100
        val feeRate = processingFee.percentage.toDouble() / 100
        val amount = buyViewModel.amount!!
        val decimalFormat = DecimalFormat().apply { maximumFractionDigits = 2 }

        binding.processingFeeAmount.text = "+ ₦ ${ViewUtils.formatWithCommas(decimalFormat.format(feeInNaira))}"
        binding.amountText.text = "₦ ${ViewUtils.formatWithCommas(AppUtils.formatPrecise(amount.toDouble()))}"
        // The total is the amount plus the fee in naira, shown with at most two decimal places.
        binding.totalAmount.text = "₦ ${ViewUtils.formatWithCommas(decimalFormat.format(amount.toFloat() + feeInNaira))}"
        // The default DecimalFormat adds grouping separators, so the kobo total goes through
        // AppUtils.cleanAmount before it is stored. Example: ₦1,000 plus a ₦15 fee gives
        // "101500".
        buyViewModel.totalAmountKobo = AppUtils.cleanAmount(decimalFormat.format((amount.toFloat() + feeInNaira) * 100))

        setLoading(false)
        binding.processingFeeLabel.text = "Processing Fee (${decimalFormat.format(feeRate * 100)}%)"

        // From here on, continue runs validation; before a fee loads, this code gives it either no
        // listener or the "Fetch Fee" retry.
        binding.continueButton.setOnClickListener(::onUnitsContinueClick)
    }

    private fun onUnitsContinueClick(view: View) {
        validateAndProceed()
    }

    /**
     * Blocks when no option is chosen. For Stash it compares the total with the balance, both in
     * naira. NEW_CARD leaves for the add-card screen. Every other option, including null, goes
     * straight to confirmation.
     */
    private fun validateAndProceed() {
        if (buyViewModel.payOption.value == PayOption.NONE) {
            ViewUtils.showMessage(this, "Please choose a payment option")
            return
        }

        if (buyViewModel.payOption.value == PayOption.STASH) {
            // Example: a total of "101500" is 1015.0 naira; against a balance of 50000 (500.0
            // naira), the dialog asks for 515.
            val amountInNaira = buyViewModel.totalAmountKobo.toDouble() / 100
            // The balance must already be loaded; if it has not loaded, this line throws.
            val balanceInNaira = (stashViewModel.stashBalance.value!!).amount.toDouble() / 100

            if (amountInNaira > balanceInNaira) {
                val difference = amountInNaira - balanceInNaira
                AlertDialogBuilder(requireContext())
                    .setTitle("Insufficient balance")
                    .setMessage("You do not have enough money in your Stash. Fund your Stash with ₦${AppUtils.formatPrecise(difference)} and try again")
                    .setPositiveButton("OK", ::onInsufficientDialogOk)
                    .setOnDismissListener(::onInsufficientDialogDismiss)
                    .show()
                return
            }
        }
        else if (buyViewModel.payOption.value == PayOption.NEW_CARD) {
            ViewUtils.navigateSafely(findNavController(), R.id.action_mutualFundsBuyReviewFragment_to_mutualFundsBuyAddCardFragment)
            return
        }

        showConfirmDialog()
    }

    private fun onInsufficientDialogOk(dialogInterface: DialogInterface, i: Int) {

    }

    private fun onInsufficientDialogDismiss(dialogInterface: DialogInterface) {

    }

    /**
     * Caches the rate and computes the naira total as dollars times the buy price over 100.
     * Example: 100 dollars at a raw price of 80000 gives 800 per dollar, so 80000 naira. The fee
     * row then shows that total minus the stored naira amount.
     */
    private fun showNairaFeeDetails(exchangeRate: ExchangeRate) {
        setLoading(false)
        buyViewModel.exchangeRate = exchangeRate

        val investmentAmount = buyViewModel.dollarAmount!!
        val decimalFormat = DecimalFormat().apply { maximumFractionDigits = 2 }
        val feePercentage = exchangeRate.buyMarkupFee.toDouble()
        val buyRate = exchangeRate.rawBuyPrice
        // Both rates come from rawBuyPrice, so nairaValue ends up equal to the displayed total.
        val mutualFundPrice = exchangeRate.rawBuyPrice

        val totalInNaira = investmentAmount.toDouble() * (buyRate.toDouble() / 100)
        buyViewModel.nairaValue = (investmentAmount.toDouble() * (mutualFundPrice.toDouble() / 100)).toString()

        binding.amountLabel.text = "Value in Naira"
        binding.amountText.text = "₦ ${ViewUtils.formatWithCommas(AppUtils.formatPrecise(buyViewModel.amount!!.toDouble()))}"
        binding.processingFeeLabel.text = "Processing Fee (${decimalFormat.format(feePercentage * 100)}%)"
        binding.processingFeeAmount.text = "+₦ ${ViewUtils.formatWithCommas(AppUtils.formatPrecise(totalInNaira - buyViewModel.amount!!.toDouble()))}"
        binding.totalAmount.text = "₦ ${ViewUtils.formatWithCommas(AppUtils.formatPrecise(totalInNaira))}"
        binding.exchangeRateText.text = "The current buy exchange rate is \$ 1 = ₦ ${AppUtils.formatKobo(mutualFundPrice)}"
        // toLong truncates any fraction of the kobo value before it is stored as a string.
        buyViewModel.totalAmountKobo = (totalInNaira * 100).toLong().toString()

        val arguments = Bundle()
        arguments.putString("raw_buy_price", exchangeRate.rawBuyPrice)
        arguments.putString("raw_sell_price", exchangeRate.rawSellPrice)

        // The dialog is found by tag and shown only if it is not already added, so repeated calls
        // update its arguments and do not open a second copy.
        val fragment = (childFragmentManager.findFragmentByTag("Exchange rate Fragment") as? MutualFundsBuySellExchangeRateFragment) ?: MutualFundsBuySellExchangeRateFragment()
        fragment.arguments = arguments
        if (!fragment.isAdded) fragment.show(childFragmentManager, "Exchange rate Fragment")

        binding.continueButton.setOnClickListener(::onNairaContinueClick)
    }

    private fun onNairaContinueClick(view: View) {
        validateAndProceed()
    }

    /**
     * Only BANK gets the message saying the plan is credited after the transfer; every other
     * option gets the generic prompt.
     */
    private fun showConfirmDialog() {
        val message = if (buyViewModel.payOption.value == PayOption.BANK) {
            "We’ll complete your plan setup and credit it after you make a transfer. The account details will come up after this screen."
        }
        else {
            "You are about to invest in the selected fund, please confirm."
        }

        // getButton returns the button only after show(), which is why the negative button is
        // coloured at the end of the chain.
        AlertDialogBuilder(requireContext())
            .setTitle("Please Confirm")
            .setMessage(message)
            .setPositiveButton("Confirm", ::confirmPurchase)
            .setNegativeButton(R.string.confirm_negative_text, ::onConfirmDialogCancel)
            .show()
            .getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccentGrey))
    }

    private fun onConfirmDialogCancel(dialogInterface: DialogInterface, i: Int) {

    }

    /**
     * With no selected card, an empty auth token is sent. With no fee amount, null is passed for
     * the fee; otherwise the fee is truncated to a whole number and then scaled by 100.
     */
    private fun confirmPurchase(dialogInterface: DialogInterface, i: Int) {
        val fundID = buyViewModel.fundId.value
        val card = buyViewModel.selectedCard
        val authToken = card?.id ?: ""
        val amount = ViewUtils.toPlainAmount(buyViewModel.purchaseAmount)
        val feeAmount = buyViewModel.feeAmount?.let { (it.toLong() * 100).toString() }
        val paymentRef = buyViewModel.reference
        val last4Card = buyViewModel.cardLast4

        buyViewModel.buyFund(fundID, amount, feeAmount, paymentRef, last4Card, authToken).observe(viewLifecycleOwner) { handlePurchaseResult(it) }
    }

    /**
     * Loading is cleared in every outcome except LoadingState; a success carries the created
     * Investment on to the payment step.
     */
    private fun handlePurchaseResult(resource: Resource<*>) {
        when (resource) {
            is ErrorState -> {
                setLoading(false)
                ViewUtils.showMessage(this, resource.message)
            }
            is LoadingState -> setLoading(true)
            is ResourceEmpty -> {
                setLoading(false)
                ViewUtils.showErrorDialog(childFragmentManager)
            }
            is ResourceSuccess -> {
                setLoading(false)
                // A success with no plan ends the flow quietly, with the spinner already cleared.
                val paymentResult = resource.data as Investment? ?: return
                applyPaymentSelection(paymentResult)
            }
        }
    }

    /**
     * While loading, the button shows a spinner with "Please wait..." and is disabled with
     * dimming; clearing it restores "CONTINUE" and re-enables the button.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.continueButton.showProgress {
                buttonText = "Please wait..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            AppUtils.disableViewDimmed(binding.continueButton)
        }
        else {
            binding.continueButton.hideProgress("CONTINUE")
            AppUtils.enableView(binding.continueButton)
        }
    }

    /**
     * Logs an analytics event for CARD, STASH or BANK and nothing for other options, then logs the
     * fund type if the fund is known.
     */
    private fun navigateToSuccess() {
        when (buyViewModel.payOption.value) {
            PayOption.CARD -> analytics.logCardPayment()
            PayOption.STASH -> analytics.logStashPayment()
            PayOption.BANK -> analytics.logBankPayment()
            else -> {}
        }

        buyViewModel.mutualFund.value?.let {
            if (it.isEurobond) analytics.logDollarFundPurchase()
            else analytics.logNairaFundPurchase()
        }

        // Saved data is cleared before the success activity opens.
        customDataSource.clearSavedData()
        val intent = Intent(context, MutualFundBuyFundSuccessActivity::class.java)

        // Only a new purchase gets the ids and the flags that clear the task; a top-up opens the
        // success activity plainly. In both cases the current activity finishes.
        if (!buyViewModel.isTopUp) {
            intent.putExtra("purchasedFundID", buyViewModel.purchasedFundId)
            intent.putExtra("planID", buyViewModel.planId)
            intent.putExtra("fundID", buyViewModel.fundId.value)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Needs a payOption that is set and, for CARD, a selectedCard. One observer handles the card
     * and Stash payment results and opens the success screen on success.
     */
    private fun applyPaymentSelection(paymentResult: Investment) {
        val observer = Observer<Resource<Any>> {
            when (it) {
                is ErrorState -> {
                    setLoading(false)
                    it.message?.let { message -> ViewUtils.showMessage(this, message) }
                }
                is LoadingState -> setLoading(true)
                is ResourceEmpty -> {
                    setLoading(false)
                    ViewUtils.showErrorDialog(childFragmentManager)
                }
                is ResourceSuccess -> {
                    setLoading(false)
                    navigateToSuccess()
                }
            }
        }

        // The created plan is kept on the shared view model before any payment call starts.
        buyViewModel.planId = paymentResult.id

        val observable: LiveData<Resource<Any>> = when (buyViewModel.payOption.value) {
            PayOption.CARD -> {
                buyViewModel.payWithCard(buyViewModel.totalAmountKobo, buyViewModel.reference, buyViewModel.selectedCard!!.id)
            }
            PayOption.STASH -> {
                // The balance is checked again because it may have changed since validation; if it
                // is short, the dialog is shown and no payment starts.
                val amountInNaira = buyViewModel.totalAmountKobo.toDouble() / 100
                val balanceInNaira = (stashViewModel.stashBalance.value!!).amount.toDouble() / 100

                if (amountInNaira > balanceInNaira) {
                    val difference = amountInNaira - balanceInNaira
                    AlertDialogBuilder(requireContext())
                        .setTitle("Insufficient balance")
                        .setMessage("You do not have enough money in your Stash. Fund your Stash with ₦${AppUtils.formatPrecise(difference)} and try again")
                        .setPositiveButton("OK", ::onBalanceDialogOk)
                        .setOnDismissListener(::onBalanceDialogDismiss)
                        .show()

                    return
                }

                buyViewModel.payWithStash(stashViewModel.stashId.value!!)
            }
            PayOption.BANK -> {
                // Reuses an existing sheet found by tag. The sheet reports back through
                // onDismissed or onPaymentSuccessful, which is why this branch returns without
                // observing anything.
                val fragment = (childFragmentManager.findFragmentByTag("Pay with Bank") as? PayWithBankBottomSheetFragment) ?: PayWithBankBottomSheetFragment()
                val arguments = Bundle()
                // Parsing through Double drops any fractional part, so "101500.5" is sent as
                // "101500".
                arguments.putString("koboAmount", buyViewModel.totalAmountKobo.toDouble().toLong().toString())
                arguments.putString("planID", buyViewModel.planId)
                fragment.arguments = arguments
                fragment.setListener(this)
                if (!fragment.isAdded) fragment.show(childFragmentManager, "Pay with Bank")
                return
            }
            else -> return
        }

        observable.observe(viewLifecycleOwner, observer)
    }

    private fun onBalanceDialogOk(dialogInterface: DialogInterface, i: Int) {

    }

    private fun onBalanceDialogDismiss(dialogInterface: DialogInterface) {

    }

    /**
     * Any funding source that is not Stash, a saved card or a new card maps to BANK.
     */
    override fun onPayOptionSelected(fundingSource: FundingSource) {
        val payOption = when (fundingSource) {
            is StashPayment -> PayOption.STASH
            is CardPayment -> PayOption.CARD
            is NewCardPayment -> PayOption.NEW_CARD
            else -> PayOption.BANK
        }
        // The card is set, or cleared to null for options that are not cards, before
        // updatePayOption runs, because the CARD branch of the UI update reads it with `!!`.
        buyViewModel.selectedCard = (fundingSource as? CardPayment)?.card
        buyViewModel.updatePayOption(payOption)
    }

    /**
     * Dismissing the bank sheet also goes to the success screen, the same as a reported successful
     * payment.
     */
    override fun onDismissed(message: String?) {
        navigateToSuccess()
    }

    override fun onPaymentSuccessful(message: String?) {
        navigateToSuccess()
    }
}
