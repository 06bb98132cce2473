/*
 * Compose screen driven by a back stack of UsdHoldingDestination entries, where the last entry
 * decides what is drawn. List shows the observed holdings in a lazy column, and Details shows one
 * holding's price, units and value. Tapping a row pushes a Details entry onto the stack, and both
 * system back and the top bar arrow call onBackClick.
 */
package com.beldavik.android.jalrotia.holdings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.util.AppHelper
import com.beldavik.android.data.models.Holding
import com.beldavik.android.stocks.StockNavigator
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import resource.ErrorState
import usdholdings.UsdHoldingsViewModel

/** Every USD holding; tapping one shows that holding. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UsdHoldingDetailsScreen(
    holding: SnapshotStateList<UsdHoldingDestination>,
    viewModel: InvestmentsViewModel,
    holdingsViewModel: UsdHoldingsViewModel,
    fragmentManagerProvider: () -> FragmentManager,
    navigatorProvider: () -> StockNavigator,
    onBackClick: () -> Unit,
    onInsightsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Takes over system back while this screen is composed and hands it to the caller that owns
    // the stack.
    BackHandler(onBack = onBackClick)
    // last() throws on an empty list, so the stack needs at least one entry, e.g. from
    // UsdHoldingDestination.start().
    val destination = holding.last()
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(if (destination is UsdHoldingDestination.Details) destination.holding.symbol else "Holdings") },
                navigationIcon = { IconButton(onClick = onBackClick) { Text("←") } },
            )
        },
    ) { padding ->
        when (destination) {
            is UsdHoldingDestination.List -> {
                // This is null until the LiveData emits, which yields an empty list below.
                val holdings = holdingsViewModel.holdings.observeAsState().value
                LazyColumn(Modifier.padding(padding)) {
                    // Rows come from the resource's data, and a missing resource or missing data
                    // shows no rows.
                    items(holdings?.data.orEmpty()) { item ->
                        HoldingRow(item) { holding.add(UsdHoldingDestination.Details(item)) }
                        HorizontalDivider()
                    }
                    // On an error, any rows the state carries still show, and the message follows
                    // them as the last item.
                    if (holdings is ErrorState) item { Text(holdings.message.orEmpty(), Modifier.padding(16.dp)) }
                }
            }
            is UsdHoldingDestination.Details -> {
                val item = destination.holding
                Column(Modifier.padding(padding).padding(16.dp)) {
                    Text(item.name.orEmpty())
                    // Price and value are passed to formatKoboFloor as strings, while units are
                    // shown to four decimals, e.g. 1.5 as "1.5000 units".
                    Text("Price: $ " + AppHelper.formatKoboFloor(item.price.toString()))
                    Text("%.4f".format(item.units).plus(" units"))
                    Text("Value: $ " + AppHelper.formatKoboFloor(item.value.toString()))
                }
            }
        }
    }
}

/**
 * One clickable row showing symbol, name and value; the whole column forwards taps to onClick.
 */
@Composable
private fun HoldingRow(item: Holding, onClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onClick).padding(16.dp)) {
        Text(item.symbol)
        Text(item.name.orEmpty())
        Text("$ " + AppHelper.formatKoboFloor(item.value.toString()))
    }
}
