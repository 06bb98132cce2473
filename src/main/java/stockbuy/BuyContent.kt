/*
 * Drives a stock purchase through a NavHost with two destinations, "order" and "placed", fed by
 * the buy view model's stock, order and error flows. The order form keeps the typed quantity and
 * limit price as text and passes both to buy(). Once the order flow becomes non-null, the host
 * navigates to the confirmation, and its Done button calls finishSetup. Errors are shown as
 * snackbars, and LinkableBankAdapter supplies the top-bar title.
 */
package stockbuy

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
import automation.AutomationViewModel
import buymodel.BuyViewModel

/** The top bar of the buy screen. */
object LinkableBankAdapter {
    val title: @Composable () -> Unit = { Text("Buy stock") }
}

/**
 * Buying a stock: the number of shares (and a limit price for a limit order), then the order placed.
 */
@Composable
fun BuyContent(
    autoViewModel: BuyViewModel,
    paymentViewModel: AutomationViewModel,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onNavHostReadyForScreenLogging: (NavHostController) -> Unit,
    provideFragmentManager: () -> FragmentManager,
    customDataSource: () -> AnalyticsTracker,
    bankSource: () -> AnalyticsTracker,
    finishSetup: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
) {
    val stock by autoViewModel.stock.collectAsState()
    val order by autoViewModel.order.collectAsState()
    val error by autoViewModel.error.collectAsState()
    // Hands the controller to the caller once per controller instance, for screen logging.
    LaunchedEffect(navController) { onNavHostReadyForScreenLogging(navController) }
    // Keyed on the error value, so each new non-null message is shown once.
    LaunchedEffect(error) { error?.let { snackbarHostState.showSnackbar(it) } }
    // Any non-null order moves to the confirmation; a different order re-runs the effect and
    // navigates again.
    LaunchedEffect(order) { if (order != null) navController.navigate("placed") }
    NavHost(navController, startDestination = "order", modifier = modifier) {
        composable("order") {
            // Both fields stay raw text and are passed to buy() unparsed; the limit price may be
            // left empty.
            var quantity by remember { mutableStateOf("") }
            var limitPrice by remember { mutableStateOf("") }
            Column(Modifier.verticalScroll(scrollState).padding(24.dp)) {
                stock?.let {
                    Text(it.name)
                    Text("₦%,.2f".format(it.currentPrice))
                }
                OutlinedTextField(quantity, { quantity = it }, label = { Text("Number of shares") })
                OutlinedTextField(limitPrice, { limitPrice = it }, label = { Text("Limit price (optional)") })
                // Disabled until the stock has loaded.
                Button(onClick = { autoViewModel.buy(quantity, limitPrice) }, enabled = stock != null) { Text("Buy") }
            }
        }
        composable("placed") {
            Column(Modifier.padding(24.dp)) {
                // The quantity is formatted first with no decimals and spliced in, then the whole
                // string is formatted again for the price. For example, 1200.0 shares of XYZ at
                // 3.4 reads "Order placed: 1,200 XYZ at ₦3.40".
                order?.let { Text("Order placed: ${"%,.0f".format(it.quantity)} ${it.symbol} at ₦%,.2f".format(it.pricePerShare)) }
                Button(onClick = finishSetup) { Text("Done") }
            }
        }
    }
}
