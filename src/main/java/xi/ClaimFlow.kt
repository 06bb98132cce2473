package xi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import m9.ClaimResult
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import wm.ClaimState

/**
 * Handing a Nest over to the grown-up child: the e-mail the transfer goes to. The server's refusal shows under the
 * field; on success the result goes back and the screen closes.
 */
@Composable
fun ClaimFlow(
    nestViewModel: ClaimNestViewModel,
    onNavigateBack: () -> Unit,
    onClaimComplete: (ClaimResult) -> Unit,
    claimState: () -> ClaimState,
    fragmentManagerProvider: () -> FragmentManager,
    modifier: Modifier = Modifier,
) {
    val state = claimState()
    val lifecycleOwner = LocalLifecycleOwner.current
    var sending by remember { mutableStateOf(false) }
    Column(modifier = modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Hand ${state.nest?.firstName ?: "your child"}'s Nest over", style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = state.email,
            onValueChange = { state.email = it },
            label = { Text("Their e-mail address") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(
            onClick = {
                sending = true
                nestViewModel.transfer(state.email.trim()).observe(lifecycleOwner) { result ->
                    sending = result is LoadingState
                    when (result) {
                        is DataResource -> {
                            onClaimComplete(ClaimResult(result.message ?: "The transfer is on its way.", result.data))
                            onNavigateBack()
                        }
                        is ErrorState -> state.error = result.message ?: "The transfer failed."
                        is DialogState -> state.error = "Check your connection and try again."
                    }
                }
            },
            enabled = !sending,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(if (sending) "Please wait..." else "Send transfer")
        }
        TextButton(onClick = onNavigateBack, modifier = Modifier.fillMaxWidth()) { Text("Not now") }
    }
}
