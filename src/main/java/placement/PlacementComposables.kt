package placement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.FixedPlacementInvestment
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
) {
    Row(modifier.fillMaxWidth()) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Text(name, Modifier.weight(1f).padding(top = 12.dp))
        if (isEmpty) TextButton(onClick = onStop) { Text("Stop plan") }
    }
}

/** Tabs over the two pages: the summary and the transactions. */
@Composable
fun PlanDetailsTabs(pagerState: PagerState, scope: CoroutineScope) = PlanPagerIndicator(pagerState, scope)

/** The placement's figures; amounts are masked while hidden is on. */
@Composable
fun PlanSummaryPage(
    investment: FixedPlacementInvestment?,
    hidden: Boolean,
    onHiddenChange: (Boolean) -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        Row {
            Text("Hide balance", Modifier.weight(1f))
            Switch(checked = hidden, onCheckedChange = onHiddenChange)
        }
        if (investment == null) return@Column
        val symbol = if (investment.currency == "USD") "$" else "₦"
        Text("Current value: ${if (hidden) "****" else symbol + investment.currentValue}")
        Text("Principal: ${if (hidden) "****" else symbol + investment.principal}")
        Text("Interest rate: ${investment.interestRate}%")
        Text("Maturity date: ${investment.maturityDate}")
    }
}

/** The placement's transactions; a row opens its details. */
@Composable
fun TransactionsPage(
    items: LazyPagingItems<CoreTransaction>,
    onRefresh: () -> Unit,
    onTransactionClick: (CoreTransaction) -> Unit,
    contentPadding: PaddingValues,
) = PlanTransactions(items, onRefresh, onTransactionClick, contentPadding)
