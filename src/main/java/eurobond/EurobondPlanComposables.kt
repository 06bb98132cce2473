/*
 * Compose pieces for a plan screen: a header row, a two-tab row that drives a pager, the plan's
 * figures, and a paged transaction list. All state is hoisted, so each piece only draws the values
 * it is given and reports taps through callbacks. PlanOverview turns an EurobondInvestment into
 * the five strings that PlanFigures unpacks by position. PlanPagerIndicator needs the caller's
 * coroutine scope because moving the pager is a suspend call.
 */
package eurobond

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.EurobondInvestment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The plan's name with back; an empty plan (zero balance) can be cancelled (or what [action] names). */
@Composable
fun PlanHeader(
    name: String,
    navController: NavHostController,
    hasZeroBalance: Boolean,
    onCancel: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    action: String = "Cancel plan",
) {
    // The caller's modifier is applied first and the row then takes the full width.
    Row(modifier.fillMaxWidth()) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        // The weight makes the name fill the space that is left, which pushes the cancel button to
        // the end of the row.
        Text(name, Modifier.weight(1f).padding(top = 12.dp))
        // The button appears only for a plan with zero balance and shows the action label, which
        // is "Cancel plan" unless the caller gives another.
        if (hasZeroBalance) TextButton(onClick = onCancel) { Text(action) }
    }
}

/** Tabs over the two pages: the overview and the transactions. */
@Composable
fun PlanPagerIndicator(pagerState: PagerState, scope: CoroutineScope) {
    // The selected tab follows the pager's current page, so swiping the pager also moves the tab
    // indicator.
    TabRow(selectedTabIndex = pagerState.currentPage) {
        // The list index is the page index (0 is the overview, 1 the transactions), so the pager's
        // pages must be in this order. A tap launches the animated scroll in the given scope
        // because animateScrollToPage suspends.
        listOf("Overview", "Transactions").forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(title) }
            )
        }
    }
}

/** The plan's figures; balances are masked while hideBalance is on. */
@Composable
fun PlanOverview(
    investment: EurobondInvestment?,
    hideBalance: Boolean,
    onHideBalanceChange: (Boolean) -> Unit,
) = PlanFigures(hideBalance, onHideBalanceChange, investment?.run { listOf("$", currentValue, principal, "Coupon rate: $couponRate%", maturityDate) })

/** A plan's figures once loaded (symbol, current value, principal, rate line, maturity date); amounts are masked while hidden. */
@Composable
fun PlanFigures(hidden: Boolean, onHiddenChange: (Boolean) -> Unit, figures: List<String>?) {
    Column(Modifier.padding(16.dp)) {
        Row {
            Text("Hide balance", Modifier.weight(1f))
            // The switch only reports the new value; the caller must pass it back in as hidden, or
            // the switch will not change.
            Switch(checked = hidden, onCheckedChange = onHiddenChange)
        }
        // With null figures (nothing loaded yet) the column ends here and shows only the toggle.
        // Otherwise the list must hold at least five entries in the order symbol, current value,
        // principal, rate line, maturity date. For example, "$", "1200.00", "1000.00", shown,
        // gives "Current value: $1200.00".
        val (symbol, currentValue, principal, rate, maturityDate) = figures ?: return@Column
        // When hidden, the symbol is masked along with the amount, so only "****" shows.
        Text("Current value: ${if (hidden) "****" else symbol + currentValue}")
        Text("Principal: ${if (hidden) "****" else symbol + principal}")
        // The rate line and the maturity date are shown even while amounts are hidden.
        Text(rate)
        Text("Maturity date: $maturityDate")
    }
}

/** The plan's transactions; a row opens its details. */
@Composable
fun PlanTransactions(
    refreshState: LazyPagingItems<CoreTransaction>,
    onRefresh: () -> Unit,
    onTransactionClick: (CoreTransaction) -> Unit,
    contentPadding: PaddingValues,
) {
    // The caller's content padding insets the list, for example to clear surrounding bars.
    LazyColumn(contentPadding = contentPadding) {
        // Reading an item by index also tells the paging library which rows are near, and that
        // starts the next page's load. An item that is still null draws no row.
        items(refreshState.itemCount) { index ->
            val transaction = refreshState[index] ?: return@items
            // The whole padded row is clickable, because padding is applied after clickable and so
            // lies inside the tap area.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { onTransactionClick(transaction) }
                    .padding(16.dp)
            ) {
                // The date and the amount are shown as the model formats them.
                Text(transaction.transactionHumanDate)
                Text(transaction.amountString)
            }
        }
    }
}
