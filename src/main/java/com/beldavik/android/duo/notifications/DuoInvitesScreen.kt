/*
 * Renders the invites LiveData as two lists, received then sent, above a Start a Duo button, and
 * opens invites through onCircleInviteClicked. Errors go to the snackbar callback, with a fallback
 * message when none is given, and a DialogState goes to the options-sheet callback.
 */
package com.beldavik.android.duo.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.formatAmount
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.duo.viewmodels.DuoInvitesViewModel
import resource.DialogState
import resource.ErrorState

/**
 * The pending duo invites: the ones partners sent (a tap opens the reply) and the ones the user
 * sent, with a button to start a duo. An invite handed in by the launching intent, or named by
 * circleInviteId, opens once.
 */
@Composable
fun DuoInvitesScreen(
    viewModel: DuoInvitesViewModel,
    intentObject: DuoInvite?,
    circleInviteId: String?,
    onCircleInviteClicked: (DuoInvite) -> Unit,
    onFabClicked: () -> Unit,
    showSnackbarMessage: (String) -> Unit,
    showFabOptionsSheet: () -> Unit,
    onViewPageViewed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resource by viewModel.invites.observeAsState()
    // remember has no key, so the first circleInviteId is kept for this composition. It becomes
    // null once that invite is opened.
    var pendingId by remember { mutableStateOf(circleInviteId) }
    // Runs once when the screen enters composition: first the page-view callback, then any invite
    // the launching intent carried.
    LaunchedEffect(Unit) {
        onViewPageViewed()
        intentObject?.let(onCircleInviteClicked)
    }
    LaunchedEffect(resource) {
        when (val state = resource) {
            is ErrorState -> showSnackbarMessage(state.message ?: "Something went wrong")
            // No connection: the activity's sheet says so.
            is DialogState -> showFabOptionsSheet()
            else -> state?.data?.firstOrNull { it.id == pendingId }?.let {
                // Cleared before the callback, so a later refresh of the list doesn't open the
                // same invite again.
                pendingId = null
                onCircleInviteClicked(it)
            }
        }
    }
    // A null resource or null data gives an empty list, which leaves just the two headers.
    // "Pending" and "PENDING" both pass the filter.
    val invites = resource?.data.orEmpty().filter { it.status.equals("pending", true) }
    // partition puts matches first, so sent holds the invites whose owner id, with hyphens
    // removed, equals userId; for example, "ab-12" becomes "ab12". Every other pending invite
    // counts as received.
    val (sent, received) = invites.partition { it.ownerId.replace("-", "") == viewModel.userId }
    Box(modifier) {
        LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            item { Text("Received Requests", Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleMedium) }
            items(received) { invite ->
                InviteRow(invite.ownerFullName, invite, Modifier.clickable { onCircleInviteClicked(invite) })
            }
            item { Text("Sent Requests", Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleMedium) }
            // Sent rows name the invitee, show a blank name when it is null, and take no clicks.
            items(sent) { invite -> InviteRow(invite.inviteeFullName.orEmpty(), invite, Modifier) }
        }
        ExtendedFloatingActionButton(onClick = onFabClicked, modifier = Modifier.align(Alignment.BottomEnd).padding(24.dp)) {
            Text("Start a Duo")
        }
    }
}

@Composable
private fun InviteRow(name: String, invite: DuoInvite, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(name, style = MaterialTheme.typography.bodyLarge)
        // periodicAmount is divided by 100 before formatting, so 500000 shows as 5000 formatted.
        Text("₦${(invite.periodicAmount / 100).formatAmount()} monthly • ${invite.status}", style = MaterialTheme.typography.bodyMedium)
    }
}
