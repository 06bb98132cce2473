/*
 * Drives a liveness check through the view model's livenessState and an activity-result launcher
 * for the web page. Tapping Start calls verifyLiveness. When the state becomes data with a pending
 * session, the session id is kept and the web page is launched. An OK result calls refreshStatus
 * for that id, and any other result sets a message that the snackbar shows. A complete state
 * switches to the verified view, and an error state opens the retry dialog.
 */
package screens

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.user.livenesscheck.ScreenNavigator
import resource.DataResource
import resource.ErrorState
import viewmodel.LivenessCheckViewModel
import vm.LivenessStatus

/**
 * The liveness check's landing: starts a session, opens its web page, and once the page is done
 * reads the session's state again and shows the outcome.
 */
@Composable
fun LivenessCheckScreen(
    reason: String?,
    allowVideo: Boolean,
    viewModel: LivenessCheckViewModel,
    contentPadding: PaddingValues,
    scrollState: ScrollState,
    showExitDialog: () -> Unit,
    showRetryDialog: () -> Unit,
    navigator: () -> ScreenNavigator,
    fragmentManager: () -> FragmentManager,
    snackbarHostState: () -> SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.livenessState.observeAsState()
    // The id is kept in remembered state because the result callback runs later and needs the id
    // of the session that was launched.
    var sessionId by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // The launcher has to be registered during composition, before the effect below can call
    // launch on it.
    val webPage = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshStatus(sessionId)
        } else {
            // When the page returns no "state" extra or no data at all, "cancelled" is used, which
            // gives "The check ended (cancelled). Please try again."
            message = "The check ended (${result.data?.getStringExtra("state") ?: "cancelled"}). Please try again."
        }
    }

    // The effect runs again only when the observed state changes, so recomposition alone does not
    // relaunch the page; a new pending state that differs from the last one does relaunch it.
    LaunchedEffect(state) {
        val session = state?.data
        if (state is ErrorState<*>) {
            showRetryDialog()
        } else if (state is DataResource<*> && session != null && session.state == LivenessStatus.PENDING.value) {
            sessionId = session.sessionId
            webPage.launch(navigator().livenessWebView(session.verifyUrl, session.sessionId))
        }
    }
    // showSnackbar suspends until the snackbar is dismissed, and only then is message cleared, so
    // the same text can be shown again later.
    LaunchedEffect(message) {
        message?.let {
            snackbarHostState().showSnackbar(it)
            message = null
        }
    }

    // Verified needs both a data state and COMPLETE, so an error state after completion shows the
    // start view again.
    val verified = state is DataResource<*> && state?.data?.state == LivenessStatus.COMPLETE.value
    Column(
        modifier = modifier.verticalScroll(scrollState).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (verified) {
            Text("You're verified", style = MaterialTheme.typography.headlineSmall)
            Text("Thanks! Your selfie check is complete.")
            Button(onClick = showExitDialog) { Text("Done") }
        } else {
            Text("Take a selfie check", style = MaterialTheme.typography.headlineSmall)
            Text("We'll ask you to look at your camera for a few seconds so we know it's really you.")
            // reason may be null; it and allowVideo go to verifyLiveness as received.
            Button(onClick = { viewModel.verifyLiveness(reason, allowVideo) }) { Text("Start check") }
            TextButton(onClick = showExitDialog) { Text("Not now") }
        }
    }
}
