package common

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.util.showNoInternetSheet
import java.io.IOException

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    androidx.compose.material3.SnackbarHost(hostState, modifier)
}

/** Shows a message in the snackbar; a null message shows nothing. */
suspend fun SnackbarHostState.showSnackbarMessage(message: String?) {
    if (message != null) showSnackbar(message)
}

/**
 * Reports a paged list's load error: no connection opens the no-internet sheet, any other error shows its message.
 */
@Composable
fun <T : Any> ErrorHandler(
    items: LazyPagingItems<T>,
    snackbarHostState: SnackbarHostState,
    fragmentManager: () -> FragmentManager
) {
    val refresh = items.loadState.refresh
    LaunchedEffect(refresh) {
        if (refresh is LoadState.Error) {
            if (refresh.error is IOException) showNoInternetSheet(fragmentManager())
            else snackbarHostState.showSnackbarMessage(refresh.error.message)
        }
    }
}

/** A stop that could not reach the server: the no-connection sheet. */
fun showStopReview(fragmentManager: FragmentManager) = showNoInternetSheet(fragmentManager)
