/*
 * Hosts a single mutual fund's screen in a fragment, drawn entirely with Compose, with a bottom
 * action bar whose button reads "Invest More". A themed Scaffold holds the bar and a snackbar
 * host, and the snackbar state is handed to BottomActionBar through a provider lambda so the bar
 * can post messages. When the bar reports an invest click with a fund, the fragment navigates to
 * the investment destination using the fund, the nav args and the view model's session data, then
 * logs an invest event.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.InvestmentProduct as InvestmentType
import app.util.navigateSafely as safeNavigate
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import com.beldavik.android.R
import screens.BottomActionBar
import screens.MutualFundInfoFragmentArgs
import theme.AppTheme
import viewmodels.MutualFundInfoViewModel

/**
 * Hilt injects this fragment through the generated Hilt_ base class, which works together with
 * this annotation.
 */
@AndroidEntryPoint
class MutualFundInfoFragment: Hilt_MutualFundInfoFragment() {
    
    /**
     * The viewModels() delegate scopes the view model to this fragment, creates it on first access
     * and keeps it across configuration changes; it supplies the session ID and entry point used
     * for both navigation and tracking.
     */
    private val viewModel: MutualFundInfoViewModel by viewModels()
    /**
     * The navArgs() delegate reads the fragment's arguments lazily, so planId is only read when an
     * invest click happens.
     */
    private val args: MutualFundInfoFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // content returns a ComposeView tied to the fragment's view lifecycle, so inflater and
        // container go unused.
        return content {
            AppTheme {
                // remember keeps one SnackbarHostState across recompositions, and the bar and the
                // host share that same instance.
                val snackbarHostState = remember { SnackbarHostState() }
                // Snackbars sit 90dp above the bottom edge. Only the Scaffold's top inset reaches
                // the bar, as innerPadding; its side and bottom insets are dropped.
                Scaffold(
                    modifier = Modifier
                        .fillMaxWidth(),
                    snackbarHost = {
                        AppSnackbarHost(
                            state = snackbarHostState,
                            modifier = Modifier
                                .padding(start = 14.dp, top = 0.dp, end = 8.dp, bottom = 90.dp)
                        )

                    }
                ) { innerPadding ->
                    BottomActionBar(
                        viewModel = viewModel,
                        childFragmentManager = { childFragmentManager },
                        snackbarHostProvider = { snackbarHostState },
                        buttonText = "Invest More",
                        onInvestClicked = { selectedFund ->
                            selectedFund?.let {
                                // Navigates only when a fund is selected; a null selection does
                                // nothing. The plan type follows the fund's isEurobond flag, and
                                // the plan ID comes from the nav args, not from the fund.
                                findNavController().safeNavigate(
                                    R.id.action_navigate_to_Investment,
                                    bundleOf(
                                        "planType" to if (selectedFund.isEurobond) InvestmentType.DOLLAR_MF else InvestmentType.NAIRA_MF,
                                        "planID" to args.planId,
                                        "sessionID" to viewModel.sessionId,
                                        "entryPoint" to viewModel.entryPoint
                                    )
                                )
                                // Tracking runs inside the same non-null branch, right after the
                                // navigate call. Category is left null and the selected fund's id
                                // is passed as withdrawId.
                                eventTracker.trackInvest(
                                    sessionId = viewModel.sessionId,
                                    trigger = viewModel.entryPoint,
                                    category = null,
                                    withdrawId = it.id
                                )
                            }
                        },
                        innerPadding = innerPadding.calculateTopPadding(),
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .animateContentSize()
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
