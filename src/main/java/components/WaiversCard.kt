/*
 * Card that explains fee waivers, driven by WaiversViewModel's referral LiveData. An ErrorState
 * result is passed to showMessage, and loaded data shows the available waiver count. A local tick
 * flag enables the Got it button. The whole row toggles that flag and reports each change through
 * onCheckedChange, and onDismiss runs only when the button is pressed while ticked.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import resource.ErrorState
import viewmodels.WaiversViewModel

/**
 * What fee waivers are and how many the user has; "Got it" closes the card once the user has
 * ticked that they understand.
 */
@Composable
fun WaiversCard(
    viewModel: WaiversViewModel,
    showMessage: (String) -> Unit,
    onDismiss: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    val result by viewModel.referral.observeAsState()
    // remember keeps the tick only while the card stays in composition, so the card starts
    // unticked each time it is shown again.
    var checked by remember { mutableStateOf(false) }
    // Because the effect is keyed on result, each new error reports once instead of on every
    // recomposition; a null message falls back to the default text.
    LaunchedEffect(result) {
        (result as? ErrorState)?.let { showMessage(it.message ?: "Your fee waivers could not be loaded.") }
    }
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("What are fee waivers?", style = MaterialTheme.typography.titleMedium)
        Text("Fee waivers let you invest in naira mutual fund for free. You get one each time a friend signs up and saves or invests with your referral code.")
        // A missing waiver meta or a missing count shows 0.
        result?.data?.let { referral ->
            Text("Available fee waivers: ${referral.feeWaiverMeta?.availableFeeWaivers ?: 0}")
        }
        // The toggleable row with the Checkbox role makes the label clickable too and presents the
        // row to accessibility services as a single checkbox.
        Row(
            Modifier.toggleable(checked, role = Role.Checkbox) { checked = it; onCheckedChange(it) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null callback sends every tap through the row's toggle, so the state changes in
            // one place only.
            Checkbox(checked = checked, onCheckedChange = null)
            Text("I understand how fee waivers work")
        }
        Button(onClick = onDismiss, enabled = checked, modifier = Modifier.fillMaxWidth()) { Text("Got it") }
    }
}
