/*
 * Shows one playlist's videos in a lazy column. The load starts for each playlist id, and the
 * ViewModel's playlist and error flows drive the rows and the snackbar. A tapped row passes its
 * index together with the full list shown.
 */
package playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.data.models.Story
import viewmodels.PlaylistViewModel

/**
 * The videos of one playlist, loaded through [viewModel]; a tap opens the video at its index in
 * the list, and a failed load is shown through [onShowSnackbar].
 */
@Composable
fun PlaylistVideoList(
    viewModel: PlaylistViewModel,
    playlistId: Int,
    contentPadding: PaddingValues,
    onShowSnackbar: suspend (String) -> Unit,
    onOpenVideo: (Int, List<Story>) -> Unit,
    fragmentManager: () -> FragmentManager,
    modifier: Modifier,
    listState: LazyListState,
) {
    // Reruns the load only when playlistId changes, not on every recomposition.
    LaunchedEffect(playlistId) { viewModel.load(playlistId) }
    val playlist by viewModel.playlist.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on the error text, so the same message is not shown again, and a new error cancels a
    // snackbar still showing.
    LaunchedEffect(error) { error?.let { onShowSnackbar(it) } }
    // A playlist still held for an earlier id is ignored, so switching from playlist 3 to 5 shows
    // an empty list until 5 arrives.
    val videos = playlist?.takeIf { it.id == playlistId }?.videos.orEmpty()

    LazyColumn(modifier = modifier, state = listState, contentPadding = contentPadding) {
        itemsIndexed(videos) { index, story ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpenVideo(index, videos) }
                    .padding(vertical = 12.dp)
            ) {
                Text(text = story.title, style = MaterialTheme.typography.titleMedium)
                Text(text = "#${story.category}", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
