package com.beldavik.android.explore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.VideoBinding

/**
 * The story video screen, opened with the "video_list" stories and the "video_index" to start at
 * (explore cards, the welcome video after sign-up). Written from its callers, which only start it.
 */
class VideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VideoBinding.inflate(layoutInflater).root)
    }
}
