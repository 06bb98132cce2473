package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import resource.DataResource
import resource.DialogState
import resource.ErrorState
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
) {
    val resource = viewModel.placements.observeAsState()
    LaunchedEffect(resource.value) {
        val value = resource.value
        if (value is ErrorState || value is DialogState) {
            state().showSnackbar(value.message ?: "Please check your connection and try again.")
        }
    }
    val placements = (resource.value as? DataResource)?.data.orEmpty().filter { (it.currency == "USD") == isDollar }
    LazyColumn(modifier) {
        items(placements) { plan ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { onPlanSelect(plan.id) }
                    .padding(vertical = 16.dp)
            ) {
                Text(plan.name)
                Text((if (plan.currency == "USD") "$" else "₦") + plan.currentValue)
            }
        }
    }
}
