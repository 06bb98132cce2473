/*
 * Renders one stock from StockViewModel state and its orders from OrderViewModel, recomposing
 * whenever their flows emit. Only the stock error is drawn until stock is non-null. The offer, buy
 * and sell buttons start their activities from the composition's Context, passing an offer code or
 * the symbol as an extra. System back is routed to onBack.
 */
package com.beldavik.android.stocks.details

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsTracker
import com.beldavik.android.stocks.buy.StockBuyActivity
import com.beldavik.android.stocks.offer.StockOfferActivity
import com.beldavik.android.stocks.sell.StockSellActivity
import sk.StockViewModel
import um.OrderViewModel

/** The screens of the stock flow. */
object StockDestination {
    /**
     * The flow's only route; initial() always returns it.
     */
    const val DETAILS = "Details"

    fun initial() = DETAILS
}

/**
 * One stock: its price, the user's shares and orders in it, its open share offers, and the buy and sell actions.
 */
@Composable
fun StockScreen(
    backStack: SnapshotStateList<String>,
    stockViewModel: StockViewModel,
    orderViewModel: OrderViewModel,
    fragmentManager: () -> FragmentManager,
    tracker: () -> AnalyticsTracker,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val stock by stockViewModel.stock.collectAsState()
    val error by stockViewModel.error.collectAsState()
    val orders by orderViewModel.orders.collectAsState()
    val ordersError by orderViewModel.error.collectAsState()
    // While this screen is composed, back calls onBack instead of the default handling.
    BackHandler(onBack = onBack)
    Column(modifier.padding(24.dp)) {
        error?.let { Text(it) }
        stock?.let { s ->
            Text(s.name)
            Text(s.symbol)
            // Example: currentPrice 1234.5 shows as ₦1,234.50.
            Text("₦%,.2f".format(s.currentPrice))
            // The sign is always printed: 1.5 gives +1.50% today, -0.25 gives -0.25% today.
            Text("%+.2f%% today".format(s.prevDayChange))
            // Shown only when the user holds the stock; quantity has no decimals, so 12.0 shows as
            // 12.
            s.holdings?.let { Text("You own %,.0f shares worth ₦%,.2f".format(it.quantity, it.value)) }
            // A null offers list draws no offer buttons.
            s.offers.orEmpty().forEach { offer ->
                Button(onClick = { context.startActivity(Intent(context, StockOfferActivity::class.java).putExtra("offerCode", offer.offerCode)) }) { Text(offer.displayTypeText) }
            }
            ordersError?.let { Text(it) }
            // Quantity is formatted inside the template first, then the whole string is formatted
            // with pricePerShare: quantity 1500 and price 12.5 give "<side> 1,500 @ ₦12.50 ·
            // <status>".
            orders.forEach { Text("${it.orderSide} ${"%,.0f".format(it.quantity)} @ ₦%,.2f · ${it.status}".format(it.pricePerShare)) }
            Row {
                Button(onClick = { context.startActivity(Intent(context, StockBuyActivity::class.java).putExtra("symbol", s.symbol)) }) { Text("Buy") }
                // Buy is always offered; Sell appears only when holdings is non-null.
                if (s.holdings != null) {
                    Button(onClick = { context.startActivity(Intent(context, StockSellActivity::class.java).putExtra("symbol", s.symbol)) }) { Text("Sell") }
                }
            }

        }
    }
}
