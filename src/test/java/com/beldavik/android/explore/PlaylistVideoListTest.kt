/*
 * Checks the Compose playlist screen reached through Home's navigation graph. It lists the
 * playlist's stories with their tags, starts VideoActivity for a tapped story, and shows the
 * server's error for an unknown playlist. playlist signs in, builds Home, navigates to the Explore
 * destination and then to the playlist destination with its id and name. It reads
 * startedActivities once before any click. Because the screen draws with Compose rather than
 * views, texts are read with composeTexts and taps go through composeClick.
 */
package com.beldavik.android.explore

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.Story
import com.beldavik.android.user.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil
import testing.startedActivities

/**
 * A playlist's video list. Nothing in the tree navigates to it, so the test opens its destination in
 * Home's graph directly, from the Explore tab, the way its arguments (playlistId, playlistName) are read.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistVideoListTest {
    @get:Rule val rule = StandInServerRule()

    private fun playlist(id: Int, name: String): HomeActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_body_frame) as NavHostFragment
        // The Explore destination is opened first, so the playlist sits above it on the back
        // stack.
        host.navController.navigate(R.id.action_do)
        host.navController.navigate(R.id.playlistVideoListFragment, bundleOf("playlistId" to id, "playlistName" to name))
        startedActivities()
        return home
    }

    @Test
    fun playlistListsItsVideosAndOpensTheTappedOne() {
        val home = playlist(1, "Saving basics")
        idleUntil { composeTexts(home).contains("Your emergency fund") }
        assertTrue(composeTexts(home).containsAll(listOf("Saving basics", "Why save a little every day", "#saving")))
        // Only the playlist's own stories are listed; the one-minute mutual funds story is not in
        // it.
        assertTrue("Mutual funds in one minute" !in composeTexts(home))

        composeClick(home, "Your emergency fund")
        val video = startedActivities().single()
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals(1, video.getIntExtra("video_index", -1))
        assertEquals("Saving basics", video.getStringExtra("playlistName"))
        // The list passed holds only the playlist's stories, ids 1 and 3. video_index 1 points at
        // story 3, the tapped one, whose address is checked below.
        assertEquals(listOf(1, 3), video.getParcelableArrayListExtra("video_list", Story::class.java)!!.map { it.id })
        // The video screen holds the tapped story's address from the server.
        val screen = Robolectric.buildActivity(VideoActivity::class.java, video).setup().get()
        assertEquals("https://media.example/stories/3.mp4", screen.mediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun unknownPlaylistShowsTheServerError() {
        val home = playlist(9, "Gone")
        idleUntil { composeTexts(home).any { it.startsWith("Playlist not found") } }
        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Playlist not found"))
        // No tag text starting with # appears, so no story rows were drawn beside the error.
        assertTrue(composeTexts(home).none { it.startsWith("#") })
    }
}
