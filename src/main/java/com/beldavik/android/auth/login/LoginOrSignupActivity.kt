/*
 * Holds the splash screen until the Remote Config fetch settles, then runs startup housekeeping
 * and routes the launch either to a deep link target or to a login screen. onCreate ties the
 * splash to hasDeepLink. Each outcome of fetchAndActivate sets that flag and calls handleDeepLink.
 * handleDeepLink clears stale cache and sessions, stores identifiers, reports notification opens,
 * and then routes short links through resolveDeepLinkUri, other URIs through DeepLinkHandler, and
 * a missing URI to navigateToLanding. The two buttons give manual navigation.
 */
package com.beldavik.android.auth.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.binding.LoginOrSignupBinding
import app.binding.WadImagesBinding
import app.util.DeepLinkHandler
import app.util.animateWadImages
import com.beldavik.android.auth.registration.RegistrationActivity
import com.beldavik.android.data.AppDatabase
import com.beldavik.android.workers.NotificationEventWorker
import com.google.android.gms.appset.AppSet
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LoginOrSignupActivity : HiltLoginOrSignupActivity() {
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var binding: LoginOrSignupBinding
    private lateinit var wadsBinding: WadImagesBinding
    // Keeps the splash screen on screen while true
    private var hasDeepLink = true

    @Inject lateinit var dynamicLinkHandler: DeepLinkHandler
    @Inject lateinit var appDatabase: AppDatabase
    @Inject lateinit var workManager: WorkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate and setContentView, which is the order the splash screen
        // library expects.
        installSplashScreen().setKeepOnScreenCondition { hasDeepLink }
        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Deep link from the next_intent extra, else the intent data
        val initialIntentUri = intent.extras?.getString("next_intent")?.let { Uri.parse(it) } ?: intent.data

        // Success, failure and cancel all run the same two steps, so routing always happens once
        // the fetch ends. handleDeepLink then reads whatever Remote Config values are active.
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            hasDeepLink = initialIntentUri != null
            handleDeepLink(initialIntentUri)
        }.addOnFailureListener {
            hasDeepLink = initialIntentUri != null
            handleDeepLink(initialIntentUri)
        }.addOnCanceledListener {
            hasDeepLink = initialIntentUri != null
            handleDeepLink(initialIntentUri)
        }
        super.onCreate(savedInstanceState)
        binding = LoginOrSignupBinding.inflate(layoutInflater)
        wadsBinding = WadImagesBinding.bind(binding.root)
        setContentView(binding.root)

        eventTracker.trackAppLaunched()
        binding.toLoginButton.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        binding.toSignupButton.setOnClickListener {
            // A fresh ID is made on each tap and given both to the tracker and to
            // RegistrationActivity under "sessionID", so both use the same value.
            val sessionId = UUID.randomUUID().toString()
            eventTracker.trackSignUpSelected(sessionId)
            startActivity(Intent(this, RegistrationActivity::class.java).apply {
                putExtra("sessionID", sessionId)
            })
        }
        wadsBinding.animateWadImages()
    }

    private fun handleDeepLink(uri: Uri?) {
        // Clear cache when the remote clear_cache timestamp is newer than the stored one
        try {
            // For example, a remote value of 5 against a stored 3 clears the cache and stores 5.
            // On the next launch 5 is not greater than 5, so nothing is cleared.
            val remoteClearCacheTime = remoteConfig.getLong("clear_cache")
            if (remoteClearCacheTime > customDataSource.getClearCacheTime()) {
                clearLocalCache()
                customDataSource.setClearCacheTime(remoteClearCacheTime)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            // Runs on every pass, whether or not a link is present.
            appDatabase.getSessionDao().clearSessions()
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.d("outside here")
        // Fetch & persist App Set ID
        AppSet.getClient(this).appSetIdInfo.addOnSuccessListener { info ->
            customDataSource.putString("AppSetId", info.id)
        }

        // Update the stored last time when more than two minutes have passed
        val lastUsedBillerTime = customDataSource.getString("lastTime")?.toLong() ?: 0
        // With no stored "lastTime" the value is 0, so the difference is large and the current
        // time is stored. A value stored 60 s ago gives 60000, which is not above 120000, so
        // nothing changes.
        val timeDiff = System.currentTimeMillis() - lastUsedBillerTime
        if (timeDiff > 2 * 60 * 1000) {
            Timber.d("lastTime = $lastUsedBillerTime, diff = $timeDiff")
            customDataSource.putString("lastTime", System.currentTimeMillis().toString())
        }

        // Report the "opened" event of a delivered notification
        intent.extras?.getBundle("delivery_data")?.let { bundle ->
            val workData = Data.Builder().run {
                // Every key of the delivery bundle is copied as a string. "event" is put after the
                // loop, so it overrides any bundle key of the same name.
                for (key in bundle.keySet()) {
                    put(key, bundle.getString(key))
                }
                put("event", "opened")
                build()
            }
            val workRequest = OneTimeWorkRequest.Builder(NotificationEventWorker::class.java)
                .setInputData(workData)
                .build()
            // Handed to WorkManager, so the report does not depend on this activity staying alive.
            workManager.enqueue(workRequest)
        }

        // Store UTM parameters of the dynamic link, then route the deep link
        if (uri != null) {
            // Reads UTM values from the launching intent separately from the routing below.
            // Exceptions in this step are swallowed, so it never blocks navigation.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    val deepLink = pendingDynamicLinkData?.link
                    try {
                        deepLink?.let {
                            customDataSource.putString("utm_campaign", it.getQueryParameter("utm_campaign"))
                            customDataSource.putString("utm_medium", it.getQueryParameter("utm_medium"))
                            customDataSource.putString("utm_source", it.getQueryParameter("utm_source"))
                        }
                    } catch (e: Exception) {
                    }
                }

            // Short links other than profile links are resolved as dynamic links first
            val uriHost = uri.host
            if (uriHost == "shortlink.example") {
                val path = uri.path
                // A path such as "/@name" is routed directly. A path such as "/abc" is resolved
                // first.
                val isProfileLink = path != null && path.contains("/@")
                if (isProfileLink) {
                    dynamicLinkHandler.handleDeepLink(
                        uri, customDataSource.isLoggedIn()
                    )
                    finish()
                } else {
                    resolveDeepLinkUri(uri)
                }
            } else {
                dynamicLinkHandler.handleDeepLink(uri, customDataSource.isLoggedIn())
                finish()
            }
        }
        // With no URI the flag is never set true, and navigateToLanding decides the target.
        if (uri == null) {
            navigateToLanding()
        }
    }

    /**
     * Resolves the dynamic link behind a short link and routes it,
     * falling back to the landing screen.
     */
    private fun resolveDeepLinkUri(uri: Uri) {
        // A failure and a success with a null link both fall back to landing. Only a resolved link
        // is routed.
        FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
            .addOnFailureListener {
                navigateToLanding()
            }
            .addOnSuccessListener { pendingDynamicLinkData ->
                val resolvedLink = pendingDynamicLinkData?.link
                if (resolvedLink != null) {
                    dynamicLinkHandler.handleDeepLink(
                        resolvedLink, customDataSource.isLoggedIn()
                    )
                    finish()
                } else {
                    navigateToLanding()
                }
            }
    }

    private fun clearLocalCache() {
        // Runs before the table wipe, which is asynchronous.
        customDataSource.logout()
        // The scope is not tied to the activity, so clearing can finish after navigation has
        // already happened. Errors are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                appDatabase.clearAllTables()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun navigateToLanding() {
        hasDeepLink = false
        // Only the task root starts a login screen. Otherwise the activity just finishes and shows
        // the screen below it. When a PIN exists, the session is marked inactive and the method
        // returns without finishing.
        if (isTaskRoot) {
            if (customDataSource.hasPin) {
                customDataSource.setSessionActive(false)
                return
            }
            // A stored login (non-blank e-mail) routes to the existing-user screen.
            if (customDataSource.auth.isNotBlank()) {
                startActivity(Intent(this, LoginExistingUserActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Closes this screen when it resumes on top of an existing task.
        if (!isTaskRoot) finish()
    }
}
