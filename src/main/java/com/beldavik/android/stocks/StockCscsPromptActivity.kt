/*
 * Shows a one-screen Compose prompt whose two actions, the top bar navigation icon and the prompt
 * button, both call goToNextScreen. That method starts the stock listing and passes on every extra
 * this activity received. It then starts the video player with a one-story list and finishes
 * itself, so the prompt does not stay on the back stack below those two screens.
 */
package com.beldavik.android.stocks

import al.AppTheme
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import com.beldavik.android.data.models.Story
import com.beldavik.android.explore.VideoActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ok.LinkableBankAdapter
import ok.PromptButton
import com.segment.analytics.Analytics

/**
 * Prompt shown before the stock listing. Continuing opens the stock listing
 * followed by an introductory video.
 */
@AndroidEntryPoint
class StockCscsPromptActivity : Hilt_StockCscsPromptActivity() {

    @Inject
    lateinit var analytics: Analytics

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // The content lambda gets paddingValues for the space the top bar takes; the
                // button applies them so it is not drawn under the bar.
                Scaffold(
                    modifier = Modifier.fillMaxWidth(),
                    topBar = {
                        TopAppBar(
                            title = LinkableBankAdapter.titleContent(),
                            navigationIcon = {
                                IconButton(
                                    onClick = ::goToNextScreen,
                                    content = LinkableBankAdapter.navigationIconContent(),
                                )
                            }
                        )
                    }
                ) { paddingValues ->
                    PromptButton(
                        onClick = ::goToNextScreen,
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }

    /**
     * Opens the stock listing, then the introductory video on top of it, and finishes this activity.
     */
    private fun goToNextScreen() {
        // putExtras(intent) copies all extras from the launching intent, so whatever the caller
        // meant for the listing reaches it unchanged. This call comes first so the video activity
        // is stacked above the listing.
        startActivity(
            Intent(this, StockListingActivity::class.java)
                .putExtras(intent)
        )

        startActivity(
            Intent(this, VideoActivity::class.java).apply {
                // Index 0 picks the only story in the list passed below.
                putExtra("video_index", 0)
                putExtra("skippable", true)
                // putParcelableArrayListExtra needs Story to be Parcelable. The list always holds
                // exactly one entry built here.
                putParcelableArrayListExtra(
                    "video_list",
                    arrayListOf(
                        Story(
                            14,
                            "Updates",
                            "Stock Investing 101",
                            "https://media.example/learn-videos/stock-in-app-reel.mp4?token=VIDEO_TOKEN_PLACEHOLDER",
                            "https://media.example/learn-videos/stock-in-app-reel.mp4?token=VIDEO_TOKEN_PLACEHOLDER",
                            "https://media.example/learn-videos/stock-mini-course-portrait-thumbnail.jpg?token=THUMBNAIL_TOKEN_PLACEHOLDER",
                            "Invest now",
                            "finish",
                            "2025-07-25T19:17:13.987Z",
                            null,
                        )
                    )
                )
            }
        )

        // Finishing after both starts removes the prompt, so leaving the video returns to the
        // listing and not to this screen.
        finish()
    }
}
