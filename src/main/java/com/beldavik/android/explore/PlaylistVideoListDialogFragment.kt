/*
 * Presents a list of stories in a bottom-sheet-styled dialog, marks the selected one, and reports
 * a tapped index to a listener before closing. The companion's show() is the entry point. It
 * reuses a fragment already registered under the tag or creates a new one. It then writes the
 * index and stories into both the fragment's arguments and a Compose state field, and attaches the
 * listener. Because that field is snapshot state, calling show() on an attached instance
 * recomposes it with the new data. The listener lives only in a field and is not part of the
 * arguments.
 */
package com.beldavik.android.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import f6.composeContent
import com.beldavik.android.data.models.Story
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.R
import designsystem.ShowVideoPlaylistList
import playlist.StoryListRow
import theme.AppTheme

@AndroidEntryPoint
class PlaylistVideoListDialogFragment : Hilt_PlaylistVideoListDialogFragment() {

    /**
     * Set through show() or the setter; when null, a tap still dismisses the dialog but reports
     * nothing.
     */
    private var videoSelectionListener: VideoSelectionListener? = null

    /**
     * Read during composition, so assigning it recomposes the body. When it is null, the body
     * falls back to the fragment's own arguments.
     */
    private var currentArguments by mutableStateOf<Bundle?>(null)

    fun setVideoSelectionListener(listener: VideoSelectionListener) {
        videoSelectionListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet theme before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        PlaylistDialogContent()
    }

    @Composable
    private fun PlaylistDialogContent() {
        AppTheme {
            PlaylistSurface()
        }
    }

    @Composable
    private fun PlaylistSurface() {
        // Remembered so the same host state survives recompositions; it is only passed on to
        // ShowVideoPlaylistList.
        val state = remember { SnackbarHostState() }
        Surface(
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            PlaylistBody(state)
        }
    }

    @Composable
    private fun PlaylistBody(
        state: SnackbarHostState,
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            // Without any bundle the row gets index 0 and an empty list, rather than failing.
            val args = currentArguments ?: arguments
            val selectedIndex = args?.getInt("selected_index", 0) ?: 0
            val storyList: ArrayList<Story> =
                args?.let { BundleCompat.getParcelableArrayList(it, "stories", Story::class.java) }
                    ?: arrayListOf()

            StoryListRow(
                selectedIndex = selectedIndex,
                stories = storyList,
                onItemClick = { index ->
                    onVideoSelected(index)
                },
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 28.dp,
                    )
                    .wrapContentHeight()
                    .fillMaxWidth()
            )
            // Drawn after the row in the same bottom-centered Box, so it sits above it, lifted by
            // its larger 68dp bottom padding.
            ShowVideoPlaylistList(
                state,
                modifier = Modifier
                    .padding(start = ITEM_SPACING.dp, end = ITEM_SPACING.dp, bottom = 68.dp)
            )
        }
    }

    /**
     * The listener runs before dismiss(), so the caller gets the index while the dialog is still
     * attached.
     */
    private fun onVideoSelected(index: Int) {
        videoSelectionListener?.onVideoSelected(index)
        dismiss()
    }

    interface VideoSelectionListener {
        fun onVideoSelected(index: Int)
    }

    companion object {

        fun show(
            selectedIndex: Int,
            stories: List<Story>,
            fragmentManager: androidx.fragment.app.FragmentManager,
            listener: VideoSelectionListener
        ) {
            // Reuse an already attached instance instead of stacking a second dialog
            val fragment =
                fragmentManager.findFragmentByTag("PlaylistVideoListDialogFragment") as? PlaylistVideoListDialogFragment
                    ?: PlaylistVideoListDialogFragment()

            fragment.arguments =
                bundleOf("selected_index" to selectedIndex, "stories" to ArrayList(stories))
            // Writing only arguments would not be observed by Compose; this assignment is what
            // refreshes a reused, already shown instance.
            fragment.currentArguments = fragment.arguments
            fragment.setVideoSelectionListener(listener)
            // A reused instance only receives new state and a new listener, so it is not shown a
            // second time.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "PlaylistVideoListDialogFragment")
            }
        }

        /**
         * Gives the playlist list 8dp of horizontal padding on each side.
         */
        private const val ITEM_SPACING = 8
    }
}
