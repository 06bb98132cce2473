/*
 * Lays out the managed portfolio's holdings from the investment-details LiveData. There is one row
 * per asset with its fund name and current value, then a total row. Every amount is in kobo,
 * formatted by AppHelper.formatKobo behind a naira sign. The title and the how-it-is-calculated
 * button show whether or not the holdings have loaded.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util.AppHelper
import com.beldavik.android.R
import portfolio.ManagedPortfolioDetailsViewModel

/** The managed portfolio's value: what each of its funds holds now and the total, with how the total is calculated. */
@Composable
fun ValuesBreakdownScreen(
    viewModel: ManagedPortfolioDetailsViewModel,
    onHowTotalIsCalculated: () -> Unit,
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    val investment by viewModel.investmentDetails.observeAsState()
    val holdings = investment?.data?.holdings
    Column(modifier.padding(top = topPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.managed_portfolio_value_breakdown), style = MaterialTheme.typography.titleLarge)
        if (holdings != null) {
            (holdings.assets.map { it.fund.name to it.currentInvestmentValue } +
                (stringResource(R.string.managed_portfolio_total_value) to holdings.currentValue)).forEach { (label, kobo) ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(label)
                    Text("\u20A6" + AppHelper.formatKobo(kobo))
                }
            }
        }
        TextButton(onClick = onHowTotalIsCalculated) { Text(stringResource(R.string.portfolio_funds_details_breakdown_how_calculated)) }
    }
}
