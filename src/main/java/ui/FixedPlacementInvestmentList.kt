package ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import screens.PlanList
import viewmodel.ChooseLinkableBankViewModel

/**
 * The user's fixed placements in one currency (dollar when isDollar); a row opens that placement.
 */
@Composable
fun FixedPlacementInvestmentList(
    viewModel: ChooseLinkableBankViewModel,
    state: () -> SnackbarHostState,
    isDollar: Boolean,
    onPlanSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) = PlanList(viewModel.placements, state, onPlanSelect, modifier) { placements ->
    placements.filter { (it.currency == "USD") == isDollar }
        .map { Triple(it.id, it.name, (if (it.currency == "USD") "$" else "₦") + it.currentValue) }
}
