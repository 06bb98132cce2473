/*
 * Drives the review step of a mutual fund purchase: it shows the amount and an estimated unit
 * range, then walks the user through plan creation and payment until a success screen replaces the
 * task. Each server step is a LiveData of Resource states from BuyMutualFundViewModel, and the
 * activity mirrors its Loading, Data, Error and Dialog states onto whichever payment dialog is
 * open, looked up again each time with findFragment. Shared state lives in the view model: planID
 * is set by the first successful subscription so later attempts skip plan creation, and
 * paymentMethodData picks the payment branch. Continue opens the payment dialog, whose callbacks
 * choose a card, bank, stash or matured-plan path, and the successful paths end in
 * completePurchase.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.beldavik.android.R
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.viewmodels.BuyMutualFundViewModel
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress

import app.util.AppHelper
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.StashPayment
import app.util.showNoInternetSheet as dismissLoading
import app.util.hideView
import app.util.showErrorSnackbar
import app.util.setViewAlpha as showView

import dagger.hilt.android.AndroidEntryPoint

import app.binding.MutualFundBuyReviewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import app.format.formatAmount
import app.format.loadImage
import app.format.removeTrailingZeros

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

/**
 * Implements the three listener interfaces so the payment dialog, the new-card dialog and the
 * bank-transfer sheet can all report back to this activity.
 */
@AndroidEntryPoint
class MutualFundBuyReviewActivity : Hilt_MutualFundBuyReviewActivity(), CreatePlanPaymentDialogFragment.PaymentListener, PayWithBankBottomSheetFragment.BankTransferCallback, AddCardDialogFragment.AddCardListener {
    private lateinit var binding: MutualFundBuyReviewBinding
    /**
     * Obtained through viewModels(), so planID, the chosen method and the amounts outlive a
     * configuration change while this activity is recreated.
     */
    private val viewModel: BuyMutualFundViewModel by viewModels()
    /**
     * Guards the summary-viewed event within one activity instance; it is not saved, so after
     * recreation the savedInstanceState check in onFundFetched does the guarding instead.
     */
    private var hasFetchedFund = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundBuyReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mutualFundsFlowToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.mutualFundsFlowToolbar.navigationIcon!!.setTint(ContextCompat.getColor(this, R.color.colorTextDark))

        // Reattach listeners to recreated fragments
        savedInstanceState?.let {
            CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(supportFragmentManager)?.addCardListener = this
            PayWithBankBottomSheetFragment.findFragment(supportFragmentManager)?.setListener(this)
        }

        // Dollar formatting applies only to euro bond purchases not funded from a matured plan;
        // every other case, including a euro bond paid from a matured plan, is shown in naira.
        val type = if (viewModel.isEuroBond && viewModel.paymentMethodData.value !is MaturedPlanPayment) R.string.formatted_dollar else R.string.formatted_naira
        // koboAmount must already be set when this screen opens; the !! throws otherwise.
        binding.value.text = getString(type, AppHelper.formatKobo(viewModel.koboAmount!!).removeTrailingZeros())

        // Runs on each emission of investmentData, so it can run more than once; a null emission
        // returns without touching the views.
        fun onFundFetched(fund: MutualFund?) {
            if (fund == null) return
            binding.fundName.text = fund.name
            binding.fundImage.loadImage(fund.logo)
            // For matured-plan payments the unit range depends on the processing fee, so
            // observeProcessingFee fills it in later instead of using the raw koboAmount here.
            if (viewModel.paymentMethodData.value !is MaturedPlanPayment) {
                val amount = viewModel.koboAmount!!.toDouble()
                showUnitRange(fund, amount)
            }
            // Both checks are needed: the flag stops repeats within this instance, and the
            // null-state check stops a repeat after recreation, when the flag starts false again.
            if (!hasFetchedFund && savedInstanceState == null) {
                hasFetchedFund = true
                eventTracker.trackMutualFundSummaryViewed(viewModel.sessionID, viewModel.entryPoint, customDataSource.isNewUser(), fund.fundCode)
            }
        }

        viewModel.investmentData.observe(this, Observer(::onFundFetched))
        binding.unit.setOnClickListener { showUnitsInfo() }
        binding.infoIcon.setOnClickListener { showAutoReinvestInfo() }
        binding.reinvestStatus.setOnClickListener { onAutoReinvestToggled() }

