/*
 * Thin wrappers: a snackbar host composable, and an extension that shows a message with the
 * default snackbar settings.
 */
package snackbar

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppSnackbarHost(state: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(state, modifier)
}

suspend fun SnackbarHostState.showSnackbarMessage(message: String) {
    showSnackbar(message)
}
