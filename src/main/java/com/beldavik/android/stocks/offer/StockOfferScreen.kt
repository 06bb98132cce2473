/*
 * Runs a two-step share-offer flow whose current step is the last entry of backStack. OFFER shows
 * the terms and a quantity field, and SUBSCRIBED shows the placed order. Subscribe passes the
 * typed text to viewModel.subscribe. Once the view model's order becomes non-null, an effect
 * pushes SUBSCRIBED. Back pops a step, or calls finish when only one step is left.
 */
package com.beldavik.android.stocks.offer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.stocks.StockNavigator
import stocks.StockOfferViewModel

/** The screens of the share-offer flow. */
object StockOfferRoute {
    /**
     * These route strings are the entries kept in backStack; initial() always returns OFFER.
     */
    const val OFFER = "Offer"
    const val SUBSCRIBED = "Subscribed"

    fun initial() = OFFER
}

/**
 * A share offer: its terms, the number of shares to subscribe for, then the order placed.
 */
@Composable
fun StockOfferScreen(
    viewModel: StockOfferViewModel,
    backStack: SnapshotStateList<String>,
    snackbarHostState: SnackbarHostState,
    fragmentManagerProvider: () -> FragmentManager,
    navigatorProvider: () -> StockNavigator,
    finish: () -> Unit,
    modifier: Modifier = Modifier,
    scrollViewState: ScrollState,
) {
    val offer by viewModel.offer.collectAsState()
    val order by viewModel.order.collectAsState()
    val error by viewModel.error.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // Remembered, not saved, so the typed count resets to empty whenever this composable leaves
    // the composition.
    var quantity by remember { mutableStateOf("") }
    // Keyed on order, so it reruns on every order change; the last-entry check stops SUBSCRIBED
    // from being pushed twice.
    LaunchedEffect(order) { if (order != null && backStack.last() == StockOfferRoute.OFFER) backStack.add(StockOfferRoute.SUBSCRIBED) }
    // With OFFER and SUBSCRIBED on the stack, back removes SUBSCRIBED and shows the offer again;
    // with one entry it finishes.
    BackHandler { if (backStack.size > 1) backStack.removeLastOrNull() else finish() }
    Column(modifier.verticalScroll(scrollViewState).padding(24.dp)) {
        error?.let { Text(it) }
        // backStack must never be empty, since last() throws NoSuchElementException; any top entry
        // other than SUBSCRIBED shows the offer.
        if (backStack.last() == StockOfferRoute.SUBSCRIBED) {
            order?.let { o ->
                Text("Order placed")
                // A null symbol shows the offer code instead; 100.0 shares at 12.5 gives "100
                // shares of X at ₦12.50".
                Text("%,.0f shares of ${o.symbol ?: o.offerCode} at ₦%,.2f".format(o.quantity, o.pricePerShare))
                Text("₦%,.2f reserved for this order".format(o.fundsReservationAmount))
            }
            Button(onClick = { navigatorProvider().openOfferOrders() }) { Text("View offer orders") }
            Button(onClick = finish) { Text("Done") }
        } else offer?.let { s ->
            Text(s.name)
            Text(s.displayTypeText)
            Text("₦%,.2f per share".format(s.pricePerShare))
            Text("%,.0f shares available".format(s.availableShares))
            // Each limit line appears only when the offer sets that limit.
            s.minOrder?.let { Text("Minimum order: %,.0f shares".format(it)) }
            s.maxOrder?.let { Text("Maximum order: %,.0f shares".format(it)) }
            Text("Closes ${s.endDate}")
            OutlinedTextField(
                value = quantity,
                onValueChange = { quantity = it },
                label = { Text("Number of shares") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            // Disabled while loading, which blocks repeat taps, and while the field is blank; the
            // text is passed as typed, not parsed here.
            Button(enabled = !loading && quantity.isNotBlank(), onClick = { viewModel.subscribe(quantity) }) { Text("Subscribe") }
        }
    }
}
