/*
 * Renders one stock order from the view model's order and error state flows, and shows a snackbar
 * whenever the error changes to a message. Nothing is drawn until an order is present. The status
 * shows its resource text when StockOrderStatus recognises it, and the raw string otherwise.
 */
package rk

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import com.beldavik.android.data.models.StockOrderStatus
import com.beldavik.android.stocks.StockHoldingsSettledActivity
import sk.StockOrderViewModel

/**
 * One stock order: side, stock, shares, price, fees, status and date. A completed buy, when not
 * opened from the holding itself, opens the settled holding.
 */
@Composable
fun StockOrderDetailsScreen(
    viewModel: StockOrderViewModel,
    fromHoldingsScreen: Boolean,
    snackbarHostState: SnackbarHostState,
    fragmentManager: () -> FragmentManager,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val order by viewModel.order.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on the message, so the same error twice in a row is shown only once.
    LaunchedEffect(error) { error?.let { snackbarHostState.showSnackbar(it) } }
    Column(modifier) {
        order?.let { o ->
            val status = StockOrderStatus.fromValue(o.status)
            Text("${o.orderSide.replaceFirstChar { it.uppercase() }} ${o.symbol}")
            Text("${o.orderType.replaceFirstChar { it.uppercase() }} order")
            // Formats with grouping in the default locale: 1500.0 shares at 12.5 reads "1,500
            // shares at ₦12.50".
            Text("%,.0f shares at ₦%,.2f".format(o.quantity, o.pricePerShare))
            Text("Amount: ₦%,.2f".format(o.estimatedTradeAmount))
            Text("Fees: ₦%,.2f".format(o.totalFees))
            Text(status?.let { context.getString(it.displayedTextRes) } ?: o.status)
            Text(o.createdOn)
            // Compares against the raw lowercase side "buy", not the capitalised text above; only
            // completed or filled buys get the button.
            if (!fromHoldingsScreen && o.orderSide == "buy" && (status == StockOrderStatus.COMPLETED || status == StockOrderStatus.FILLED)) {
                // Falls back to the symbol when the order has no description.
                Button(onClick = { StockHoldingsSettledActivity.start(context, o.symbol, o.description ?: o.symbol, null) }) {
                    Text("View holding")
                }
            }
        }
    }
}
