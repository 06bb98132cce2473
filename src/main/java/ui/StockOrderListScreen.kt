/*
 * Collects the orders and error StateFlows from the view model and shows the error text, an
 * empty-list message, or one row per order. Tapping a row asks navigator to open the order's
 * details by id, and the system back press goes to onBackPress.
 */
package ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.stocks.StockNavigator
import viewmodel.OrderListViewModel

/**
 * The user's stock orders: side, stock, shares, price and status; an order opens its details.
 */
@Composable
fun StockOrderListScreen(
    viewModel: OrderListViewModel,
    fragmentManager: () -> FragmentManager,
    navigator: () -> StockNavigator,
    onBackPress: () -> Unit,
) {
    val orders by viewModel.orders.collectAsState()
    val error by viewModel.error.collectAsState()
    BackHandler(onBack = onBackPress)
    Column(Modifier.padding(24.dp)) {
        Text("Orders")
        error?.let { Text(it) }
        // Only an empty list shows the message; while orders is null, neither the message nor any
        // row appears.
        if (orders?.isEmpty() == true) Text("You have no orders yet.")
        LazyColumn {
            items(orders.orEmpty()) { order ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { navigator().openOrder(order.id) }
                        .padding(vertical = 12.dp)
                ) {
                    // weight(1f) gives this column the row's spare width, pushing the status to
                    // the end.
                    Column(Modifier.weight(1f)) {
                        Text("${order.orderSide.replaceFirstChar { it.uppercase() }} ${order.symbol}")
                        // Quantity 1500 and price 12.5 give "1,500 shares at ₦12.50"; both must be
                        // numbers the floating-point format accepts, or format throws.
                        Text("%,.0f shares at ₦%,.2f".format(order.quantity, order.pricePerShare))
                    }
                    Text(order.status)
                }
            }
        }
    }
}
