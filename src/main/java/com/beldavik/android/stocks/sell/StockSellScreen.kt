/*
 * Hosts a one-destination NavHost whose sell page shows the stock from vm, takes a share count as
 * text and passes it to vm.sell. Three effects react to state. events receives the nav controller
 * once per controller. Each new error goes to a snackbar. Each new non-null order triggers
 * showOrderInProgressDialog with a summary.
 */
package com.beldavik.android.stocks.sell

import analytics.AnalyticsTracker
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import viewmodel.StockSellViewModel

/**
 * Selling shares of a stock: the shares held, the number to sell, then the order in progress.
 */
@Composable
fun StockSellScreen(
    vm: StockSellViewModel,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    events: (NavHostController) -> Unit,
    fragmentManager: () -> FragmentManager,
    orderViewModel: () -> AnalyticsTracker,
    stockViewModel: () -> AnalyticsTracker,
    showOrderInProgressDialog: (String) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
) {
    val order by vm.order.collectAsState()
    val error by vm.error.collectAsState()
    // Keyed on navController, so events runs again only when a different controller is passed in.
    LaunchedEffect(navController) { events(navController) }
    // Keyed on error, so an unchanged message is not shown twice; a new error cancels the wait on
    // the previous snackbar.
    LaunchedEffect(error) { error?.let { snackbarHostState.showSnackbar(it) } }
    LaunchedEffect(order) {
        // Example: quantity 50.0 and symbol X give "Your order to sell 50 X shares has been
        // placed."
        order?.let { showOrderInProgressDialog("Your order to sell ${"%,.0f".format(it.quantity)} ${it.symbol} shares has been placed.") }
    }
    NavHost(navController, startDestination = "sell", modifier = modifier) {
        composable("sell") {
            var quantity by remember { mutableStateOf("") }
            Column(Modifier.verticalScroll(scrollState).padding(24.dp)) {
                vm.stock?.let { s ->
                    Text(s.name)
                    Text("₦%,.2f".format(s.currentPrice))
                    s.holdings?.let { Text("You own %,.0f shares".format(it.quantity)) }
                }
                OutlinedTextField(quantity, { quantity = it }, label = { Text("Number of shares") })
                // Enabled only once vm.stock is non-null; the quantity text reaches sell as typed,
                // even when blank.
                Button(onClick = { vm.sell(quantity) }, enabled = vm.stock != null) { Text("Sell") }
            }
        }
    }
}
