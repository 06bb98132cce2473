/*
 * Shows market summaries grouped by period in one lazy list, plus top-bar pieces for the host.
 * Each summary adds a header item with the period and every index's total price change. A row
 * follows for each stock, with its percentage change and market cap. Errors from the view model
 * are passed to showMessage once per change of the error value.
 */
package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import viewmodels.StockMarketSummaryViewModel

/**
 * These are functions rather than properties, so each call builds a new composable lambda for the
 * host's top bar.
 */
object StockMarketSummarySingletons {
    fun title(): @Composable () -> Unit = { Text("Market summary") }

    fun navigationIcon(): @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}

/**
 * How the market moved over each period, and each stock's change and market value.
 */
@Composable
fun StockMarketSummaryScreen(
    viewModel: StockMarketSummaryViewModel,
    showMessage: (String) -> Unit,
    fragmentManager: () -> FragmentManager,
    listState: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val summaries by viewModel.summaries.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on the error value: a null error is skipped, and the same message is not repeated
    // until the value changes.
    LaunchedEffect(error) { error?.let(showMessage) }
    LazyColumn(modifier, state = listState, contentPadding = contentPadding) {
        // Entries are added in summary order, with each header item followed by its own rows.
        summaries.forEach { summary ->
            item {
                Text(summary.periodText, Modifier.padding(top = 16.dp))
                // Each entry destructures into a name and a change; for example, an entry (INDEX,
                // 0.42) prints "INDEX +0.42%".
                summary.totalPriceChange.forEach { (index, change) -> Text("$index %+.2f%%".format(change)) }
            }
            items(summary.summaryData) { data ->
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    Text(data.symbol, Modifier.weight(1f))
                    // The same signed format is used here, so -1.2 shows as -1.20%.
                    Text("%+.2f%%".format(data.percentageChange), Modifier.padding(end = 16.dp))
                    // The market cap is shown exactly as the model gives it, with no formatting
                    // here.
                    Text(data.marketCap)
                }
            }
        }
    }
}
