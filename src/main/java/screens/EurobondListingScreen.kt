/*
 * Provides the Eurobond listing's top-bar pieces and a reusable plan list. EurobondListingScreen
 * maps each plan to an (id, name, value) triple and hands it to the generic PlanList. PlanList
 * observes a LiveData resource, shows rows only from a data state, and sends error or dialog
 * states to the snackbar. Row taps pass the plan id back to the caller.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.Resource
import viewmodel.EurobondListingViewModel

/** The listing's top bar parts. */
object EurobondListingComposables {
    /**
     * These are ready-made composable lambdas, so a host can pass them straight into a top bar's
     * slots.
     */
    val title: @Composable () -> Unit = { Text("Eurobonds") }
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
}

/**
 * The user's Eurobond plans; a row opens that plan. Errors show in the snackbar.
 */
@Composable
fun EurobondListingScreen(
    viewModel: EurobondListingViewModel,
    onPlanClick: (String) -> Unit,
    snackbarHostState: () -> SnackbarHostState,
    modifier: Modifier = Modifier,
) = PlanList(viewModel.plans, snackbarHostState, onPlanClick, modifier) { plans ->
    plans.map { Triple(it.id, it.name, "$${it.currentValue}") }
}

/**
 * A list of plans, each row (id, name, value) as [rows] shows them; a row opens that plan. Errors show in the snackbar.
 */
@Composable
fun <T> PlanList(
    plans: LiveData<Resource<List<T>>>,
    snackbarHostState: () -> SnackbarHostState,
    onPlanClick: (String) -> Unit,
    modifier: Modifier,
    listState: LazyListState = rememberLazyListState(),
    rows: (List<T>) -> List<Triple<String, String, String>>,
) {
    // The State object is read both as the effect key and for the rows, so both use the same
    // current value.
    val state = plans.observeAsState()
    // The effect runs again whenever the observed value changes, so each new error or dialog state
    // shows its message once.
    LaunchedEffect(state.value) {
        val resource = state.value
        // A DialogState is handled the same way as an ErrorState, and a null message falls back to
        // the connection text.
        if (resource is ErrorState || resource is DialogState) {
            snackbarHostState().showSnackbar(resource.message ?: "Please check your connection and try again.")
        }
    }
    LazyColumn(modifier, listState) {
        // Rows come only from a DataResource, so a loading, error or null state gives an empty
        // list and clears the earlier rows. The third element is the shown value; for example, a
        // currentValue that prints as 1200.5 appears as $1200.5.
        items(rows((state.value as? DataResource)?.data.orEmpty())) { (id, name, value) ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { onPlanClick(id) }
                    .padding(vertical = 16.dp)
            ) {
                Text(name)
                Text(value)
            }
        }
    }
}
