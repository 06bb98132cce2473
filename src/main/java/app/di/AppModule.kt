/*
 * Creates shared app objects from a Context: a media cache, user preferences, a session manager
 * and the Firebase Analytics instance. The object keeps no fields, so reusing these results is up
 * to the caller.
 */
package app.di

import android.content.Context
import app.media.MediaCache
import app.preferences.UserPreferences
import com.beldavik.android.data.models.SessionManager
import com.google.firebase.analytics.FirebaseAnalytics

/** Provides app-wide shared dependencies. */
object AppModule {

    fun provideMediaCache(
        context: Context
    ): MediaCache {
        // The L makes the product a Long, 104,857,600 bytes.
        return MediaCache.Builder(context)
            .maxCacheSize(100 * 1024 * 1024L) // 100 MB
            .build()
    }

    fun provideWorkManager(
        context: Context
    ): UserPreferences {
        return UserPreferences.getInstance(context)
    }

    fun provideSessionManager(
        context: Context
    ): SessionManager {
        return SessionManager(context)
    }

    fun provideFirebaseAnalytics(
        context: Context
    ): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
