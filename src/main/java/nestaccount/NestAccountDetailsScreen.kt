/*
 * Observes the Nest account resource and the user, and tracks the screen once. A loaded account
 * makes the host rebuild its menu; an error or dialog state shows a snackbar. The account's
 * balance, age, lock, manager and any pending transfer are shown. A hand-over action appears only
 * when no transfer has happened or is pending.
 */
package nestaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.format.formatMoney
import app.util.navigateSafely
import com.beldavik.android.user.other.base.BaseActivity
import dashboard.AutomationViewModel
import nest.NestViewModel
import res.NavDestinations
import resource.DataResource
import resource.DialogState
import resource.ErrorState

/**
 * A Nest account: the balance, the child's age and how long the Nest stays locked, who manages it, and the way to hand
 * it over. The menu is built again once the account has loaded; a failed fetch shows in the snackbar.
 */
@Composable
fun NestAccountDetailsScreen(
    nestAccountViewModel: NestAccountViewModel,
    automationViewModel: AutomationViewModel,
    nestFundViewModel: NestViewModel,
    snackbarState: SnackbarHostState,
    findNavController: () -> NavController,
    childFragmentManagerProvider: () -> FragmentManager,
    uiHelperProvider: () -> BaseActivity,
    invalidateMenu: () -> Unit,
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // nestAccount is the view model's switchMap-driven account, fetched on first observation and
    // on each refresh.
    val result by nestAccountViewModel.nestAccount.observeAsState()
    val user by automationViewModel.user().observeAsState()
    LaunchedEffect(Unit) { uiHelperProvider().trackScreen("nest_account_details") }
    LaunchedEffect(result) {
        when (val r = result) {
            is DataResource -> invalidateMenu()
            is ErrorState -> snackbarState.showSnackbar(r.message ?: "We couldn't load this Nest.")
            is DialogState -> snackbarState.showSnackbar("Check your connection and try again.")
            else -> Unit
        }
    }
    // The column stays empty until some state carries the account.
    val account = result?.data
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(start = 24.dp, end = 24.dp, top = topPadding + 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (account == null) return@Column
        // This balance is always shown in full; it does not read the balance-hiding flag.
        Text("Balance: ${account.balance.formatMoney("₦")}", style = MaterialTheme.typography.titleLarge)
        Text("${account.firstName} is ${account.age}")
        if (account.isLocked) Text("Locked until ${account.lockedUntil}")
        // Falls back in order: the primary parent's full name, then the signed-in user's full
        // name, then the account's managedBy text.
        Text("Managed by ${account.primaryParent?.getFullName() ?: user?.data?.fullName ?: account.managedBy}")
        account.pendingTransfer?.let { Text("Transfer to ${it.transferEmail}: ${it.status}") }
        // While a transfer is pending its status line replaces the button. The account's planId
        // goes under "planID", the key the view models in this document read from their
        // SavedStateHandle.
        if (!account.isTransferred && account.pendingTransfer == null) {
            OutlinedButton(
                onClick = { findNavController().navigateSafely(NavDestinations.CLAIM_NEST, bundleOf("planID" to account.planId)) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Hand over to ${account.firstName}")
            }
        }
    }
}
