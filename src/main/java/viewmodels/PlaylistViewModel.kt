package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.StoryApi
import app.util.AppHelper
import com.beldavik.android.data.models.Playlist
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** One playlist of learning videos, loaded by id for the playlist's video list. */
class PlaylistViewModel(
    private val storyApi: StoryApi,
) : ViewModel() {
    val playlist = MutableStateFlow<Playlist?>(null)
    val error = MutableStateFlow<String?>(null)

    fun load(playlistId: Int) {
        viewModelScope.launch {
            try {
                val response = storyApi.getPlaylist(playlistId)
                if (!response.isSuccessful) throw Exception(AppHelper.extractErrorMessage(response.errorBody()?.string()))
                playlist.value = response.body()!!.data
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
