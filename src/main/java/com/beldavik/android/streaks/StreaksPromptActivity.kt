/*
 * Shows the referral prompt screen, and on creation may schedule a one-time StreaksPromptWorker
 * when the stored value under STREAKS_PROMPT_DATA_SOURCE_KEY is 0. The screen gets both view
 * models, a share flag derived from the intent and the saved state, a share callback and finish.
 * When the screen triggers the share callback, it formats a message, opens the platform share flow
 * through ViewUtils and then reports the entry point read from the intent to the tracker.
 */
package com.beldavik.android.streaks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import automation.AutomationViewModel
import com.beldavik.android.workers.StreaksPromptWorker
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.R.string as EarningStrings
import javax.inject.Inject
import com.beldavik.android.referral.viewmodels.ReferralViewModel
import screens.ReferralPromptScreen
import theme.AppTheme as AppContainer
import common.ViewUtils

@AndroidEntryPoint
class StreaksPromptActivity: Hilt_StreaksPromptActivity() {
    private val promptViewModel: AutomationViewModel by viewModels()
    private val referralViewModel: ReferralViewModel by viewModels()

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Read lazily from the intent on first use in showShareMessage. It falls back to an empty
     * string when the extra is absent.
     */
    private val entryPoint by lazy {
        readEntryPoint(activity = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PromptContent(activity = this, savedInstanceState)
        }

        // This check runs on every onCreate, including recreation. Under ExistingWorkPolicy.KEEP,
        // if work with this unique name is already pending or running, the new request is dropped,
        // so repeated creations do not stack workers.
        if (customDataSource.getLong(STREAKS_PROMPT_DATA_SOURCE_KEY) == 0L){
            val streaksPromptWorker = OneTimeWorkRequestBuilder<StreaksPromptWorker>().build()

            workManager.enqueueUniqueWork(
                STREAKS_PROMPT_DATA_SOURCE_KEY,
                ExistingWorkPolicy.KEEP,
                streaksPromptWorker
            )
        }
    }

    @Composable
    private fun PromptContent(activity: StreaksPromptActivity, bundle: Bundle?) {
        AppContainer {
            PromptBody(activity, bundle)
        }
    }

    @Composable
    private fun PromptBody(activity: StreaksPromptActivity, bundle: Bundle?) {
        val isShare = activity.intent.getBooleanExtra("share", false)

        // The flag is true only when the intent asks to share and there is no saved state. A
        // recreated activity, for example after rotation, therefore passes false.
        ReferralPromptScreen(
            promptViewModel,
            referralViewModel,
            isShare && bundle == null,
            { count, timeSpan, referralLink ->
                 showShareMessage(activity, count, timeSpan, referralLink)
            },
            activity::finish,
            Modifier.fillMaxWidth()
        )
    }

    private fun showShareMessage(
        activity: StreaksPromptActivity,
        count: Int,
        timeSpan: String,
        referralLink: String
    ) {
        // If the window or decor view is null, no share sheet opens, but the tracking call below
        // still runs.
        activity.window?.decorView?.rootView?.let {
            ViewUtils.shareText(
                it.context,
                activity.getString(EarningStrings.streaksShareMessage, count, timeSpan, referralLink),
                "Streaks",
            )
        }

        activity.tracker().trackPrompt(activity.entryPoint)
    }

    private fun readEntryPoint(activity: StreaksPromptActivity): String =
        activity.intent.getStringExtra("entryPoint") ?: ""

    companion object {
        /**
         * Serves both as the key read from customDataSource and as the unique work name.
         */
        const val STREAKS_PROMPT_DATA_SOURCE_KEY = "streakPrompt"
    }
}
