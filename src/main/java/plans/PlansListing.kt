/*
 * Renders the Fixed-Dollar listing in Compose from RolloverViewModel.plans, which starts loading
 * once it is observed. Error and dialog states are passed to onSubmit, with a fallback text when
 * they carry no message. Rows appear only for a data state.
 */
package plans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.DisplayFormatter
import plandetails.RolloverViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import screens.EurobondListingComposables

/** The Fixed-Dollar listing's top bar parts. */
object PlansListingComposables {
    val title: @Composable () -> Unit = { Text("Fixed Dollar Investments") }
    val backIcon: @Composable () -> Unit = EurobondListingComposables.backIcon
}

/**
 * The user's Fixed-Dollar investments, each with its value in dollars. A failed load goes to [onSubmit];
 * [showChildFragments] runs once the listing is shown.
 */
@Composable
fun plansListing(
    viewModel: RolloverViewModel,
    initialIsExpanded: Boolean,
    onSubmit: (String) -> Unit,
    showChildFragments: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val state = viewModel.plans.observeAsState()
    // Keyed on the state value, so onSubmit fires once for each new emission and not on every
    // recomposition.
    LaunchedEffect(state.value) {
        val resource = state.value
        if (resource is ErrorState || resource is DialogState) {
            onSubmit(resource.message ?: "Please check your connection and try again.")
        }
    }
    // Keyed on Unit, so this runs once when the listing first enters composition.
    LaunchedEffect(Unit) { showChildFragments() }
    LazyColumn(modifier) {
        // Any non-data state, such as loading or an error, gives an empty list.
        items((state.value as? DataResource)?.data.orEmpty()) { plan ->
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(plan.name)
                Text(DisplayFormatter.formatAmount(plan.balance))
            }
        }
    }
}
