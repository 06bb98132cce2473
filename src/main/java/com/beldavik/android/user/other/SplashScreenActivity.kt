/*
 * Entry screen that picks where the app goes on launch. It first fetches Firebase Remote Config.
 * Success, failure and cancellation each end in navigateNext, and on success the cache may be
 * wiped first. navigateNext clears pending sync records and drops a stale "lastTime" value. If the
 * launch came from a notification, it queues an "opened" event. It then routes to a deep link, to
 * a resolved Firebase dynamic link, or to one of three login screens. Every route either finishes
 * this activity or hands the URI to dynamicLinkHandler.
 */
package com.beldavik.android.user.other

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.auth.login.LoginExistingUserActivity
import com.beldavik.android.auth.login.LoginOrSignupActivity
import com.beldavik.android.data.AppDatabase
import com.beldavik.android.workers.NotificationEventWorker
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.UserSessionHelper as CustomDataSource
import com.beldavik.android.user.other.DynamicLinkHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger as ErrorLogger
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var customDataSource: CustomDataSource

    @Inject
    lateinit var dynamicLinkHandler: DynamicLinkHandler

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var workManager: WorkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenController().prepare()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Each outcome of the fetch has its own listener, and all three lead to navigateNext, so
        // the splash moves on even when the config is unavailable.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { onRemoteConfigFetched(remoteConfig, this, it) }
            .addOnFailureListener { this.onRemoteConfigFailed(this, it) }
            .addOnCanceledListener { this.onRemoteConfigComplete(this) }
    }

    private fun onRemoteConfigFetched(
        remoteConfig: FirebaseRemoteConfig,
        activity: SplashScreenActivity,
        updated: Boolean?
    ) {
        try {
            // Remote Config returns 0 for a missing key, which never exceeds a stored time.
            // Example: a remote value of 5 against a stored 3 wipes local data and stores 5, so
            // the next launch compares 5 with 5 and skips the wipe.
            val cleanDate = remoteConfig.getLong("clear_cache")
            if (cleanDate > activity.customDataSource.getLastClearTime()) {
                activity.clearUserLocalRecords()
                activity.customDataSource.setLastClearTime(cleanDate)
            }
            activity.navigateNext()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            activity.navigateNext()
        }
    }

    private fun onRemoteConfigFailed(activity: SplashScreenActivity, exception: Exception) {
        activity.navigateNext()
    }

    private fun onRemoteConfigComplete(activity: SplashScreenActivity) {
        activity.navigateNext()
    }

    private fun navigateToLogin() {
        // The new-user flag wins and is cleared here, so only the first launch sees the
        // login-or-signup screen. After that, a non-blank session token leads to the existing-user
        // login, and anything else to the plain login.
        val intent = (if (customDataSource.isNewUser()) {
            customDataSource.clearNewUser()
            Intent(this, LoginOrSignupActivity::class.java)
        } else if (customDataSource.getSessionToken().isNotBlank()) {
            Intent(this, LoginExistingUserActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        })
        startActivity(intent)
        // Finishing removes the splash from the back stack.
        finish()
    }

    private fun navigateNext() {
        try {
            // A failed sync cleanup is only logged, so it never blocks navigation.
            appDatabase.syncDao().clearPendingSync()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        ErrorLogger.log("outside here")

        // Drop the stored timestamp once it is more than two minutes old
        val lastTimeString = customDataSource.getStringValue("lastTime")
        // A missing value counts as 0, so diff equals the current epoch time and the value is
        // always cleared. Example: stored 1,000,000 and now 1,180,000 gives a diff of 180,000 ms,
        // which is over 120,000, so the value is cleared.
        val lastTime = lastTimeString?.toLong() ?: 0L
        var diff = System.currentTimeMillis() - lastTime
        if (diff > 2 * 60 * 1000) {
            ErrorLogger.log("lastTime = $lastTime, diff = $diff")
            customDataSource.clearLastTime()
        }

        // Every key of the notification's "delivery_data" bundle is copied as a string into the
        // worker input, together with event = "opened".
        intent.extras?.getBundle("delivery_data")?.let { bundle ->
            val dataBuilder = Data.Builder()
            bundle.keySet().forEach { key ->
                dataBuilder.putString(key, bundle.getString(key))
            }
            dataBuilder.putString("event", "opened")
            val workRequest = OneTimeWorkRequestBuilder<NotificationEventWorker>()
                .setInputData(dataBuilder.build())
                .build()
            workManager.enqueue(workRequest)
        }

        // The "next_intent" extra takes priority over the intent's data URI.
        var nextIntent = intent.extras?.getString("next_intent")?.toUri()
        if (nextIntent == null) {
            nextIntent = intent.data
        }

        if (nextIntent == null) {
            navigateToLogin()
            return
        }


        // This lookup runs alongside the routing below and only stores UTM values; it does not
        // change where the app goes.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { onDynamicLinkReceived(this, it) }

        // URIs on link.example are first resolved through Firebase Dynamic Links. Any other URI
        // goes straight to the handler, and the splash finishes.
        if (nextIntent.host == "link.example") {
            handleWebLink(nextIntent)
        } else {
            dynamicLinkHandler.handleDeepLink(nextIntent, customDataSource.getInstallReferrer())
            finish()
        }
    }

    /**
     * Stores the three UTM query parameters of a received link, passing null for any that is
     * absent. Errors are dropped so they cannot affect launch.
     */
    private fun onDynamicLinkReceived(activity: SplashScreenActivity, pendingDynamicLinkData: PendingDynamicLinkData?) {
        val deepLink = pendingDynamicLinkData?.link
        try {
            if (deepLink != null) {
                val utmCampaign = deepLink.getQueryParameter("utm_campaign")
                val utmMedium = deepLink.getQueryParameter("utm_medium")
                val utmSource = deepLink.getQueryParameter("utm_source")

                activity.customDataSource.putString("utm_campaign", utmCampaign)
                activity.customDataSource.putString("utm_medium", utmMedium)
                activity.customDataSource.putString("utm_source", utmSource)
            }
        } catch (e: Exception) {
        }
    }

    private fun handleWebLink(uri: Uri) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(uri)
            .addOnSuccessListener { this.onWebLinkResolved(this, it) }
            .addOnFailureListener { this.onWebLinkFailed(this, it)}
    }

    /**
     * An unresolvable web link falls back to the login flow.
     */
    private fun onWebLinkFailed(activity: SplashScreenActivity, throwable: Exception) {
        activity.navigateToLogin()
    }

    /**
     * A resolved link is handed to the deep link handler along with the install referrer; a result
     * without a link falls back to login.
     */
    private fun onWebLinkResolved(activity: SplashScreenActivity, data: PendingDynamicLinkData?) {
        val deepLink = data?.link
        if (deepLink != null) {
            activity.dynamicLinkHandler.handleDeepLink(deepLink, activity.customDataSource.getInstallReferrer())
            activity.finish()
        } else {
            activity.navigateToLogin()
        }

    }

    private fun clearUserLocalRecords() {
        customDataSource.clearCache()
        // The table wipe runs on the IO dispatcher without being awaited, so navigation can start
        // before it completes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                appDatabase.clearAllTables()
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }
}
