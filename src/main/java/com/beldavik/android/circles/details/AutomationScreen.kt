/*
 * Shows one plan from the plan view model's LiveData, observed as Compose state: its name, a
 * naira-prefixed balance and, when present, its status text. Until the resource carries data, only
 * the empty padded column appears.
 */
package com.beldavik.android.circles.details

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.util.AppHelper
import automation.ActionViewModel
import automation.AutomationViewModel
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel

/**
 * A sport circle's plan: its name, balance and status. Each time the plan loads, the activity's
 * menu is built again, so pause and transfer follow the plan.
 */
@Composable
fun AutomationScreen(
    planViewModel: CirclePlanDetailsViewModel,
    circleViewModel: AutomationViewModel,
    actionViewModel: ActionViewModel,
    getNavController: () -> NavController,
    modifier: Modifier = Modifier,
    invalidateActivityMenu: () -> Unit,
    onDialog: (Boolean, Double?) -> Unit,
    onTopBarAnalyticsTrack: () -> AnalyticsTracker,
    onTopBarTransactions: () -> ActionViewModel,
) {
    val plan = planViewModel.plan.observeAsState().value?.data
    // Keyed on the plan, so the menu is rebuilt on first composition, even with no plan yet, and
    // again whenever a loaded plan differs from the last one.
    LaunchedEffect(plan) { invalidateActivityMenu() }
    Column(modifier.padding(24.dp)) {
        plan ?: return@Column
        Text(plan.name, style = MaterialTheme.typography.titleLarge)
        Text("₦" + AppHelper.formatAmount(plan.balance), style = MaterialTheme.typography.headlineMedium)
        // The status line appears only when both the status and its value are non-null.
        plan.status?.value?.let { Text(it) }
    }
}
