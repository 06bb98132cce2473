package designsystem

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Where the playlist sheet shows its messages. */
@Composable
fun ShowVideoPlaylistList(state: SnackbarHostState, modifier: Modifier = Modifier) {
    SnackbarHost(state, modifier)
}
