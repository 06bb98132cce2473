/*
 * Renders the offer orders from the view model's orders and error state flows, and recomposes
 * whenever either emits. Each row shows the order's type text and its symbol, or its offer code
 * when the symbol is null. The row also shows the quantity, the per-share price and a status
 * label. A tap starts the details activity with the order's id in the "orderId" extra. Back
 * presses go to the caller's callback.
 */
package screens

import android.content.Intent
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.stocks.offer.StockOfferOrderDetailsActivity
import viewmodels.StockOfferOrderHistoryViewModel

/**
 * The user's share-offer orders: offer, shares, price and status; an order opens its details.
 */
@Composable
fun StockOfferOrderHistoryScreen(
    viewModel: StockOfferOrderHistoryViewModel,
    fragmentManager: () -> FragmentManager,
    onBackPress: () -> Unit,
) {
    val context = LocalContext.current
    val orders by viewModel.orders.collectAsState()
    val error by viewModel.error.collectAsState()
    BackHandler(onBack = onBackPress)
    Column(Modifier.padding(24.dp)) {
        Text("Offer orders")
        error?.let { Text(it) }
        // A null list means the orders have not loaded yet, and it compares false here, so the
        // empty message shows only once an empty list has arrived.
        if (orders?.isEmpty() == true) Text("You have no offer orders yet.")
        LazyColumn {
            items(orders.orEmpty()) { order ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { context.startActivity(Intent(context, StockOfferOrderDetailsActivity::class.java).putExtra("orderId", order.id)) }
                        .padding(vertical = 12.dp)
                ) {
                    Column(Modifier.weight(1f)) {
                        Text("${order.displayTypeText} ${order.symbol ?: order.offerCode}")
                        // Grouped formatting: the share count has no decimals and the price has
                        // two. A quantity of 1500.0 at 12.5 reads "1,500 shares at ₦12.50".
                        Text("%,.0f shares at ₦%,.2f".format(order.quantity, order.pricePerShare))
                    }
                    // A recognised status shows its string resource; when status is null, the
                    // order's raw statusString is shown instead.
                    Text(order.status?.let { context.getString(it.displayedTextRes) } ?: order.statusString)
                }
            }
        }
    }
}
