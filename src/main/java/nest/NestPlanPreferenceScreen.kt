/*
 * Shows the plan's name and annual return, and lists the payment accounts that automatic deposits
 * can come from. The accounts are filtered to active, undeleted ones, with the default marked. The
 * heading wording depends on shouldEnableAutomation. A failed account fetch shows a snackbar.
 */
package nest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import kj.NestPlanPreferenceViewModel
import resource.DialogState
import resource.ErrorState

/**
 * A Nest plan's preferences: whose Nest it is, its annual return, and the payment accounts its automatic deposits can
 * come from (the default one marked). A failed fetch shows in the snackbar.
 */
@Composable
fun NestPlanPreferenceScreen(
    nestViewModel: NestViewModel,
    preferenceViewModel: NestPlanPreferenceViewModel,
    shouldEnableAutomation: Boolean,
    snackbarHostState: SnackbarHostState,
    fragmentManagerProvider: () -> FragmentManager,
    paddingValues: Dp,
    modifier: Modifier = Modifier,
) {
    val plan by nestViewModel.nestPlan().observeAsState()
    // Remembered per view model, so getPaymentAccounts is called once and the same LiveData is
    // observed across recompositions.
    val accountsData = remember(preferenceViewModel) { preferenceViewModel.getPaymentAccounts() }
    val accounts by accountsData.observeAsState()
    // Only error and dialog states show a snackbar; a new value cancels a snackbar still waiting.
    LaunchedEffect(accounts) {
        when (val r = accounts) {
            is ErrorState -> snackbarHostState.showSnackbar(r.message ?: "We couldn't load your payment accounts.")
            is DialogState -> snackbarHostState.showSnackbar("Check your connection and try again.")
            else -> Unit
        }
    }
    // paddingValues is a single Dp, used only as bottom padding.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = paddingValues),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Name and return appear only once the plan resource carries data.
        plan?.data?.let {
            Text(it.name, style = MaterialTheme.typography.titleLarge)
            Text("Annual return: ${it.annualReturn}%")
        }
        Text(
            if (shouldEnableAutomation) "Turn on automatic deposits from" else "Automatic deposits come from",
            style = MaterialTheme.typography.titleMedium,
        )
        // For example, of three accounts with one deleted and one inactive, only the third is
        // listed. Nothing is listed while the accounts are null.
        accounts?.data?.filter { it.isActive && !it.isDeleted }?.forEach {
            Text(if (it.isDefault) "${it.name} (default)" else it.name)
        }
    }
}
