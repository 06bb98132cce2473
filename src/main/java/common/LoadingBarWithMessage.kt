package common

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the messages a screen posts to snackbarHostState (progress and errors) as snackbars.
 */
@Composable
fun LoadingBarWithMessage(snackbarHostState: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(snackbarHostState, modifier)
}
