/*
 * Shows a settled-holding confirmation built from three string extras: symbol, name and a
 * shareable image URL. The companion start() writes these extras, and the lazy properties read
 * them back, turning any missing extra into an empty string. On first creation the activity begins
 * preloading the image, then builds a Compose Scaffold whose top bar and body both close the
 * activity. One SnackbarHostState is passed to both the Scaffold's snackbar host and SettledBody,
 * so messages the body posts appear in that host.
 */
package com.beldavik.android.stocks

import al.AppTheme as BaseAppTheme
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost as ShareableImage
import ok.SettledBody
import ok.SettledIcons
import app.format.preloadImage

/**
 * Shows that a stock holding has settled. Both the top bar action and the done action close the screen.
 */
@AndroidEntryPoint
class StockHoldingsSettledActivity : Hilt_StockHoldingsSettledActivity() {

    /**
     * Lazy, so the intent is read on first use inside onCreate and not during construction, before
     * the activity has its intent.
     */
    private val symbol by lazy { intent.getStringExtra(ARG_SYMBOL).orEmpty() }

    private val name by lazy {
        intent.getStringExtra(ARG_NAME).orEmpty()
    }

    /**
     * start() accepts a null URL, and that arrives here as an empty string, which is then passed
     * to both preloadImage and SettledBody.
     */
    private val shareableImage by lazy { intent.getStringExtra(ARG_SHAREABLE_IMAGE).orEmpty() }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Asks for light-coloured status bar icons, which suit a dark background behind the status
        // bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        // Skips the preload when the activity is recreated from saved state, for example after
        // rotation, so it runs once per fresh open.
        if (savedInstanceState == null) {
            preloadImage(shareableImage)
        }

        setContent {
            BaseAppTheme {
                // remember keeps the same host state across recompositions; without it each
                // recomposition would make a new state and drop snackbars already shown.
                val snackbarHostState = remember { SnackbarHostState() }

                Scaffold(
                    modifier = Modifier.fillMaxWidth(),
                    topBar = {
                        TopAppBar(
                            title = SettledIcons.Default.titleContent(),
                            navigationIcon = {
                                IconButton(onClick = ::finish, content = SettledIcons.Default.navigationIconContent())
                            }
                        )
                    },
                    snackbarHost = {
                        ShareableImage(
                            state = snackbarHostState,
                            modifier = Modifier.padding(24.dp)
                        )
                    }
                ) { padding ->
                    SettledBody(
                        symbol = symbol,
                        name = name,
                        imageUrl = shareableImage,
                        snackbarHostState = snackbarHostState,
                        onDoneClick = ::finish,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, bottom = 42.dp)
                            .padding(padding)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_SYMBOL = "symbol"
        private const val ARG_NAME = "name"
        private const val ARG_SHAREABLE_IMAGE = "shareableImage"

        /**
         * Fills the three extras the activity reads; a null shareableImageUrl is read back as an
         * empty string.
         */
        fun start(context: Context, symbol: String, name: String, shareableImageUrl: String?) {
            context.startActivity(
                Intent(context, StockHoldingsSettledActivity::class.java)
                    .putExtra(ARG_SYMBOL, symbol)
                    .putExtra(ARG_NAME, name)
                    .putExtra(ARG_SHAREABLE_IMAGE, shareableImageUrl)
            )
        }
    }

}
