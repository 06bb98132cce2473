/*
 * Renders one share-offer order from the view model's order StateFlow and shows errors in the
 * snackbar. Nothing is drawn until the order is non-null. The status text prefers the enum's
 * string resource and falls back to the raw status string.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import viewmodels.StockOfferOrderDetailsViewModel

/**
 * One share-offer order: offer, shares, price, amount reserved, status and date.
 */
@Composable
fun StockOfferOrderDetailsScreen(
    viewModel: StockOfferOrderDetailsViewModel,
    snackbarHostState: SnackbarHostState,
    fragmentManager: () -> FragmentManager,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val order by viewModel.order.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on the error value, so each new message shows once and a null error is ignored.
    LaunchedEffect(error) { error?.let { snackbarHostState.showSnackbar(it) } }
    Column(modifier) {
        // The header uses the symbol when there is one, otherwise the offer code.
        order?.let { o ->
            Text("${o.displayTypeText} ${o.symbol ?: o.offerCode}")
            Text(o.offerCode)
            // "%,.0f" rounds the quantity to a whole number with grouping; for example, a quantity
            // of 1500.0 at a price of 12.5 gives "1,500 shares at ₦12.50".
            Text("%,.0f shares at ₦%,.2f".format(o.quantity, o.pricePerShare))
            Text("Amount: ₦%,.2f".format(o.fundsReservationAmount))
            // When status is null, the raw statusString is shown instead.
            Text(o.status?.let { context.getString(it.displayedTextRes) } ?: o.statusString)
            Text(o.createdOn)
        }
    }
}
