/*
 * Observes the Nest plan resource, the balance-hiding flag and the user. It tracks the screen
 * once, and each failed result shows a snackbar. The plan's figures are drawn through a local
 * formatter that masks them while balances are hidden. A withdraw action is offered for plans not
 * yet transferred.
 */
package nest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.format.formatMoney
import app.util.navigateSafely
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import dashboard.AutomationViewModel
import resource.DialogState
import resource.ErrorState

/**
 * A Nest plan: the child's name, the balance (masked while the user hides balances), deposits, returns and
 * withdrawals, and the way to withdraw. A failed fetch shows in the snackbar.
 */
@Composable
fun NestPlanDetailsScreen(
    detailsViewModel: NestViewModel,
    planViewModel: AutomationViewModel,
    summaryViewModel: BalanceSummaryViewModel,
    snackbarHostState: SnackbarHostState,
    findNavController: () -> NavController,
    childFragmentManager: () -> FragmentManager,
    screenController: () -> BaseActivity,
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The plan is fetched when this first observes it and again on each refresh of the view model.
    val result by detailsViewModel.nestPlan().observeAsState()
    // Starts at false, so figures show unmasked until the preference's first value arrives.
    val hidden by summaryViewModel.getPortfolioBalance().observeAsState(false)
    val user by planViewModel.user().observeAsState()
    // The Unit key makes this run once each time the screen enters composition.
    LaunchedEffect(Unit) { screenController().trackScreen("nest_plan_details") }
    // Restarts for each new resource value. A restart cancels a snackbar still waiting, which
    // removes it from the host.
    LaunchedEffect(result) {
        when (val r = result) {
            is ErrorState -> snackbarHostState.showSnackbar(r.message ?: "We couldn't load this Nest.")
            is DialogState -> snackbarHostState.showSnackbar("Check your connection and try again.")
            else -> Unit
        }
    }
    // Read from whatever state carries data; while it is null the column draws nothing.
    val plan = result?.data
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(start = 24.dp, end = 24.dp, top = topPadding + 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (plan == null) return@Column
        // Every amount uses the same fixed mask of four asterisks, whatever its length; otherwise
        // it is formatted with the naira sign.
        fun money(naira: Double) = if (hidden) "****" else naira.formatMoney("₦")
        Text(plan.name, style = MaterialTheme.typography.headlineSmall)
        // The manager line appears only once the user resource carries data.
        user?.data?.let { Text("Managed by ${it.firstName}") }
        Text("Balance: ${money(plan.balance)}", style = MaterialTheme.typography.titleLarge)
        Text("Total deposits: ${money(plan.totalDeposits)}")
        Text("Lifetime returns: ${money(plan.lifeTimeReturns)}")
        Text("Withdrawals: ${money(plan.withdrawals)}")
        // The value is printed as it stands with a percent sign appended, so 12.5 shows as
        // "12.5%".
        Text("Annual return: ${plan.annualReturn}%")
        // A transferred plan gets no withdraw button.
        if (!plan.isTransferred) {
            Button(
                onClick = { findNavController().navigateSafely(R.id.action_nest_withdraw) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Withdraw")
            }
        }
    }
}
