/*
 * Runs the flow that creates a managed portfolio plan and funds it. It lists the portfolios the
 * user has not invested in yet, then moves through a chain of dialogs: composition, amount,
 * payment method, and either a card sheet or a bank-transfer sheet. Each dialog calls back into
 * the activity through the listener interfaces it implements. Shared state lives in
 * CreateManagedPortfolioViewModel (selected portfolio, amounts, payment method, plan id,
 * reference, success message) and in AccountViewModel (risk appetite, security questions). A plan
 * is created before it is funded, and a stored plan id makes later attempts skip creation. Every
 * network step is a LiveData whose loading, data, error and dialog states update the open dialog's
 * button, and every success ends in navigateAfterSuccess.
 */
package com.beldavik.android.mutualfunds.managedportfolio.creation

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.beldavik.android.R
import com.beldavik.android.data.models.ManagedPortfolio
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.mutualfunds.managedportfolio.creation.viewmodels.CreateManagedPortfolioViewModel
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.binding.CreateManagedPortfolioBinding
import app.injection.managedportfolio.ManagedPortfolioInjector
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.StashPayment
import app.util.buildClickableText as clickAndBoldPart
import app.util.showNoInternetSheet as showStateDialog
import dagger.hilt.android.AndroidEntryPoint
import evrifen.ManagedPortfolioAdapter
import evrifen.PortfolioCreationListener
import resource.DataResource
import resource.ErrorState
import resource.LoadingState
import resource.DialogState
import com.beldavik.android.user.other.base.BaseActivity

/**
 * Implements the listener interface of each dialog it opens, so those dialogs can report back
 * here; onCreate reattaches them after the activity is recreated.
 */
