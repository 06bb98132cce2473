/*
 * Hosts the Compose holding details screen, which keeps its own tracked back stack starting at
 * UsdHoldingDestination.start(). Back pops that stack until one entry is left, then closes the
 * activity. The activity-scoped view models are handed to the screen, along with lambdas that
 * supply the fragment manager and navigator. Two companion flags are checked on each resume to
 * refresh or reload the investments data. An insights tap can trigger an app review prompt, gated
 * by the engagement counter.
 */
package com.beldavik.android.jalrotia.holdings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import engagement.EngagementFeature
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import navigation.rememberTrackedBackStack
import theme.AppTheme
import usdholdings.UsdHoldingsViewModel
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class UsdHoldingDetailsActivity : Hilt_UsdHoldingDetailsActivity() {
    companion object {
        /**
         * These flags live in the companion object, so they are shared by every instance and
         * outlive activity recreation within the process.
         */
        private var refreshPending: Boolean = false
        private var reloadPending: Boolean = false
    }

    /**
     * Both view models are scoped to this activity, so they keep their state across configuration
     * changes.
     */
    private val investmentsViewModel: InvestmentsViewModel by viewModels()
    private val holdingsViewModel: UsdHoldingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val holdings = rememberTrackedBackStack(
                    UsdHoldingDestination.start(),
                    logScreen = ::logScreen,
                )
                // Passing lambdas instead of the objects lets the screen fetch the current
                // fragment manager and navigator when it needs them.
                val fragmentManager = { supportFragmentManager }
                val navigator = { navigator() }
                val onBackClick: () -> Unit = {
                    when (holdings.size > 1) {
                        true -> holdings.removeLastOrNull()
                        else -> finish()
                    }
                }

                UsdHoldingDetailsScreen(
                    holding = holdings,
                    viewModel = investmentsViewModel,
                    holdingsViewModel = holdingsViewModel,
                    fragmentManagerProvider = fragmentManager,
                    navigatorProvider = navigator,
                    onBackClick = onBackClick,
                    onInsightsClick = {
                        // After enough visits to investments, ask for a review and start counting again
                        if (engagementCounter().getCount(EngagementFeature.INVESTMENTS) >= 7) {
                            // For example, a count of 6 does nothing, while 7 or more prompts a
                            // review and resets the counter.
                            requestAppReview("investments")
                            engagementCounter().reset()
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            // The flag is cleared before refreshing, so each pending request causes exactly one
            // refresh on resume.
            refreshPending = false
            investmentsViewModel.refresh()
        }
        if (reloadPending) {
            // A reload is done only when it was flagged, and the flag is then cleared, so later
            // resumes skip it until it is set again.
            investmentsViewModel.reload(true)
            reloadPending = false
        }
    }
}
