/*
 * Shows a year-end summary screen built from the launching intent's "eoyReview" parcelable and
 * "firstName" string. It also lets the user share a captured image of the summary card. Compose
 * content sits inside a Scaffold: the top bar's back button pops the navigation stack or finishes
 * the activity, and the snackbar slot hosts PortfolioContent.Body. The share path runs in order: a
 * new tracking session id is set, the card view is captured to a bitmap, the bitmap is saved to a
 * file, and the resulting uri is shared with the personalized summary text.
 */
package com.beldavik.android.portfolio

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.navigation.compose.rememberNavController
import capture.captureView
import com.beldavik.android.data.network.models.EndOfYearSummary
import components.PortfolioContent
import dagger.hilt.android.AndroidEntryPoint
import review.SummaryComposables
import review.SummaryScreen
import theme.AppTheme
import app.util.saveBitmapToFile as saveBitmap
import app.util.shareImage as shareUri
import java.util.UUID

@AndroidEntryPoint
class SpiritAnimalActivity : Hilt_SpiritAnimalActivity() {

    /**
     * The opt-in is required because TopAppBar is marked as an experimental Material3 API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new session id is set only on a fresh launch, so a recreated activity (for example
        // after rotation) keeps the session it already had.
        if (savedInstanceState == null) {
            eventTracker().setSessionId(UUID.randomUUID().toString())
        }
        setContent {
            AppTheme {
                // These insets pad only the snackbar area: 24dp on each side, 12dp on top and
                // nothing at the bottom.
                val insetPadding = PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp)
                // remember keeps one SnackbarHostState across recompositions, so the snackbar host
                // does not lose the message queue it shows.
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                // The shadow animates between 0dp and 4dp, following canScrollBackward on the
                // scroll state remembered here.
                val portfolioElevation by animateDpAsState(
                    targetValue = (if (rememberScrollState().canScrollBackward) 4 else 0).dp,
                    label = "portfolioElevation",
                )
                Scaffold(
                    modifier = Modifier.fillMaxWidth(),
                    topBar = {
                        TopAppBar(
                            title = SummaryComposables.title,
                            modifier = Modifier.shadow(portfolioElevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        // Close the screen when there is nothing to go back to
                                        if (!navController.popBackStack()) {
                                            finish()
                                        }
                                    },
                                    content = SummaryComposables.backIcon,
                                )
                            },
                        )
                    },
                    snackbarHost = {
                        PortfolioContent.Body(
                            snackbarHostState,
                            Modifier.padding(insetPadding),
                        )
                    },
                ) { paddingValues ->
                    val currentEoyReview = IntentCompat.getParcelableExtra(
                        intent,
                        "eoyReview",
                        EndOfYearSummary::class.java,
                    )
                    // Both extras are read again from the intent on each recomposition of this
                    // lambda, and each is null when the caller did not supply it.
                    val firstName = intent.getStringExtra("firstName")
                    // When captureSummary runs, the tracker gets a new session id before the card
                    // is captured. A capture error is not handled because onError is null. The
                    // bitmap is saved as "CW Roundup", and sharing happens only when saving
                    // returns a non-null uri.
                    SummaryScreen.Show(
                        firstName = firstName,
                        eoyReview = currentEoyReview,
                        captureSummary = {
                            eventTracker().setSessionId(UUID.randomUUID().toString())
                            captureView(
                                context = this@SpiritAnimalActivity,
                                view = currentEoyReview?.cardImage,
                                onError = null,
                                bitmapCallback = { bitmap ->
                                    this@SpiritAnimalActivity.saveBitmap(
                                        bitmap,
                                        "CW Roundup",
                                    )?.let { uri ->
                                        this@SpiritAnimalActivity.shareUri(
                                            uri,
                                            currentEoyReview?.personalizedSummaryCopy,
                                        )
                                    }
                                },
                            )
                        },
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxWidth(),
                    )
                }
            }
        }
    }
}
