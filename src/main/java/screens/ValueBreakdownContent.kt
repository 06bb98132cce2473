/*
 * Reads the plan LiveData and, once it holds a purchased fund, lays out three label-and-amount
 * rows: the amount invested, the returns and the current value. Amounts arrive in hundredths and
 * are divided by 100 before formatting. The heading row with its info button is always shown, even
 * while the plan is missing.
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
import viewmodels.MutualFundsValueBreakdownViewModel

/** A fund plan's value: what was put in, the returns on it and the value now (a dollar fund's in dollars), with the info button. */
@Composable
fun ValueBreakdownContent(
    viewModel: MutualFundsValueBreakdownViewModel,
    onInfoClick: () -> Unit,
    paddingToScrollTo: Dp,
    modifier: Modifier = Modifier,
) {
    val plan by viewModel.plan.observeAsState()
    val purchased = plan?.data?.purchasedFund
    Column(modifier.padding(top = paddingToScrollTo), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.value_breakdown_info_title), style = MaterialTheme.typography.titleLarge)
            TextButton(onClick = onInfoClick) { Text(stringResource(R.string.value_breakdown_what_is_this)) }
        }
        // With no plan, no data or no purchased fund, only the heading row is shown.
        if (purchased != null) {
            // Only the Eurobond flag picks dollars; every other fund shows naira.
            val currency = if (purchased.fund.isEurobond) "$" else "₦"
            // Stored values are divided by 100 into whole units, so 1250000 becomes 12500.0.
            val principal = purchased.currentPrincipal.toDouble() / 100
            val value = purchased.currentInvestmentValue.toDouble() / 100
            // Returns are derived, not read: value minus principal. For example, a value of
            // 12000.0 on a principal of 12500.0 gives returns of -500.0.
            listOf(
                R.string.value_breakdown_invested to principal,
                R.string.value_breakdown_returns to value - principal,
                R.string.value_breakdown_value to value,
            ).forEach { (label, amount) ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(stringResource(label))
                    Text(AppHelper.formatCurrency(amount, currency))
                }
            }
        }
    }
}
