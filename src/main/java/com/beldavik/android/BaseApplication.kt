package com.beldavik.android

import androidx.work.Configuration
import app.injection.ActivityInjectors
import app.injection.AppApplicationBase
import app.preferences.PreferencesStore
import app.preferences.UserPreferences
import co.paystack.android.PaystackSdk
import com.beldavik.android.data.models.TokenManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The Application. AppApplicationBase builds the component and injects these fields before
 * onCreate; WorkManager takes its worker factory from the component, so the workers get their
 * constructor arguments.
 */
class BaseApplication : AppApplicationBase(), Configuration.Provider {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var workManager: UserPreferences

    @Inject
    lateinit var workerFactory: PreferencesStore

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // The token store reads and writes its shared preferences from here on.
        TokenManager.initPreferences(this)
        // The card forms charge through the Paystack SDK, which takes its public key from the manifest.
        PaystackSdk.initialize(this)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory((componentManager.generatedComponent() as ActivityInjectors).workerFactory())
            .build()
}
