/*
 * Renders a fund plan's fund details above a full-width action button, both fed from the view
 * model's plan LiveData. The fund is reached through a chain of nullable steps, so a missing plan,
 * data, purchased fund or fund leaves the details blank and the button disabled. An error state's
 * message is shown through a snackbar effect.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SnackbarHostState
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.data.models.Fundx
import resource.ErrorState
import snackbar.showSnackbarMessage
import viewmodels.MutualFundInfoViewModel

/**
 * A fund plan's fund (name, manager, returns, what it is) above the bottom action button, which hands the fund on;
 * the button waits for the fund, and a failed load is told in the snackbar.
 */
@Composable
fun BottomActionBar(
    viewModel: MutualFundInfoViewModel,
    childFragmentManager: () -> FragmentManager,
    snackbarHostProvider: () -> SnackbarHostState,
    buttonText: String,
    onInvestClicked: (Fundx?) -> Unit,
    innerPadding: Dp,
    modifier: Modifier = Modifier,
) {
    val plan by viewModel.plan.observeAsState()
    val fund = plan?.data?.purchasedFund?.fund
    // A message is taken only when the resource is an ErrorState; every other state gives null.
    val error = (plan as? ErrorState)?.message
    // Keyed on the message text, so the same error twice in a row is not shown again, and a null
    // message shows nothing.
    LaunchedEffect(error) {
        if (error != null) snackbarHostProvider().showSnackbarMessage(error)
    }
    // The top padding adds innerPadding to the 24dp base; for example, an innerPadding of 56dp
    // gives 80dp at the top.
    Column(modifier.padding(start = 24.dp, top = innerPadding + 24.dp, end = 24.dp, bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (fund != null) {
            Text(fund.name, style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.fund_info_manager, fund.fundManager))
            // Returns and description are optional, and their lines are left out rather than shown
            // empty when they are null.
            fund.returns?.let { Text(stringResource(R.string.fund_info_returns, it)) }
            fund.description?.let { Text(it) }
        }
        // The button is disabled while fund is null, so a click reaches onInvestClicked only after
        // a fund has loaded, even though the parameter type allows null.
        Button(onClick = { onInvestClicked(fund) }, enabled = fund != null, modifier = Modifier.fillMaxWidth()) {
            Text(buttonText)
        }
    }
}