        // Only matured-plan payments fetch the fee up front, and because onFundFetched skips
        // showUnitRange for them, the continue button gets its invest listener only once the fee
        // arrives.
        if (viewModel.paymentMethodData.value is MaturedPlanPayment) {
            observeProcessingFee()
        }
    }

    /**
     * Routes the toolbar Up arrow through the back dispatcher so it behaves exactly like the
     * system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * New-card path when no plan exists yet: creates the subscription with the current
     * auto-reinvest choice, and on success stores planID and the message and finishes the purchase
     * directly, with no separate charge. States are drawn on AddCardDialogFragment only if it is
     * still showing.
     */
    private fun observeCreatePlan() {

        fun onSubState(state: Resource<Investment>) {
            when (state) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(true, "Creating Plan...")
                }
                is DataResource -> {
                    viewModel.planID = state.data!!.id
                    // successMessage is later handed to the success screen as its subText extra.
                    viewModel.successMessage = state.message
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(false)
                    completePurchase()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.apply {
                        updateSubmitButton(false)
                        showSnackbarMessage(state.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.apply {
                        updateSubmitButton(false)
                        childFragmentManager.dismissLoading()
                    }
                }
            }
        }

        // The checkbox is read at the moment of submission, so toggling it afterwards does not
        // change the plan being created.
        val subscription = viewModel.createSubscription(binding.reinvestStatus.isChecked)
        subscription.observe(this, Observer(::onSubState))
    }

    /**
     * Path for every method except a new card: ensures a plan exists, then pays for it through
     * observePaymentState, with states drawn on CreatePlanPaymentDialogFragment.
     */
    private fun observeCreateFund() {
        fun onSubState(fState: Resource<Investment>) {
            when (fState) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(true, "Creating Fund...")
                }
                is DataResource -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(false)
                    viewModel.planID = fState.data!!.id
                    viewModel.successMessage = fState.message
                    // Payment only starts once plan creation has succeeded, chained from this
                    // branch rather than run alongside it.
                    observePaymentState()
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.apply {
                        setButtonState(false)
                        showError(fState.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.apply {
                        setButtonState(false)
                        childFragmentManager.dismissLoading()
                    }
                }
            }
        }

        // A plan is only created once; afterwards the payment goes straight through
        if (viewModel.planID == null) {
            val subscription = viewModel.createSubscription(binding.reinvestStatus.isChecked)
            subscription.observe(this, Observer(::onSubState))
        } else {
            observePaymentState()
        }
    }

    /**
     * Charges a newly added card against an existing plan; amount and ref come from onCardAdded.
     * Success finishes the purchase, and errors appear as a snackbar inside the card dialog.
     */
    private fun observeCardPayment(amount: String, ref: String) {

        fun onOTPRequested(state: Resource<Any>) {
            when (state) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.updateSubmitButton(true)
                    }
                }
                is DataResource -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.updateSubmitButton(false)
                    }
                    completePurchase()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.updateSubmitButton(false)
                        it.showSnackbarMessage(state.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.updateSubmitButton(false)
                        // Unlike the other Dialog branches, this one calls dismissLoading on the
                        // activity's fragment manager rather than the dialog's child manager.
                        supportFragmentManager.dismissLoading()
                    }
                }
            }
        }

        val result = viewModel.chargeAmount(amount, ref)
        result.observe(this, Observer(::onOTPRequested))
    }

    /**
     * Second bank-transfer step: verifies the transaction for reference and, on success, opens
     * PayWithBankBottomSheetFragment with the account number, bank name and validity duration from
     * the response, with this activity as its callback.
     */
    private fun observeBankTransferDetails(email: String, reference: String, gateway: String) {
        fun onBankTransferDetailState(state: Resource<BankTransferDetailsResponse>) {
            when (state) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(true, "Generating...")
                }
                is DataResource -> {
                    val response = state.data!!
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(false)
                    PayWithBankBottomSheetFragment.show(
                        supportFragmentManager,
                        email,
                        response.accountNumber,
                        response.bankName,
                        response.accountDurationSeconds,
                        reference,
                        gateway,
                        state.message,
                        this
                    )
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.apply {
                        setButtonState(false)
                        showError(state.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.apply {
                        setButtonState(false)
                        childFragmentManager.dismissLoading()
                    }
                }
            }
        }

        val result = viewModel.verifyTransaction(reference)
        result.observe(this, Observer(::onBankTransferDetailState))
    }


    /**
     * First bank-transfer step: starts a payment for reference, then passes its own argument, the
     * returned transaction reference and the gateway to observeBankTransferDetails in that
     * positional order.
     */
    private fun observeInitPayment(reference: String) {
        fun onBankTransferInitState(state: Resource<BankTransferInitializationResponse>) {
            when (state) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(true, "Generating...")
                }
                is DataResource -> {
                    // The button is not reset here; it stays busy while the details request that
                    // follows sets its own loading state.
                    val bankTransferInitRes = state.data!!
                    observeBankTransferDetails(
                        reference,
                        bankTransferInitRes.transactionReference,
                        bankTransferInitRes.gateway
                    )
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.apply {
                        setButtonState(false)
                        showError(state.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.apply {
                        setButtonState(false)
                        childFragmentManager.dismissLoading()
                    }
                }
            }
        }

        val result = viewModel.initiatePayment(reference)
        result.observe(this, Observer(::onBankTransferInitState))
    }

    /**
     * Fetches the initial charge for a matured-plan purchase and turns it into the amount used for
     * the unit range. Progress is drawn on the continue button itself rather than on a dialog.
     */
    private fun observeProcessingFee() {
        fun onFeeState(state: Resource<ProcessingFeeResponse>) {
            val isLoading = state is LoadingState
            if (isLoading) {
                showProgress(true)
            } else if (state is DataResource) {
                showProgress(false)
                state.data?.let { fee ->
                    val investment = viewModel.investmentData.value
                    investment?.let {
                        // For a euro bond the difference is scaled by 100 and divided by the
                        // dollar amount: buyExchangeRate "1500", feeAfterWaiver 0 and amount "150"
                        // give 1500 * 100 / 150 = 1000.
                        val amountInNaira = if (viewModel.isEuroBond) {
                            // A missing or non-numeric amount returns from the enclosing
                            // investment let, so showUnitRange is skipped and the button keeps its
                            // previous listener.
                            val amountInDollars = (fee.amount ?: return@let).toDoubleOrNull() ?: return@let
                            (fee.buyExchangeRate!!.toDouble() - fee.feeAfterWaiver)*100/amountInDollars
                        } else {
                            // Otherwise the amount is the exchange-rate value minus the waived
                            // fee, with no scaling; a null or non-numeric buyExchangeRate throws
                            // in either branch.
                            fee.buyExchangeRate!!.toDouble() - fee.feeAfterWaiver
                        }
                        showUnitRange(it, amountInNaira)
                    }
                }
            } else if (state is ErrorState) {
                showProgress(false, "Fetch Fee")
                showErrorSnackbar(state.message, binding.continueButton)
                // Replacing the listener turns the button into a retry for the fee, and a later
                // successful fee restores the invest action through showUnitRange.
                binding.continueButton.setOnClickListener { observeProcessingFee() }
            } else if (state is DialogState) {
                showProgress(false, "Fetch Fee")
                supportFragmentManager.dismissLoading()
                binding.continueButton.setOnClickListener { observeProcessingFee() }
            }
        }

        val result = viewModel.observeInitialCharge()

        result.observe(this, Observer(::onFeeState))
    }

    /**
     * Estimates how many units the amount buys at viewModel.fundPrice, writes that text to the
     * unit label, and is the only place that points the continue button at onInvestClicked.
     */
    private fun showUnitRange(fund: MutualFund, amountInNaira: Double) {
        val upperPrice = viewModel.fundPrice
        val unitRange = if (!fund.isMoneyMarket) {
            // Non-money-market funds allow the price to move 5% either way: a price of 100 gives
            // 105 and 95, so an amount of 10000 yields about 95.24 to 105.26 units.
            val upperPriceWithSpread = upperPrice + (.05 * upperPrice)
            val lowerPriceWithSpread = upperPrice - (.05 * upperPrice)
            // Dividing by the higher price gives the lower unit count, and dividing by the lower
            // price gives the higher one.
            val lowerUnitNumValue = amountInNaira / upperPriceWithSpread
            val lowerUnitNum = lowerUnitNumValue.formatAmount()
            val upperUnitNumValue = amountInNaira / lowerPriceWithSpread
            val upperUnitNum = upperUnitNumValue.formatAmount()
            // When both counts give the same text under formatAmount the range is written with
            // formatCurrency; when they differ it uses formatWholeNumber.
            if (lowerUnitNum == upperUnitNum) {
                "${AppHelper.formatCurrency(lowerUnitNumValue)} - ${AppHelper.formatCurrency(upperUnitNumValue)} units"
            } else {
                "${AppHelper.formatWholeNumber(lowerUnitNumValue)} - ${AppHelper.formatWholeNumber(upperUnitNumValue)} units"
            }
        } else {
            // Money market funds show a single figure with no spread; trailing zeros are stripped,
            // and only the exact text "1" takes the singular "unit".
            val upperUnitNumValue = amountInNaira / upperPrice
            val upperUnitNum = AppHelper.formatCurrency(upperUnitNumValue)
            val text = upperUnitNum.removeTrailingZeros()
            "$text ${if (text == "1") "unit" else "units"}"
        }
        binding.unit.text = unitRange

        // The invest click captures this exact range text, so the payment dialog shows the same
        // figure the user saw here.
        binding.continueButton.setOnClickListener{ onInvestClicked(unitRange) }
    }

    private fun showUnitsInfo() {
        AlertDialogBuilder(this)
            .setTitle("Units")
            .setMessage(R.string.mutual_fund_buy_instruction)
            .setPositiveButton("GOT IT") { _, _ -> }
            .show()
    }

    private fun showAutoReinvestInfo() {
        AlertDialogBuilder(this)
            .setTitle("Auto Reinvest")
            .setMessage("Auto reinvest uses the dividend paid to you by the fund manager to purchase additional units of the fund. Turn it on to enjoy compounding returns.")
            .setPositiveButton("Got it") { _, _ -> }
            .show()
    }

    /**
     * Runs after the checkbox has already toggled. Turning it on needs nothing more; turning it
     * off is undone at once and only applied if the user confirms, so the Cancel button or
     * dismissing the dialog leaves it checked.
     */
    private fun onAutoReinvestToggled() {
        val checkBox = binding.reinvestStatus
        if (!checkBox.isChecked) {
            // Show confirmation dialog
            checkBox.isChecked = true // Stay checked until user decides
            AlertDialogBuilder(this)
                .setTitle("Are you sure?")
                .setMessage("Turning off Auto Reinvest means you will miss out on compounding your earnings.")
                .setPositiveButton("Cancel") { _, _ ->
                }
                .setNegativeButton("Yes, turn it off") { _, _ ->
                    checkBox.isChecked = false // Disable auto-reinvest
                }
                .show()
        }
    }

    /**
     * Opens the payment dialog with the kobo amount, the fund name or a fallback label, the dollar
     * or naira product type and the unit text; an already chosen MaturedPlanPayment is passed
     * through, and any other method is passed as null.
     */
    private fun onInvestClicked(unitRange: String) {
        CreatePlanPaymentDialogFragment.show(
            supportFragmentManager,
            amount = viewModel.koboAmount!!,
            planName = viewModel.investmentData.value?.name ?: "Mutual Fund",
            planType = if (viewModel.isEuroBond) InvestmentProduct.DOLLAR_MF else InvestmentProduct.NAIRA_MF,
            unitText = unitRange,
            paymentMethod = viewModel.paymentMethodData.value as? MaturedPlanPayment,
            listener = this
        )
        // The payment-viewed event needs the loaded fund's code, so it is skipped while the fund
        // has not loaded.
        viewModel.investmentData.value?.let { investment ->
            eventTracker.trackMutualFundPaymentViewed(viewModel.sessionID, viewModel.entryPoint, customDataSource.isNewUser(), investment.fundCode)
        }
    }

    /**
     * Pays for an existing plan with the stored method: a matured plan confirms the investment,
     * stash and saved card each call their own view model method, and bank transfer starts the
     * two-step bank flow. Any other method, including NewCardPayment, does nothing here because
     * that path runs through AddCardDialogFragment.
     */
    private fun observePaymentState() {
        fun onPaymentState(state: Resource<*>) {
            when(state) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(true, "Paying...")
                }
                is DataResource -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.setButtonState(false)
                    }
                    completePurchase()
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.setButtonState(false)
                        it.showError(state.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.also {
                        it.setButtonState(false)
                        it.childFragmentManager.dismissLoading()
                    }
                }
            }
        }

        val paymentMethod = viewModel.paymentMethodData.value
        when (paymentMethod) {
            is MaturedPlanPayment -> {
                val subscriptionData = viewModel.confirmInvestment()
                subscriptionData.observe(this, Observer(::onPaymentState))
            }
            is StashPayment -> {
                val subscriptionData = viewModel.createPaymentInvestment()
                subscriptionData.observe(this, Observer(::onPaymentState))
            }
            is CardPayment -> {
                val subscriptionData = viewModel.createInvestment()
                subscriptionData.observe(this, Observer(::onPaymentState))
            }
            is BankPayment -> observeInitPayment(viewModel.totalPrice)
            else -> {}
        }
    }

    /**
     * Callback from CreatePlanPaymentDialogFragment; the method and total price are stored first
     * because every later step reads them from the view model.
     */
    override fun onPaymentMethodSelected(
        paymentMethod: FundingSource,
        totalPrice: String
    ) {
        viewModel.setPaymentMethod(paymentMethod)
        viewModel.totalPrice = totalPrice

        // A new card needs card details before anything is created, so the card dialog opens with
        // the total, the reference, a product tag chosen by bond type, and planID, which is null
        // if no plan exists yet.
        if (paymentMethod is NewCardPayment) {
            AddCardDialogFragment.show(supportFragmentManager,
                viewModel.totalPrice,
                viewModel.reference,
                if (viewModel.isEuroBond) "new_dollar_mutual_funds_plan" else "new_naira_mutual_funds_plan",
                viewModel.planID,
                this)
        } else {
            observeCreateFund()
        }
    }

    /**
     * The method is set to BankPayment so completePurchase records the bank method event for this
     * purchase.
     */
    override fun onPaymentSuccessful(reference: String?) {
        viewModel.setPaymentMethod(BankPayment)
        completePurchase()
    }

    /**
     * Closing the bank sheet is handled exactly like a successful transfer: the method is set to
     * BankPayment and the purchase is completed.
     */
    override fun onDismissed(amount: String?) {
        viewModel.setPaymentMethod(BankPayment)
        completePurchase()
    }

    /**
     * Stores the reference and default-card flag, then branches on planID: with no plan, creating
     * the plan alone completes the purchase; with an existing plan, the card is charged against
     * it.
     */
    override fun onCardAdded(amount: String, reference: String, isDefaultCard: Boolean) {
        viewModel.reference = reference
        viewModel.isDefaultCard = isDefaultCard

        if (viewModel.planID == null) {
            observeCreatePlan()
        } else {
            observeCardPayment(amount, reference)
        }
    }

    /**
     * Cancelling the card dialog leaves the screen unchanged, with the stored payment method still
     * set.
     */
    override fun onCancelled() {
    }

    /**
     * Sends the method-specific event and the creation event, then opens the success screen with
     * planID and successMessage. Matured-plan purchases send no method event, and with no stored
     * method neither event is sent, though the user is still marked and the success screen still
     * opens.
     */
    private fun completePurchase() {
        viewModel.paymentMethodData.value?.let {
            when (it) {
                is StashPayment -> {
                    eventTracker.trackMutualFundStashMethod(it.isUsd)
                }
                is BankPayment -> {
                    eventTracker.trackMutualFundBankMethod()
                }
                is CardPayment -> {
                    eventTracker.trackMutualFundExistingCardMethod()
                }
                is NewCardPayment -> {
                    eventTracker.trackMutualFundNewCardMethod()
                }
                is MaturedPlanPayment -> {}
            }
            viewModel.investmentData.value?.let { investment ->
                eventTracker.trackMutualFundCreated(viewModel.sessionID, viewModel.entryPoint, customDataSource.isNewUser(), investment.fundCode, it, binding.reinvestStatus.isChecked)
            }
        }
        // This must follow the tracking calls above, which read isNewUser from the same source.
        customDataSource.markNotNewUser()
        Intent(this, MutualFundBuyFundSuccessActivity::class.java).apply {
            putExtra("planID", viewModel.planID)
            putExtra("subText", viewModel.successMessage)
            // Clearing the task removes this screen and the screens before it, so back from the
            // success screen cannot return into the purchase flow.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            startActivity(it)
            finish()
        }
    }

    /**
     * Shared busy indicator for the continue button; text is the label restored when busy ends,
     * "Invest" unless a caller passes another such as "Fetch Fee".
     */
    private fun showProgress(show: Boolean, text: String = "Invest") {
        binding.continueButton.apply {
            if (show) {
                showProgress {
                    buttonText = "Please wait..."
                    progressColor = ContextCompat.getColor(this@MutualFundBuyReviewActivity, R.color.colorWhite)
                }
                hideView()
            } else {
                showView()
                hideProgress(text)
            }
        }
    }
}
