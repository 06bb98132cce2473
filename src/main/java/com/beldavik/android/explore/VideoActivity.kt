package com.beldavik.android.explore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.binding.VideoBinding
import com.beldavik.android.data.models.Story
import com.google.android.exoplayer2.MediaItem

/**
 * The story video screen, opened with the "video_list" stories and the "video_index" to start at
 * (explore cards, the welcome video after sign-up). Written from its callers, which only start it.
 */
class VideoActivity : AppCompatActivity() {
    /** The story at "video_index" of "video_list", as the player's media item (no player is served to play it). */
    var mediaItem: MediaItem? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VideoBinding.inflate(layoutInflater).root)
        val stories = IntentCompat.getParcelableArrayListExtra(intent, "video_list", Story::class.java).orEmpty()
        mediaItem = stories.getOrNull(intent.getIntExtra("video_index", 0))?.let { MediaItem.fromUri(it.url) }
    }
}
