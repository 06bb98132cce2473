/*
 * Lists stocks from the view model's StateFlow together with a link to the market summary, and
 * opens a stock's activity when its row is tapped. The stocks and the error are collected as
 * Compose state. A null list shows no rows, and an error appears as text above the list rather
 * than replacing it. Navigation uses activity intents built from the local context, and the stock
 * activity receives only the symbol extra.
 */
package screens

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsTracker
import com.beldavik.android.stocks.StockMarketSummaryActivity
import com.beldavik.android.stocks.details.StockActivity
import viewmodels.StockListingViewModel

/**
 * The stocks on the market; a row opens that stock. pos is the tab the listing was opened on.
 */
@Composable
fun StockListingScreen(
    viewModel: StockListingViewModel,
    pos: Int,
    events: () -> AnalyticsTracker,
    fragmentManager: () -> FragmentManager,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val stocks by viewModel.stocks.collectAsState()
    val error by viewModel.error.collectAsState()
    Column(modifier) {
        TextButton(onClick = { context.startActivity(Intent(context, StockMarketSummaryActivity::class.java)) }) {
            Text("Market summary")
        }
        // The error appears inline above the list rather than in a snackbar, so it can show
        // alongside stale rows.
        error?.let { Text(it, Modifier.padding(16.dp)) }
        LazyColumn {
            // A null stock list is treated as empty.
            items(stocks.orEmpty()) { stock ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            context.startActivity(Intent(context, StockActivity::class.java).putExtra("symbol", stock.symbol))
                        }
                        .padding(16.dp)
                ) {
                    // weight(1f) lets the name column take the remaining width, which pushes the
                    // price column to the end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(stock.name)
                        Text(stock.symbol)
                    }
                    Column {
                        // The format uses the default locale with grouping and two decimals; for
                        // example, 1234.5 gives ₦1,234.50.
                        Text("₦%,.2f".format(stock.currentPrice))
                        // The plus flag forces a sign, so 1.5 gives +1.50% and -0.25 gives -0.25%.
                        Text("%+.2f%%".format(stock.prevDayChange))
                    }
                }
            }
        }
    }
}
