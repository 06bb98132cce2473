/*
 * Runs the emergency fund plan creation steps in Compose, backed by one activity-scoped
 * EmergencyFundCreationViewModel. onCreate may log the start, then builds a Scaffold whose body is
 * EmergencyFundCreationDSAppFlow. flowScreen creates one NavHostController, SnackbarHostState and
 * ScrollState and shares them. The top bar uses the controller for back and the scroll state for
 * its shadow, while the flow gets all three. When the flow calls gotoSuccessPage, the finished
 * plan is logged, PlanCreationSuccessActivity opens with the plan id, and this activity finishes.
 */
package com.beldavik.android.emergencyfund.creation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import dagger.hilt.android.AndroidEntryPoint
import emergencyflow.EmergencyFundCreationDSAppFlow
import emergencyflow.EmergencyFundCreationViewModel
import navigation.PlanCategory
import progress.EmergencyFundCreationDSProgress
import theme.CowryWiseTheme

/**
 * Hosts the Compose emergency fund creation flow and opens the plan success screen
 * once a plan has been created.
 */
@AndroidEntryPoint
class EmergencyFundCreationFlowActivity : Hilt_EmergencyFundCreationFlowActivity() {

    /**
     * Survives configuration changes. The same instance feeds the flow, the start event and
     * gotoSuccessPage.
     */
    private val viewModel by viewModels<EmergencyFundCreationViewModel>()

    /** Logs the start of emergency plan creation. */
    private fun trackCreationStarted() {
        // All four values are read from the view model at the moment of the call.
        navigator.logEmergencyCreationStarted(
            viewModel.entryScreen(),
            PlanCategory.EMERGENCY.label,
            viewModel.mode(),
            viewModel.activeBreakdown(),
        )
    }

    /** Logs the start on first creation and installs the flow inside the themed Compose content. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The start event needs both featureFlag.isEnabled and a fresh launch; after recreation
        // savedInstanceState is non-null, so the start is not logged twice.
        if (featureFlag.isEnabled && savedInstanceState == null) {
            trackCreationStarted()
        }
        setContent {
            CowryWiseTheme {
                flowScreen()
            }
        }
    }

    @Composable
    private fun flowScreen() {
        // Passed to both the progress header and the flow's content padding, so the two share the
        // same 24 dp side insets.
        val mainScreenPadding = PaddingValues(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp)
        val snackbarHostState = remember { SnackbarHostState() }
        // Remembered across recompositions, so the current step is kept. The back button and the
        // flow drive this same controller.
        val mainNavScreenState = rememberNavController()
        // Hoisted here so the top bar can read canScrollBackward while the flow scrolls. At the
        // top this gives 0 dp; after any scroll it animates to 4 dp.
        val scrollState = rememberScrollState()
        // The top bar casts a shadow once the content has been scrolled.
        val navigationElevation by animateDpAsState(
            targetValue = (if (scrollState.canScrollBackward) 4 else 0).dp,
            label = "emergencyElevation",
        )
        // The progress header sits in the snackbarHost slot and holds the shared
        // SnackbarHostState. The scaffold's paddingValues keep the flow below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopBar(navigationElevation, mainNavScreenState, this@EmergencyFundCreationFlowActivity)
            },
            snackbarHost = {
                ProgressHeader(mainScreenPadding, snackbarHostState)
            },
        ) { paddingValues ->
            Navigation(
                padding = paddingValues,
                mainNavScreenPadding = mainScreenPadding,
                mainNavScreenState = mainNavScreenState,
                snackbarHostState = snackbarHostState,
                scrollState = scrollState,
            )
        }
    }

    /** Shows the top bar with its scroll elevation and the back action. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBar(
        navigationElevation: Dp,
        mainNavScreenState: NavHostController,
        context: Activity,
    ) {
        TopAppBar(
            title = {},
            modifier = Modifier.shadow(navigationElevation),
            navigationIcon = {
                IconButton(
                    onClick = {
                        onBackNavigation(mainNavScreenState, context)
                    },
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
    }

    /** Pops the flow's back stack and finishes the activity when nothing is left to pop. */
    private fun onBackNavigation(
        mainNavScreenState: NavHostController,
        context: Activity,
    ) {
        // On the first step previousBackStackEntry is null, so the check short-circuits and the
        // activity finishes without popping. On later steps popBackStack returns true and the
        // previous step shows. If it returns false, the activity also finishes.
        if (mainNavScreenState.previousBackStackEntry == null || !mainNavScreenState.popBackStack()) {
            context.finish()
        }
    }

    /** Shows the flow's snackbar host inside the screen padding. */
    @Composable
    private fun ProgressHeader(
        mainScreenPadding: PaddingValues,
        snackbarHostState: SnackbarHostState,
    ) {
        EmergencyFundCreationDSProgress(
            snackbarHostState,
            modifier = Modifier.padding(mainScreenPadding),
        )
    }

    /** Mounts the step flow inside the scaffold content. */
    @Composable
    private fun Navigation(
        padding: PaddingValues,
        mainNavScreenPadding: PaddingValues,
        mainNavScreenState: NavHostController,
        snackbarHostState: SnackbarHostState,
        scrollState: ScrollState,
    ) {
        // supportFragmentManager and navigator go in as lambdas, so they are read when the flow
        // calls them rather than when it is composed.
        EmergencyFundCreationDSAppFlow(
            viewModel = viewModel,
            mainNavScreenState = mainNavScreenState,
            snackbarHostState = snackbarHostState,
            setupScreenLogging = ::setupScreenLogging,
            supportFragmentManager = { supportFragmentManager },
            navigator = { navigator },
            gotoSuccessPage = ::gotoSuccessPage,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentPadding = mainNavScreenPadding,
            scrollState = scrollState,
        )
    }

    /** Logs the created plan and opens the plan success screen. */
    fun gotoSuccessPage() = viewModel.run {
        // Inside viewModel.run, entryScreen(), mode() and activeCalculation() resolve on the view
        // model. This event is always logged, while the completed event below also needs
        // entitiesProvider.isEnabled.
        navigator.logAutomationCreated(entryScreen(), mode(), activeCalculation().value)
        if (entitiesProvider.isEnabled) {
            navigator.logEmergencyCreationCompleted(
                entryScreen(),
                PlanCategory.EMERGENCY.label,
                activeCalculation().value.formattedAmount(),
                mode(),
                activeBreakdown(),
            )
        }

        val intent = Intent(this@EmergencyFundCreationFlowActivity, PlanCreationSuccessActivity::class.java)
        // The success screen gets these values only under these exact keys.
        intent.putExtra("subText", "You just created an emergency plan")
        intent.putExtra("isEmergencyPlan", true)
        intent.putExtra("planID", planId())
        // With CLEAR_TOP, an existing PlanCreationSuccessActivity in the task is reused, and the
        // activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Removes the flow, so back from the success screen does not return to its steps.
        finish()
    }
}
