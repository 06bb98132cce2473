/*
 * Draws one managed-portfolio transaction from ManagedPortfolioDetailsViewModel as a title
 * followed by label and value rows. The transaction comes from a StateFlow collected as state and
 * the portfolio's details from LiveData observed as state, so the column recomposes whenever
 * either one changes.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.formatAmount
import app.format.removeTrailingZeros
import app.util.InvestmentProductType as PlanType
import com.beldavik.android.data.models.VirtualAccountDetails
import portfolio.ManagedPortfolioDetailsViewModel

/** The managed portfolio's transaction tapped in its list: what happened, the amount, the portfolio, when, its status and reference. */
@Composable
fun ManagedPortfolioDetailBody(
    viewModel: ManagedPortfolioDetailsViewModel,
    modifier: Modifier = Modifier,
    onEdit: () -> Unit,
    onTopUp: (koboAmount: String, planType: PlanType, virtualAccountDetails: VirtualAccountDetails) -> Unit,
    onReInvest: (amount: String, planType: PlanType) -> Unit,
) {
    val transaction by viewModel.transaction.collectAsState()
    val investment by viewModel.investmentDetails.observeAsState()
    // With no transaction set yet, the early return leaves the composable empty.
    val item = transaction ?: return
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // An entry beginning with "Credit", in any letter case, is titled Deposit; every other
        // entry, including a blank one, reads Withdrawal.
        Text(if (item.transactionEntry.startsWith("Credit", ignoreCase = true)) "Deposit" else "Withdrawal", style = MaterialTheme.typography.titleLarge)
        // The amount is formatted, stripped of a zero fraction and prefixed with the naira sign;
        // the portfolio name stays blank until the investment details have loaded.
        listOf(
            "Amount" to "\u20A6" + removeTrailingZeros(formatAmount(item.amountString)),
            "Portfolio" to investment?.data?.name.orEmpty(),
            "Date" to item.transactionHumanDate,
            "Status" to item.transactionStatus,
            "Reference" to item.transactionReference,
        ).forEach { (label, value) ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(label)
                Text(value)
            }
        }
    }
}
