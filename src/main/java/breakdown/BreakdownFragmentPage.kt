/*
 * Lists a plan's earnings from EarningsViewModel.earnings inside a scaffold with a back arrow. The
 * same observed resource drives both the rows and a one-off reaction: a snackbar for ErrorState,
 * or the no-internet sheet for DialogState.
 */
package breakdown

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.showNoInternetSheet
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.EarningsViewModel
import resource.DialogState
import resource.ErrorState
import snackbar.AppSnackbarHost

/** A plan's daily earnings, newest first: each day's date and what the plan earned that day. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BreakdownFragmentPage(
    viewModel: EarningsViewModel,
    mainScreenState: () -> SnackbarHostState,
    childFragmentManager: () -> FragmentManager,
    onNavigateBack: () -> Unit,
) {
    // Observed as Compose state, so each new resource recomposes the list; before the first value
    // it is null.
    val state = viewModel.earnings.observeAsState()
    // Keyed on the resource itself, so the snackbar or sheet runs once per new value rather than
    // on every recomposition.
    LaunchedEffect(state.value) {
        // Other states, such as loading or success, need no side effect here; an ErrorState
        // without a message falls back to generic text.
        when (val resource = state.value) {
            is ErrorState -> mainScreenState().showSnackbar(resource.message ?: "Something went wrong")
            is DialogState -> showNoInternetSheet(childFragmentManager())
            else -> Unit
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Daily earnings") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(painterResource(R.drawable.ic_nav_up), contentDescription = "Navigate up")
                    }
                },
            )
        },
        snackbarHost = { AppSnackbarHost(mainScreenState()) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // orEmpty gives no rows while the value is null or carries no data, for example before
            // the first load finishes.
            items(state.value?.data.orEmpty()) { earning ->
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    // A date that formatMediumDate cannot format becomes a blank cell, and the
                    // weight pushes the amount to the row's end.
                    Text(AppHelper.formatMediumDate(earning.transactionDate) ?: "", Modifier.weight(1f))
                    // The returns pass through formatKobo, then removeTrailingZeros, and are shown
                    // after the naira sign and a space.
                    Text("${"\u20A6"} ${AppHelper.formatKobo(earning.returns).removeTrailingZeros()}")
                }
            }
        }
    }
}
