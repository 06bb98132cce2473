/*
 * Shows the portfolio total, its pending order count and one tappable row per position, all read
 * from StockViewModel flows. A row tap asks the navigator to open that stock's screen, and system
 * back calls onBackPress.
 */
package com.beldavik.android.stocks.portfolio

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.stocks.StockNavigator
import portfolio.PortfolioViewModel
import sk.StockViewModel

/** The screens of the portfolio flow. */
object ChooseLinkableBankViewModel {
    /**
     * The flow's single route; create() always returns it.
     */
    const val PORTFOLIO = "Portfolio"

    fun create() = PORTFOLIO
}

/**
 * The stock portfolio: its value, pending orders, and each stock held; a stock opens its screen.
 */
@Composable
fun StockPortfolioContent(
    backStack: SnapshotStateList<String>,
    stockViewModel: StockViewModel,
    portfolioViewModel: PortfolioViewModel,
    portfolioFragmentManager: () -> FragmentManager,
    navigator: () -> StockNavigator,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val portfolio by stockViewModel.portfolio.collectAsState()
    val positions by stockViewModel.positions.collectAsState()
    val error by stockViewModel.error.collectAsState()
    BackHandler(onBack = onBackPress)
    Column(modifier.padding(24.dp)) {
        error?.let { Text(it) }
        portfolio?.let {
            Text("Portfolio value")
            Text("₦%,.2f".format(it.balance))
            // A null count shows as 0 pending orders.
            Text("${it.pendingOrdersCount ?: 0} pending orders")
        }
        // The empty message needs a loaded, empty list: for null positions, null == true is false,
        // so nothing shows.
        if (positions?.isEmpty() == true) Text("You don't own any stocks yet.")
        // orEmpty makes a null list draw no rows.
        positions.orEmpty().forEach { position ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { navigator().openStock(position.symbol) }
                    .padding(vertical = 12.dp)
            ) {
                // weight(1f) gives the name column all width left after the balance, pushing the
                // balance to the row's end.
                Column(Modifier.weight(1f)) {
                    Text(position.name)
                    Text("%,.0f shares".format(position.quantity))
                }
                // Example: balance 1500 shows as ₦1,500.00.
                Text("₦%,.2f".format(position.balance))
            }
        }
    }
}
