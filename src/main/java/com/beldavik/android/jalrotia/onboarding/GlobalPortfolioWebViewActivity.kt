/*
 * Shows a URL from the launching intent in a web view, under a top bar that has only a close
 * button. The close button calls finish() without a result. The web view's onFinish callback goes
 * to finishWithResult, which passes its code and intent back to the caller before finishing.
 */
package com.beldavik.android.jalrotia.onboarding

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dagger.hilt.android.AndroidEntryPoint

import theme.AppTheme as ThemedContent

import tl.LivenessWebView as GlobalPortfolioWebView

@AndroidEntryPoint
class GlobalPortfolioWebViewActivity : Hilt_GlobalPortfolioWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "url" extra becomes an empty string instead of null.
        val url = intent.getStringExtra("url") ?: ""

        setContent {
            ComposeThemedContent(url)
        }
    }

    @Composable
    private fun ComposeThemedContent(url: String) {
        ThemedContent {
            ComposeWebViewScaffold(url)
        }
    }

    @Composable
    private fun ComposeWebViewScaffold(url: String) {
        Scaffold(
            topBar = { ComposeTopBar() },
        ) { innerPadding ->
            ComposeWebViewContent(url, innerPadding)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ComposeTopBar() {
        TopAppBar(
            title = {},
            navigationIcon = { ComposeCloseButton() },
        )
    }

    @Composable
    private fun ComposeCloseButton() {
        IconButton(
            onClick = { closeActivity() },
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
            )
        }
    }

    private fun closeActivity() {
        // No setResult here, so the caller gets Android's default RESULT_CANCELED.
        finish()
    }

    @Composable
    private fun ComposeWebViewContent(
        url: String,
        innerPadding: PaddingValues,
    ) {
        // GlobalPortfolioWebView decides when to call onFinish and which code and intent it
        // passes.
        GlobalPortfolioWebView(
            url = url,
            onFinish = ::finishWithResult,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
        )
    }

    private fun finishWithResult(
        code: Int,
        intent: Intent?,
    ) {
        // The result has to be set before finish() so that it reaches the calling activity.
        setResult(code, intent)
        finish()
    }
}
