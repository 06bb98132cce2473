package portfoliostate

import androidx.compose.material3.SnackbarHostState
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import analytics.AnalyticsTracker
import com.beldavik.android.data.network.models.EndOfYearSummary
import com.beldavik.android.portfolio.PortfolioTab
import com.beldavik.android.savings.statement.viewmodels.StatementViewModel
import insights.InsightsViewModel
import portfolio.PortfolioViewModel
import summary.SummaryViewModel

/** What a portfolio tab reads and how it leaves: [navigate] opens a tab (null closes the screen). */
class PortfolioScreenState(
    val portfolioViewModel: PortfolioViewModel,
    val insightsViewModel: InsightsViewModel,
    val statementViewModel: StatementViewModel,
    val summaryViewModel: SummaryViewModel,
    val navigate: (PortfolioTab?) -> Unit,
    val snackbarHostState: () -> SnackbarHostState,
    val navController: () -> NavHostController,
    val showMessage: (String) -> Unit,
    val fragmentManager: () -> FragmentManager,
    val eventTracker: () -> AnalyticsTracker,
    val openAccountStatement: () -> Unit,
    val openBvnVerification: () -> Unit,
    val openSpiritAnimal: (EndOfYearSummary, String) -> Unit,
)
