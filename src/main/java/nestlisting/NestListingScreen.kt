/*
 * Holds the listing's top-bar title, back icon and create-button label as composable values. It
 * refreshes the Nests each time the screen resumes, and passes the view model's nests to PlanList.
 * Rows are given as id, name and balance line. A tapped id is looked up again in the current list
 * before onNestClick is called.
 */
package nestlisting

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.format.formatMoney
import com.beldavik.android.data.models.NestAccount
import com.beldavik.android.data.models.UnresolvedNestName
import com.beldavik.android.data.models.UnsyncedNestProfile
import com.beldavik.android.user.livenesscheck.ScreenNavigator
import screens.EurobondListingComposables
import screens.PlanList
import viewmodel.NestListingViewModel

/** The Nest listing's top bar and create button parts. */
object NestListingComposables {
    val topBarTitle: @Composable () -> Unit = { Text("My Nests") }
    /**
     * Reuses the Eurobond listing's back icon.
     */
    val backIcon: @Composable () -> Unit = EurobondListingComposables.backIcon
    val createNestFabContent: @Composable () -> Unit = { Text("Create a Nest", Modifier.padding(horizontal = 16.dp)) }
}

/**
 * The parent's Nests, the children's accounts, each with its balance, fetched again each time the screen comes back;
 * a row opens that Nest. Errors show in the snackbar.
 */
@Composable
fun NestListingScreen(
    viewModel: NestListingViewModel,
    fragmentManager: () -> FragmentManager,
    listState: LazyListState,
    onShowMessage: suspend (String) -> Unit,
    onRefresh: () -> Unit,
    onCreateNest: () -> Unit,
    onNestClick: (NestAccount) -> Unit,
    onUnsyncedNestClick: (UnsyncedNestProfile) -> Unit,
    onUnresolvedNameClick: (UnresolvedNestName) -> Unit,
    screenNavigator: () -> ScreenNavigator,
    snackbarHostState: () -> SnackbarHostState,
    screenAnalytics: () -> AnalyticsTracker,
    modifier: Modifier = Modifier,
) {
    // Runs onRefresh on every resume, the first included; the empty pause block undoes nothing.
    LifecycleResumeEffect(Unit) {
        onRefresh()
        onPauseOrDispose { }
    }
    // The click looks up the id in the current list value. If no Nest has that planId, or the list
    // has no data, nothing happens. With duplicate ids the first match wins.
    PlanList(
        viewModel.nests,
        snackbarHostState,
        { id -> viewModel.nests.value?.data?.firstOrNull { it.planId == id }?.let(onNestClick) },
        modifier.padding(horizontal = 24.dp),
        listState,
    ) { nests -> nests.map { Triple(it.planId, it.name, "Balance: ${it.balance.formatMoney("₦")}") } }
}
