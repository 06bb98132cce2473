/*
 * Shows the videos of one playlist on a Compose screen hosted by a fragment, taking the playlist
 * id and name from the fragment arguments. onCreateView returns a ComposeView that builds a
 * Scaffold with three parts: a top bar holding the playlist name and a back button, a snackbar
 * host, and the list content. The list content passes the activity-scoped view model, padding and
 * callbacks to PlaylistVideoList. The scaffold and the list share one LazyListState, so scrolling
 * the list animates the top bar's shadow. Tapping a video starts VideoActivity with the clicked
 * index and the whole story list as extras.
 */
package com.beldavik.android.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Story
import snackbar.AppSnackbarHost
import components.plus
import snackbar.showSnackbarMessage as showMessage
import dagger.hilt.android.AndroidEntryPoint
import playlist.PlaylistVideoList
import theme.AppTheme
import viewmodels.PlaylistViewModel

@AndroidEntryPoint
class PlaylistVideoListFragment : Hilt_PlaylistVideoListFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this fragment
     * and other fragments of the same activity get the same instance.
     */
    private val viewModel: PlaylistViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply { setContent {
            AppTheme {
                PlaylistScaffold(this@PlaylistVideoListFragment)
            }
        } }
    }

    @Composable
    private fun PlaylistScaffold(fragment: PlaylistVideoListFragment) {
        val snackbarHostState = remember { SnackbarHostState() }
        // The back click reads this state's value when the tap happens, so findNavController runs
        // on the fragment at click time rather than during composition.
        val navControllerProvider = rememberUpdatedState(fragment::findNavController)
        // This state drives the elevation below and is also handed to the list; if the list kept
        // its own state, canScrollBackward here would stay false and the bar would never lift.
        val listState = rememberLazyListState()

        // Lifts the top bar once the list has been scrolled away from the top
        val topBarElevation by animateDpAsState(
            targetValue = if (listState.canScrollBackward) 4.dp else 0.dp,
            label = "playlistLiftOnScroll"
        )

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                PlaylistTopBar(fragment, navControllerProvider, topBarElevation)
            },
            snackbarHost = { SnackbarHostContent(snackbarHostState) },
            content = { padding ->
                PlaylistListContent(fragment, listState, snackbarHostState, padding)
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun PlaylistTopBar(
        fragment: PlaylistVideoListFragment,
        navControllerProvider: State<() -> NavController>,
        topBarElevation: Dp
    ) {
        TopAppBar(
            title = { PlaylistNameTitle(fragment) },
            modifier = Modifier.shadow(topBarElevation),
            navigationIcon = { BackNavigationIcon(navControllerProvider) }
        )
    }

    @Composable
    private fun PlaylistNameTitle(fragment: PlaylistVideoListFragment) {
        // If the arguments or the key are missing, the title is an empty string rather than null.
        val title = fragment.arguments?.getString("playlistName").orEmpty()
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
    }

    @Composable
    private fun BackNavigationIcon(navControllerProvider: State<() -> NavController>) {
        IconButton(
            onClick = { navigateBack(navControllerProvider.value()) },
            modifier = Modifier
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }

    private fun navigateBack(navController: NavController) {
        navController.popBackStack()
    }

    @Composable
    private fun SnackbarHostContent(snackbarHostState: SnackbarHostState) {
        AppSnackbarHost(snackbarHostState)
    }

    /**
     * onOpenVideo defaults to openVideo bound to this fragment, and the call in PlaylistScaffold
     * relies on that default.
     */
    @Composable
    private fun PlaylistListContent(
        fragment: PlaylistVideoListFragment,
        listState: LazyListState,
        snackbarHostState: SnackbarHostState,
        paddingValues: PaddingValues,
        onOpenVideo: (Int, List<Story>) -> Unit = { clickedIndex, storyList ->
            openVideo(fragment, clickedIndex, storyList)
        },
    ) {
        val vm = fragment.viewModel
        // Bundle.getInt gives 0 for a missing key, and null arguments also fall back to 0, so the
        // list is asked for playlist 0 when no id was passed.
        val playlistId = fragment.arguments?.getInt("playlistId") ?: 0
        // Adds 24 dp of horizontal padding to the scaffold's insets so the rows do not touch the
        // screen edges.
        val contentPadding = paddingValues.plus(PaddingValues(horizontal = 24.dp))
        // The callback is declared suspend, so PlaylistVideoList can only invoke it from a
        // coroutine.
        val onShowSnackbar: suspend (String) -> Unit = { msg ->
            snackbarHostState.showMessage(msg)
        }
        // The arguments are positional, so their order must match PlaylistVideoList's parameters.
        // The fragment manager lambda is evaluated only when the list calls it.
        PlaylistVideoList(
            vm,
            playlistId,
            contentPadding,
            onShowSnackbar,
            onOpenVideo,
            { fragmentManager(fragment) },
            Modifier.fillMaxSize(),
            listState
        )
    }

    private fun openVideo(
        fragment: PlaylistVideoListFragment,
        clickedIndex: Int,
        storyList: List<Story>
    ) {
        // Tapping the third row, for example, sends index 2 together with every story in the list,
        // so the activity can move between videos.
        val intent = Intent(fragment.requireContext(), VideoActivity::class.java).apply {
            putExtra("video_index", clickedIndex)
            putExtra("playlistName", fragment.arguments?.getString("playlistName").orEmpty())
            // Story must be Parcelable for this call to compile, and the copy into an ArrayList
            // keeps the list's order.
            putParcelableArrayListExtra(
                "video_list", ArrayList(
                    storyList.toTypedArray().toList()
                )
            )
        }
        fragment.startActivity(intent)
    }

    private fun fragmentManager(fragment: PlaylistVideoListFragment): FragmentManager {
        // Fragments added through the child manager are nested inside this fragment and are torn
        // down with it.
        return fragment.childFragmentManager
    }
}
