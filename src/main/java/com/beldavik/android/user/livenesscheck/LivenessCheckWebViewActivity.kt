/*
 * Shows a liveness check web page in a web view and closes the screen with a result once the
 * session ends. The page address and session id come from the launching intent. While the screen
 * is shown, the session status is refreshed every five seconds through the view model. Its
 * LiveData state is watched, and a complete, failed or expired state finishes the activity. The
 * web view can also finish the screen itself through its own callback.
 */
package com.beldavik.android.user.livenesscheck

import al.AppTheme
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import resource.DataResource as SuccessResource
import tl.LivenessWebView
import viewmodel.LivenessCheckViewModel
import vm.LivenessStatus
import kotlin.time.Duration.Companion.milliseconds

class LivenessCheckWebViewActivity : Hilt_LivenessCheckWebViewActivity() {
    private val viewModel: LivenessCheckViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string: an empty session id turns polling into a bare
        // five-second wait, and an empty url is passed to the web view as it is.
        val url = intent.getStringExtra("url") ?: ""
        val livenessSessionId = intent.getStringExtra("livenessSessionId") ?: ""
        setContent {
            val livenessState by viewModel.livenessState.observeAsState()
            // Poll the session status every five seconds while the screen is shown
            LaunchedEffect(Unit) {
                // The loop runs until the composition is left, which cancels this coroutine; the
                // first refresh runs at once, before the first delay.
                while (true) {
                    if (livenessSessionId.isNotEmpty()) {
                        viewModel.refreshStatus(livenessSessionId)
                    }
                    delay(5000.milliseconds)
                }
            }
            // Close the screen once the session reaches a final state
            LaunchedEffect(livenessState) {
                // This reruns on each new state value; only a DataResource result is checked, and
                // any other value leaves polling running.
                if (livenessState is SuccessResource<*>) {
                    val state = livenessState?.data?.state
                    if (state == LivenessStatus.COMPLETE.value || state == LivenessStatus.FAILED.value || state == LivenessStatus.EXPIRED.value) {
                        // Completion returns RESULT_OK with no data, while failed or expired
                        // return RESULT_CANCELED with the uppercased state under "state".
                        if (state == LivenessStatus.COMPLETE.value) {
                            setResult(RESULT_OK, null)
                        } else {
                            val intent = Intent()
                            setResult(RESULT_CANCELED, intent.putExtra("state", state!!.uppercase()))
                        }
                        finish()
                    }
                }
            }
            AppTheme {
                // The web view's onFinish passes its own result code and intent straight to
                // setResult, apart from polling.
                Scaffold(modifier = Modifier.systemBarsPadding()) { innerPadding ->
                    LivenessWebView(
                        url = url,
                        onFinish = { resultCode, intent ->
                            setResult(resultCode, intent)
                            finish()
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                    )
                }
            }
        }
    }
}
