/*
 * Hosts the portfolio screens as a Compose UI inside one activity. Its top app bar, snackbar host
 * and navigation graph share a single navController and SnackbarHostState. Each PortfolioTab
 * becomes a destination whose screen gets a PortfolioScreenState bundling the four activity-scoped
 * view models with callbacks. Those callbacks handle navigation, dialogs, analytics and launching
 * other activities. The bar's title and up icon follow the current route, and both the bar's up
 * button and a null destination from a screen finish the activity when there is nothing to go back
 * to.
 */
package com.beldavik.android.portfolio

import analytics.AnalyticsTracker as EventTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.beldavik.android.data.network.models.EndOfYearSummary
import com.beldavik.android.savings.statement.AccountStatementActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import com.beldavik.android.R
import insights.InsightsViewModel
import portfoliostate.PortfolioScreenState
import summary.SummaryViewModel
import theme.AppTheme
import portfolio.PortfolioViewModel
import com.beldavik.android.savings.statement.viewmodels.StatementViewModel
import java.util.UUID

/**
 * Hilt injects this activity, and eventTracker is used here without being declared in this class.
 */
@AndroidEntryPoint
class PortfolioActivity : Hilt_PortfolioActivity() {

    /**
     * These view models are scoped to the activity, so every tab destination receives the same
     * four instances and shares their state across navigation.
     */
    private val portfolioViewModel: PortfolioViewModel by viewModels()
    private val insightsViewModel: InsightsViewModel by viewModels()
    private val statementViewModel: StatementViewModel by viewModels()
    private val summaryViewModel: SummaryViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val context = LocalContext.current
                // One id feeds both the analytics statement session and the intent's sessionID
                // extra, so both carry the same value. A new id is drawn each time this block
                // runs.
                val statementSessionId = UUID.randomUUID().toString()
                // Reused by the snackbar host and by every tab's content, so snackbars line up
                // horizontally with the screen content; the bottom inset is zero.
                val contentPadding = PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp)
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                // Pinned behavior keeps the bar fixed and only reports scroll offset, which the
                // elevation animation reads.
                val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
                // When content has scrolled under the bar, contentOffset is negative and the
                // shadow animates to 4.dp; at rest it animates back to 0.dp.
                val elevation by animateDpAsState(
                    targetValue = if (scrollBehavior.state.contentOffset < 0f) 4.dp else 0.dp,
                    label = "portfolioElevation",
                )
                // Collecting the back stack flow makes the title and up icon recompose on every
                // navigation; seeding it with the current entry avoids a null route on the first
                // frame.
                val currentEntry by navController.currentBackStackEntryFlow
                    .collectAsState(initial = navController.currentBackStackEntry)
                // Only the OVERVIEW route shows a title; every other tab gets an empty string, so
                // the bar keeps its height with no text.
                val title = if (currentEntry?.destination?.route == PortfolioTab.OVERVIEW.toString()) {
                    "Portfolio insights"
                } else {
                    ""
                }
                val entryPoint = "portfolio"
                // The statement session is set before the opened event is tracked, and the
                // activity is launched last with the same session id and entry point as extras.
                val openAccountStatement = {
                    eventTracker.setStatementSession(statementSessionId, entryPoint)
                    eventTracker.trackStatementOpened()
                    startActivity(
                        Intent(context, AccountStatementActivity::class.java)
                            .putExtra("sessionID", statementSessionId)
                            .putExtra("entryPoint", entryPoint),
                    )
                }
                // BVN verification is launched with the entry point "home_screen", not the
                // "portfolio" value used for statements.
                val openBvnVerification = {
                    val intent = Intent(context, BvnActivity::class.java)
                    intent.putExtra("entryPoint", "home_screen")
                    startActivity(intent)
                }

                // The nestedScroll connection routes scroll events from the tab content to
                // scrollBehavior, which drives the elevation above.
                Scaffold(
                    modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = title,
                                    style = MaterialTheme.typography.titleMedium.copy(
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    ),
                                )
                            },
                            modifier = Modifier.shadow(elevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        // Leave the screen once there is nothing left to go back to
                                        if (!navController.navigateUp()) {
                                            finish()
                                        }
                                    },
                                ) {
                                    Icon(
                                        painter = painterResource(
                                            id = if (currentEntry?.destination?.route == PortfolioTab.BREAKDOWN.toString()) {
                                                // The BREAKDOWN destination uses its own up icon;
                                                // all other routes use the default one.
                                                R.drawable.ic_nav_up_breakdown
                                            } else {
                                                R.drawable.ic_nav_up
                                            },
                                        ),
                                        contentDescription = "Navigate up",
                                    )
                                }
                            },
                        )
                    },
                    snackbarHost = {
                        AppSnackbarHost(snackbarHostState, Modifier.padding(contentPadding))
                    },
                ) { paddingValues ->
                    CreatePortfolioNavGraph(
                        portfolioViewModel = portfolioViewModel,
                        insightsViewModel = insightsViewModel,
                        statementViewModel = statementViewModel,
                        summaryViewModel = summaryViewModel,
                        navController = navController,
                        snackbarHostState = snackbarHostState,
                        onGraphCreated = ::setupScreenLogging,
                        fragmentManagerProvider = { supportFragmentManager },
                        eventTrackerProvider = { eventTracker },
                        openAccountStatement = openAccountStatement,
                        openBvnVerification = openBvnVerification,
                        contentPadding = contentPadding,
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                    )
                }
            }
        }
    }

    /**
     * Builds a NavHost with one destination per PortfolioTab, using tab.toString() as the route,
     * and gives each destination a remembered PortfolioScreenState wired to this activity's
     * callbacks.
     */
    @Composable
    private fun CreatePortfolioNavGraph(
        portfolioViewModel: PortfolioViewModel,
        insightsViewModel: InsightsViewModel,
        statementViewModel: StatementViewModel,
        summaryViewModel: SummaryViewModel,
        navController: NavHostController,
        snackbarHostState: SnackbarHostState,
        onGraphCreated: (NavHostController) -> Unit,
        fragmentManagerProvider: () -> FragmentManager,
        eventTrackerProvider: () -> EventTracker,
        openAccountStatement: () -> Unit,
        openBvnVerification: () -> Unit,
        contentPadding: PaddingValues = PaddingValues(),
        modifier: Modifier = Modifier,
    ) {
        // Start route comes from PortfolioTab.initial, so it must match one of the routes
        // registered in the loop below.
        val startDestination = PortfolioTab.initial.toString()
        // Forward navigation slides the new screen in from the right by its full width while the
        // old one leaves to the left; popping reverses both directions.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { -it } },
            popEnterTransition = { slideInHorizontally { -it } },
            popExitTransition = { slideOutHorizontally { it } },
        ) {
            // Runs inside the graph builder, before destinations are added, passing the controller
            // to setupScreenLogging each time the builder lambda executes.
            onGraphCreated(navController)
            // Routes are the tabs' string forms, so two tabs with the same toString would register
            // clashing routes.
            for (tab in PortfolioTab.entries) {
                composable(tab.toString()) {
                    // Remembered within each destination's composition, so the screen state and
                    // its captured lambdas survive recomposition instead of being rebuilt every
                    // frame.
                    val screenState = remember {
                        PortfolioScreenState(
                            portfolioViewModel,
                            insightsViewModel,
                            statementViewModel,
                            summaryViewModel,
                            { destination: PortfolioTab? ->
                                if (destination == null) {
                                    // A null destination from a screen means leave the portfolio
                                    // entirely.
                                    finish()
                                } else {
                                    // Navigates by the tab's string route, matching how routes
                                    // were registered above.
                                    navController.navigate(destination.toString())
                                }
                            },
                            { snackbarHostState },
                            { navController },
                            { message: String ->
                                MaterialAlertDialogBuilder(this@PortfolioActivity)
                                    .setMessage(message)
                                    .setPositiveButton("Okay") { _, _ -> }
                                    .show()
                            },
                            fragmentManagerProvider,
                            eventTrackerProvider,
                            openAccountStatement,
                            openBvnVerification,
                            { endOfYearSummary: EndOfYearSummary, firstName: String ->
                                val intent = Intent(this@PortfolioActivity, SpiritAnimalActivity::class.java)
                                // The first name is passed as an extra for the launched screen to
                                // read.
                                intent.putExtra("firstName", firstName)
                                // putExtra requires EndOfYearSummary to be Parcelable or
                                // Serializable, because it travels inside the intent.
                                intent.putExtra("eoyReview", endOfYearSummary)
                                startActivity(intent)
                            },
                        )
                    }
                    // Each tab draws its own content from the shared screen state, padded by
                    // contentPadding inside the Scaffold's inner padding.
                    tab.content(
                        screenState,
                        Modifier
                            .padding(contentPadding)
                            .fillMaxSize(),
                    )
                }
            }
        }
    }
}