@AndroidEntryPoint
class CreateManagedPortfolioActivity : BaseActivity(),
    ManagedPortfolioInjector,
    PortfolioCreationListener,
    InfoDialogFragment.ButtonListener,
    CreatePlanPaymentDialogFragment.PaymentListener,
    PayWithBankBottomSheetFragment.BankTransferCallback,
    AddCardDialogFragment.AddCardListener {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CreateManagedPortfolioBinding
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Scoped to this activity through viewModels, so the plan id, amounts and payment method
     * survive configuration changes while the dialogs stay open.
     */
    private val portfolioViewModel by viewModels<CreateManagedPortfolioViewModel>()

    /**
     * Picks the funding call from the stored payment method: CardPayment goes to fundInvestment,
     * StashPayment to transferFunds and MaturedPlanPayment to transferKoboFunds. The chosen
     * LiveData is then observed by the single handler below. Any other value, including null and
     * NewCardPayment, returns without starting anything. Each call adds a new observer.
     */
    private fun observeCheckoutState() {
        when (portfolioViewModel.paymentMethod.value) {
            is CardPayment -> portfolioViewModel.fundInvestment()
            is StashPayment -> portfolioViewModel.transferFunds()
            is MaturedPlanPayment -> portfolioViewModel.transferKoboFunds()
            is BankPayment -> {
                // Bank transfers use their own two-step chain, so the return skips the shared
                // observe below. The value passed here becomes requestBankTransferInit's only
                // argument, which is forwarded again as the amount of the bank sheet.
                requestBankTransferInit(portfolioViewModel.getTotalPrice())
                return
            }

            else -> return
        }.observe(this) { resource ->
            when (resource) {
                is LoadingState -> {
                    // The button flag is true only while a request is in flight, and every
                    // terminal state below sets it back to false.
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(
                        true, "Paying..."
                    )
                }

                is DataResource -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(
                        false
                    )
                    navigateAfterSuccess()
                }

                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(resource.message)
                    }
                }

                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        // Shows the state sheet on the payment dialog's child fragment manager, so
                        // it appears above that dialog rather than behind it.
                        showStateDialog(fragment.childFragmentManager)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Used when a new card is added and no plan exists yet. Creating the investment is the whole
     * payment step here: on data it stores the plan id and message, then navigates straight away
     * without a separate charge call.
     */
    private fun observeCardPaymentState() {
        portfolioViewModel.createInvestment().observe(this) { resource ->
            when (resource) {
                is DataResource -> {
                    // The !! throws if a DataResource arrives with null data.
                    portfolioViewModel.setPlanId(resource.data!!.id)
                    portfolioViewModel.setSuccessMessage(resource.message)
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(false)
                    navigateAfterSuccess()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.showSnackbarMessage(resource.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        showStateDialog(fragment.childFragmentManager)
                    }
                }
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(
                        true,
                        "Creating Plan..."
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Creates the plan only while no plan id is stored, then hands off to observeCheckoutState.
     * Once an id exists, a retry after a failed payment goes straight to checkout and does not
     * create a second plan.
     */
    private fun startPaymentFlow() {
        if (portfolioViewModel.getPlanId() == null) {
            portfolioViewModel.createInvestment().observe(this) { resource ->
                when (resource) {
                    is DataResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setButtonState(false)
                        // The id is stored before checkout starts, so any later call takes the
                        // else branch even if this payment fails.
                        portfolioViewModel.setPlanId(resource.data!!.id)
                        portfolioViewModel.setSuccessMessage(resource.message)
                        observeCheckoutState()
                    }
                    is ErrorState -> {
                        CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                            fragment.showError(resource.message)
                        }
                    }
                    is DialogState -> {
                        CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                            showStateDialog(fragment.childFragmentManager)
                        }
                    }
                    is LoadingState -> {
                        CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)
                            ?.setButtonState(
                                true,
                                "Creating Fund..."
                            )
                    }
                    else -> {}
                }
            }
        } else {
            observeCheckoutState()
        }
    }

    /**
     * First step of a bank transfer. verifyKoboPayment returns a transaction reference and a
     * gateway, and both are passed with the same argument to requestBankTransferDetails.
     */
    private fun requestBankTransferInit(customerEmail: String) {
        portfolioViewModel.verifyKoboPayment(customerEmail).observe(this) { resource ->
            when (resource) {
                is DataResource -> {
                    val response = resource.data!!
                    requestBankTransferDetails(
                        customerEmail,
                        response.transactionReference,
                        response.gateway
                    )
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(resource.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        showStateDialog(fragment.childFragmentManager)
                    }
                }
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)
                        ?.setButtonState(true, "Generating...")
                }
                else -> {}
            }
        }
    }

    /**
     * Second step of a bank transfer. It looks up the transaction by reference to get an account
     * number, a bank name and a validity duration in seconds, then opens the bank sheet. That
     * sheet later calls onPaymentSuccessful or onDismissed.
     */
    private fun requestBankTransferDetails(amount: String, transactionRef: String, vendorName: String) {
        portfolioViewModel.getTransaction(transactionRef).observe(this) { resource ->
            when (resource) {
                is DataResource -> {
                    val response = resource.data!!
                    CreatePlanPaymentDialogFragment.findFragment(
                        supportFragmentManager
                    )?.setButtonState(false)
                    // The payment dialog's button is reset before the sheet opens, so it is not
                    // left in its loading state behind the sheet.
                    PayWithBankBottomSheetFragment.show(
                        supportFragmentManager,
                        amount,
                        response.accountNumber,
                        response.bankName,
                        response.accountDurationSeconds,
                        transactionRef,
                        vendorName,
                        listener = this
                    )
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(resource.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        showStateDialog(fragment.childFragmentManager)
                    }
                }
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)
                        ?.setButtonState(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Used when a new card is added for a plan that already has an id. It calls withdrawFromPlan
     * with the amount and payment reference, and its states drive the card dialog's submit button.
     */
    private fun observeCardCharge(totalAmount: String, txRef: String) {
        portfolioViewModel.withdrawFromPlan(totalAmount, txRef).observe(this) { resource ->
            when (resource) {
                is DataResource -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(false)
                    navigateAfterSuccess()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.showSnackbarMessage(resource.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        showStateDialog(fragment.childFragmentManager)
                    }
                }
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(supportFragmentManager)?.updateSubmitButton(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Common end of every successful path. It records the creation event only when both a selected
     * portfolio and a payment method are set. It then chooses a success screen based on whether
     * the account has security questions.
     */
    private fun navigateAfterSuccess() {
        // markNotNewUser runs before the tracking call below, which still reads
        // customDataSource.isNewUser().
        customDataSource.markNotNewUser()
        // Track
        portfolioViewModel.selectedManagedPortfolio.value?.let { portfolio ->
            portfolioViewModel.paymentMethod.value?.let { payment ->
                eventTracker.trackMutualFundCreated(
                    portfolioViewModel.sessionId,
                    portfolioViewModel.entryPoint,
                    customDataSource.isNewUser(),
                    portfolio.riskLabel,
                    payment
                )
            }

        }
        // A missing lookup, or one without data, counts as false and leads to the
        // PlanCreationSuccessActivity branch.
        val hasSecurityQuestions = accountViewModel.accountLookup.value?.data?.hasSecurityQuestions ?: false
        if (hasSecurityQuestions) {
            // Clears the task down to HomeActivity with the investments flag, then opens the plan
            // details on top of it and finishes this activity. The same lambda handles both
            // dismissing the dialog and tapping its button, so both leave the flow the same way.
            val onViewInvestment = {
                val intent = Intent(this, HomeActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("investments", true)
                startActivity(intent)
                val planIntent = Intent(this, ManagedPortfolioPlanDetailsActivity::class.java)
                    .putExtra("planID", portfolioViewModel.getPlanId())
                startActivity(planIntent)
                finish()
            }
            // The header is a random entry from the success_header array, and the body falls back
            // to a fixed sentence when no success message was stored.
            InfoDialogFragment.show(
                supportFragmentManager,
                R.drawable.ic_cartoon_confetti,
                resources.getStringArray(R.array.success_header).random(),
                portfolioViewModel.getSuccessMessage() ?: "You successfully created a Managed Portfolio plan.",
                "View Investment",
                onDismiss = onViewInvestment,
                primaryListener = InfoDialogFragment.ButtonListener(onViewInvestment)
            )
        } else {
            // Passes the plan id and success message on to the success screen; either value may be
            // null.
            val intent = Intent(this, PlanCreationSuccessActivity::class.java)
                .putExtra("planID", portfolioViewModel.getPlanId())
                .putExtra("subText", portfolioViewModel.getSuccessMessage())
                .putExtra("isManagedPortfolio", true)
            startActivity(intent)
            finish()
        }
    }

    override fun onCancelled() {
        //no-op
    }

    /**
     * Stores the method and the price first, because both the card dialog and the checkout calls
     * read them back from the view model. NewCardPayment has to be routed to the card dialog here,
     * since observeCheckoutState ignores it. The plan id passed to the dialog is null until a plan
     * has been created.
     */
    override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
        portfolioViewModel.setPaymentMethod(paymentMethod)
        portfolioViewModel.setTotalPrice(totalPrice)
        if (paymentMethod is NewCardPayment) {
            AddCardDialogFragment.show(
                supportFragmentManager,
                portfolioViewModel.getTotalPrice(),
                portfolioViewModel.getReference(),
                "new_managed_portfolio",
                portfolioViewModel.getPlanId(),
                this
            )
        } else {
            startPaymentFlow()
        }
    }

    /**
     * Sets BankPayment as the method so the tracking call in navigateAfterSuccess has one to
     * report.
     */
    override fun onPaymentSuccessful(reference: String?) {
        portfolioViewModel.setPaymentMethod(BankPayment)
        navigateAfterSuccess()
    }

    /**
     * Dismissing the bank sheet is handled the same way as a successful payment: the method is set
     * and the flow navigates to success.
     */
    override fun onDismissed(planId: String?) {
        portfolioViewModel.setPaymentMethod(BankPayment)
        navigateAfterSuccess()
    }

    /**
     * Opens the amount step and logs the summary-viewed event, but only when a portfolio is
     * selected.
     */
    override fun onClick() {
        CreateManagedPortfolioAmountFragment.show(supportFragmentManager, this)
        portfolioViewModel.selectedManagedPortfolio.value?.let {
            eventTracker.trackMutualFundSummaryViewed(
                portfolioViewModel.sessionId,
                portfolioViewModel.entryPoint,
                customDataSource.isNewUser(),
                it.riskLabel
            )
        }

    }

    /**
     * Stores the amount and then reads it back with !!, which relies on setKoboAmount updating
     * koboAmount synchronously. The current payment method is passed only when it is a
     * MaturedPlanPayment; otherwise the dialog gets null.
     */
    override fun inject(koboAmount: String) {
        portfolioViewModel.setKoboAmount(koboAmount)
        CreatePlanPaymentDialogFragment.show(
            supportFragmentManager,
            portfolioViewModel.koboAmount.value!!,
            portfolioViewModel.selectedManagedPortfolio.value?.name ?: "Managed Portfolio",
            InvestmentProduct.MANAGED_PORTFOLIO,
            paymentMethod = portfolioViewModel.paymentMethod.value as? MaturedPlanPayment,
            listener = this
        )
        portfolioViewModel.selectedManagedPortfolio.value?.let {
            eventTracker.trackMutualFundPaymentViewed(
                portfolioViewModel.sessionId,
                portfolioViewModel.entryPoint,
                customDataSource.isNewUser(),
                it.riskLabel
            )
        }
    }

    /**
     * Stores only the portfolio id; the composition dialog gets this activity as its listener for
     * the next step.
     */
    override fun onPortfolioSelected(managedPortfolio: ManagedPortfolio) {
        portfolioViewModel.setSelectedManagedPortfolioId(managedPortfolio.id)
        CreateManagedPortfolioCompositionDialogFragment.show(
            supportFragmentManager,
            this
        )
    }

    /**
     * Stores the reference and the save-card choice before branching. With no plan id the plan is
     * created, which also completes the payment. With an id, the card is charged against the
     * existing plan.
     */
    override fun onCardAdded(
        koboAmount: String,
        paymentRef: String,
        saveCard: Boolean
    ) {
        portfolioViewModel.setReference(paymentRef)
        portfolioViewModel.setDefaultCard(saveCard)
        if (portfolioViewModel.getPlanId() == null) {
            observeCardPaymentState()
        } else {
            observeCardCharge(koboAmount, paymentRef)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateManagedPortfolioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // A non-null bundle means the FragmentManager restored any open dialogs. Restored
        // fragments do not keep listener references set through setters, so each one is pointed
        // back at this new activity instance.
        savedInstanceState?.let {
            CreatePlanPaymentDialogFragment.findFragment(supportFragmentManager)?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(supportFragmentManager)?.addCardListener = this
            PayWithBankBottomSheetFragment.findFragment(supportFragmentManager)?.setListener(this)
            CreateManagedPortfolioCompositionDialogFragment.findFragment(supportFragmentManager)?.listener = this
            CreateManagedPortfolioAmountFragment.of(supportFragmentManager)
                ?.setListener(this)
        }

        // Starts from the selected portfolio's risk level, or 0 when none is selected yet. The
        // account observer below changes the selection later.
        val adapter = ManagedPortfolioAdapter(
            portfolioViewModel.selectedManagedPortfolio.value?.riskLevel ?: 0,
            this
        )
        binding.indexRv.adapter = adapter
        binding.recommendedText.movementMethod = LinkMovementMethod.getInstance()

        // Sets the hint under the list from the user's risk appetite and preselects the matching
        // portfolio. Nothing changes while recommendedText is gone. An appetite of 0 shows a
        // tappable link to the risk assessment; any other value shows a recommendation note with
        // an empty clickable part.
        accountViewModel.accountLookup.observe(this) { resource ->
            if (resource != null) {
                resource.data?.let { user ->
                    if (!binding.recommendedText.isGone) {
                        binding.recommendedText.text = when (user.riskAppetite) {
                            0 -> clickAndBoldPart("Not sure what to pick?", "Tap here") {
                                val intent =
                                    Intent(this, MutualFundRiskAssessmentActivity::class.java)
                                intent.putExtra("type", "jalroTia")
                                startActivity(intent)
                            }
                            else -> clickAndBoldPart(
                                "Recommended portfolio is based on your risk profile.",
                                ""
                            ) {}
                        }
                        adapter.selectPortfolio(user.riskAppetite)
                    }
                }
            }
        }

        // The list needs both portfolios and investments. Each of the two observers reads the
        // other's current value, so the list is built by whichever one arrives second, and is
        // built again on every later update of either.
        portfolioViewModel.allPlans.observe(this) { resource ->
            resource?.let {
                it.data?.let { portfolios ->
                    portfolioViewModel.investments.value?.data?.let { investments ->
                        updateInvestmentList(adapter, portfolios, investments)
                    }
                }
            }
        }

        portfolioViewModel.investments.observe(this) { resource ->
            resource.data?.let { investments ->
                portfolioViewModel.allPlans.value?.data?.let { portfolios ->
                    updateInvestmentList(adapter, portfolios, investments)
                }
            }
        }

    }

    // Shows only the portfolios the user has not invested in yet
    private fun updateInvestmentList(
        adapter: ManagedPortfolioAdapter,
        portfolios: List<ManagedPortfolio>,
        investments: List<ManagedPortfolioInvestment>
    ) {
        // The filter keeps portfolios whose riskLevel matches no invested portfolio's risk level.
        // For example, riskLevels 1, 2 and 3 with one investment at level 2 leave 1 and 3.
        val unusedPortfolios = portfolios.filter { portfolio ->
            val investedRiskLevels = investments.map { it.holdings.managedPortfolio.riskLevel }
            !investedRiskLevels.contains(portfolio.riskLevel)
        }
        // An empty result shows the loading layout and hides the list. For example, a user
        // invested in all three risk levels sees no portfolios.
        adapter.submitList(unusedPortfolios)
        binding.loadingLayout.isVisible = unusedPortfolios.isEmpty()
        binding.indexRv.isGone = unusedPortfolios.isEmpty()
        // The recommendation text stays visible only when nothing was filtered out. With three
        // portfolios and one investment, 2 < 3 hides it and resets the selection to 0.
        binding.recommendedText.isVisible = unusedPortfolios.size >= portfolios.size
        if (unusedPortfolios.size < portfolios.size) {
            adapter.selectPortfolio(0)
        }
    }

    /**
     * Makes the toolbar's up arrow behave exactly like the system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
