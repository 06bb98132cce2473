package placement

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.FixedPlacementInvestment
import eurobond.PlanFigures
import eurobond.PlanHeader
import eurobond.PlanPagerIndicator
import eurobond.PlanTransactions
import kotlinx.coroutines.CoroutineScope

/** The placement's name with back; an empty placement (zero value) can be stopped. */
@Composable
fun PlanDetailsTopBar(
    name: String,
    navController: NavHostController,
    isEmpty: Boolean,
    onStop: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) = PlanHeader(name, navController, isEmpty, onStop, onBack, modifier, "Stop plan")

/** Tabs over the two pages: the summary and the transactions. */
@Composable
fun PlanDetailsTabs(pagerState: PagerState, scope: CoroutineScope) = PlanPagerIndicator(pagerState, scope)

/** The placement's figures; amounts are masked while hidden is on. */
@Composable
fun PlanSummaryPage(
    investment: FixedPlacementInvestment?,
    hidden: Boolean,
    onHiddenChange: (Boolean) -> Unit,
) = PlanFigures(hidden, onHiddenChange, investment?.run {
    listOf(if (currency == "USD") "$" else "₦", currentValue, principal, "Interest rate: $interestRate%", maturityDate)
})

/** The placement's transactions; a row opens its details. */
@Composable
fun TransactionsPage(
    items: LazyPagingItems<CoreTransaction>,
    onRefresh: () -> Unit,
    onTransactionClick: (CoreTransaction) -> Unit,
    contentPadding: PaddingValues,
) = PlanTransactions(items, onRefresh, onTransactionClick, contentPadding)
