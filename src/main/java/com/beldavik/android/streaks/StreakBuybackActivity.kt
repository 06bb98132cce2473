/*
 * Shows the streak buyback screen in Compose, inside AppContainer and a Scaffold whose top bar
 * back button pops navigation or else closes the activity. The body renders StreakBuybackScreen
 * with this activity's view model. When that screen reports a call-to-action click, the URL goes
 * to the injected link handler and the activity finishes. A session id, read lazily from the
 * launching intent or generated, is logged with each click.
 */
package com.beldavik.android.streaks

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import automation.AutomationViewModel
import buyback.StreakBuybackScreen
import snackbar.AppSnackbarHost
import dagger.hilt.android.AndroidEntryPoint
import app.util.DeepLinkHandler as DynamicLinkHandler
import java.util.UUID
import javax.inject.Inject
import theme.AppTheme as AppContainer

@AndroidEntryPoint
class StreakBuybackActivity : Hilt_StreakBuybackActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes and is the one passed to StreakBuybackScreen.
     */
    val viewModel: AutomationViewModel by viewModels()
    /**
     * Resolved on first access, in the click handler, then reused for every later click in this
     * instance; a recreated activity without the extra gets a new random id.
     */
    private val sessionId: String by lazy { createSessionId() }

    @Inject
    lateinit var dynamicLinkHandler: DynamicLinkHandler

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before anything reads dynamicLinkHandler, because a Hilt entry point fills its
        // @Inject fields during super.onCreate.
        super.onCreate(savedInstanceState)

        setContent {
            AppContainer {
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()

                // The body's verticalScroll and the top bar elevation share this one state, so the
                // shadow tracks the real scroll position.
                val listState = rememberScrollState()

                // When content is scrolled away from the top, canScrollBackward is true and the
                // shadow animates to 4.dp; back at the top it returns to 0.dp.
                val emergencyElevation by animateDpAsState(
                    targetValue = if (listState.canScrollBackward) 4.dp else 0.dp,
                    label = "emergencyElevation"
                )

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {},
                            modifier = Modifier.shadow(emergencyElevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        // Pops the navigation stack first; closes the screen when nothing is left to pop.
                                        if (!navController.popBackStack()) {
                                            finish()
                                        }
                                    }
                                ) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                }
                            }
                        )
                    },
                    snackbarHost = { AppSnackbarHost(snackbarHostState) }
                ) { innerPadding ->
                    StreakBuybackScreen(
                        viewModel = viewModel,
                        onCtaClick = { ctaUrl ->
                            analyticsTracker.logStreakBuybackCtaClicked(sessionId)
                            dynamicLinkHandler.handleDeepLink(Uri.parse(ctaUrl), true, false)
                            finish()
                        },
                        modifier = Modifier
                            .padding(innerPadding)
                            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                            .fillMaxSize()
                            .verticalScroll(listState)
                    )
                }
            }
        }
    }

    private fun createSessionId(): String {
        // An intent carrying "sessionID" = "abc" yields "abc"; without that extra, a fresh random
        // UUID string is used.
        return intent.getStringExtra("sessionID") ?: UUID.randomUUID().toString()
    }
}
