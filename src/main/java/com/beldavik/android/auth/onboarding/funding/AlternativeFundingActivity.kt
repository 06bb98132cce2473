/*
 * Hosts a Compose funding lobby that renders FundingViewModel's UI state and sends the screen's
 * callbacks on to other activities, bottom sheets and analytics. onCreate initializes the session
 * store, logs the lobby opening, then draws FundingContent inside a themed Scaffold that sits over
 * an optional gradient header. User choices return as lambdas. BVN verification goes through an
 * activity-result launcher that reports success to the view model. A bank transfer opens a
 * pay-with-bank sheet whose success callback marks payment complete and refreshes the view model.
 * Plan actions start the matching onboarding flow. Every analytics call passes the same sessionId,
 * so one visit's events share an id.
 */
package com.beldavik.android.auth.onboarding.funding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.stocks.StockOnboardingActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import app.util.InvestmentProduct as PlanType
import app.util.showNoInternetSheet as showInfoSheet
import snackbar.AppSnackbarHost
import dagger.hilt.android.AndroidEntryPoint
import model.FundingAction
import model.LobbyEvent
import state.PayWithBankData
import state.PaymentStatus
import theme.AppTheme
import theme.ThemeValues
import viewmodel.FundingViewModel
import java.util.UUID

@AndroidEntryPoint
class AlternativeFundingActivity : Hilt_AlternativeFundingActivity(),
    PayWithBankBottomSheetFragment.BankTransferCallback {

    /**
     * Obtained through viewModels(), so it survives configuration changes and holds the UI state,
     * payment state and current selection that the callbacks below read and update.
     */
    private val viewModel: FundingViewModel by viewModels()

    /**
     * Created on first access and then reused for this activity instance, so analytics events and
     * the sessionID extras carry one value. A recreated activity gets a new id.
     */
    private val sessionId by lazy { UUID.randomUUID().toString() }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Only RESULT_OK with a true BVN_SUCCESS extra reaches
     * onBvnVerified. A cancelled result, null data or an absent extra all fall back to false and
     * are ignored.
     */
    private val bvnResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val success = result.data?.getBooleanExtra(
                    "BVN_SUCCESS",
                    false
                ) ?: false
                if (success) {
                    viewModel.onBvnVerified()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized ahead of the first analytics log and setContent; startSavingsPlan later
        // reads sessionStore.userId.
        sessionStore.initialize()
        analytics.logLobbyOpened(sessionId)
        setContent {
            AppTheme {
                val horizontalPadding = PaddingValues(horizontal = 20.dp)
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                // Collection pauses while the activity is below STARTED, and each new state value
                // recomposes FundingContent.
                val state by viewModel.uiState.collectAsStateWithLifecycle()

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // The gradient header is hidden on the details and status screens and in dark theme
                    val showGradient =
                        navController.currentBackStackEntryAsState().value?.destination?.route != FundingDestination.Details.route &&
                            navController.currentBackStackEntryAsState().value?.destination?.route != FundingDestination.Status.route &&
                            !ThemeValues.isDark
                    if (showGradient) {
                        // Drawn first in the outer Box and limited to the top 40 percent of the
                        // height, so the transparent Scaffold paints over it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(0.4f)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            ThemeValues.colors.gradientStart,
                                            ThemeValues.colors.gradientEnd
                                        )
                                    )
                                )
                        )
                    }

                    // containerColor is transparent so the gradient behind it stays visible.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        snackbarHost = {
                            AppSnackbarHost(snackbarHostState, Modifier.padding(horizontalPadding))
                        },
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onBackground
                    ) { padding ->
                        FundingContent(
                            state,
                            viewModel,
                            navController,
                            snackbarHostState,
                            { showInfoSheet(supportFragmentManager) },
                            { navigateToBvn() },
                            { amount, data -> showPayWithBankSheet(amount, data) },
                            { goToHome() },
                            { onActionClicked(it) },
                            { handleLobbyEvent(it) },
                            modifier = Modifier
                                .padding(padding)
                                .fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    /**
     * Called by the pay-with-bank sheet through BankTransferCallback. It logs the attempt, marks
     * payment complete, re-applies the unchanged current selection only while the feature is still
     * locked, then refreshes.
     */
    override fun onPaymentSuccessful(successMessage: String?) {
        handleLobbyEvent(LobbyEvent.LOBBY_TOP_UP_ATTEMPTED)
        viewModel.setPaymentStatus(PaymentStatus.Complete)
        if (!viewModel.paymentState().value.isFeatureUnlocked()) {
            viewModel.updateSelection(
                viewModel.currentSelection()
            )
        }
        viewModel.refresh()
    }

    override fun onDismissed(message: String?) {
    }

    private fun navigateToBvn() {
        // The alternativeFunding extra goes to BvnActivity; the outcome returns through
        // bvnResultLauncher.
        bvnResultLauncher.launch(
            Intent(this, BvnActivity::class.java)
                .putExtra("alternativeFunding", true)
        )
    }

    private fun showPayWithBankSheet(amount: String, data: PayWithBankData) {
        // Unpacks PayWithBankData into the sheet's arguments and passes this activity as listener,
        // so the sheet's outcome comes back to onPaymentSuccessful or onDismissed.
        PayWithBankBottomSheetFragment.show(
            supportFragmentManager,
            amount,
            data.accountNumber,
            data.bankName,
            data.expireSeconds,
            data.reference,
            data.gateway,
            listener = this,
        )
    }

    private fun goToHome() {
        startActivity(
            Intent(this, HomeActivity::class.java)
                .putExtra("cash", true)
        )
        // Finishing after the start removes the lobby from the back stack, so pressing back from
        // home does not return here.
        finish()
    }

    private fun handleLobbyEvent(event: LobbyEvent) {
        // With no plan in uiState nothing is logged, including the nudge events, which do not use
        // the plan name.
        val plan = viewModel.uiState.value.plan ?: return
        when (event) {
            LobbyEvent.LOBBY_ACTION_CLICKED -> analytics.logLobbyActionClicked(sessionId, plan.name)
            LobbyEvent.LOBBY_TOP_UP_STARTED -> analytics.logLobbyTopUpStarted(sessionId, plan.name)
            LobbyEvent.LOBBY_TOP_UP_ATTEMPTED -> analytics.logLobbyTopUpAttempted(sessionId, plan.name)
            LobbyEvent.LOBBY_PLAN_NUDGE_VIEWED -> analytics.logLobbyPlanNudgeViewed(sessionId)
            LobbyEvent.LOBBY_PLAN_NUDGE_CLOSED -> analytics.logLobbyPlanNudgeClosed(sessionId)
        }
    }

    private fun onActionClicked(action: FundingAction) {
        // Two actions launch plan-creation activities. The mutual fund action opens a dialog
        // fragment instead of an activity, and stocks opens its own onboarding.
        when (action) {
            FundingAction.RegularSavings -> startSavingsPlan()
            FundingAction.EmergencyFund -> startEmergencyFund()
            FundingAction.NGMutualFund -> showPlanTypeSheet()
            FundingAction.NGStocks -> openStockOnboarding()
        }
    }

    private fun showPlanTypeSheet() {
        PlanTypeOnBoardingDialogFragment.show(
            supportFragmentManager,
            planType = PlanType.NAIRA_MF.toString(),
            entryPoint = ENTRY_POINT
        )
    }

    private fun openStockOnboarding() {
        Intent(this, StockOnboardingActivity::class.java).let {
            it.putExtra("entryPoint", ENTRY_POINT)
            startActivity(it)
        }
    }

    private fun startEmergencyFund() {
        // Records the rainy-day goal label before launching, and marks the flow as onboarding from
        // ENTRY_POINT.
        analytics.logGoalSelected(sessionId, ANALYTICAL_LAND_GOAL)
        Intent(this, EmergencyFundCreationFlowActivity::class.java).apply {
            putExtra("sessionID", sessionId)
            putExtra("onboarding", true)
            putExtra("entryPoint", ENTRY_POINT)
            startActivity(this)
        }
    }

    private fun startSavingsPlan() {
        // Unlike startEmergencyFund, this also logs create-plan started with the sessionStore user
        // id and flags the user as new in the intent.
        analytics.logGoalSelected(sessionId, ANALYTICAL_SPECIFIC_GOAL)
        analytics.logCreatePlanStarted(sessionId, ENTRY_POINT, true, sessionStore.userId)
        startActivity(
            Intent(this, CreatePlanActivity::class.java)
                .putExtra("sessionID", sessionId)
                .putExtra("isNewUser", true)
                .putExtra("onboarding", true)
                .putExtra("entryPoint", ENTRY_POINT)
        )
    }

    /**
     * Goal labels sent to logGoalSelected, plus the entry point string shared by the launches and
     * analytics calls above.
     */
    companion object {
        private const val ANALYTICAL_SPECIFIC_GOAL = "save_towards_a_goal"
        private const val ANALYTICAL_LAND_GOAL = "save_for_rainy_days"
        private const val ENTRY_POINT = "onboarding_screen"
    }
}
