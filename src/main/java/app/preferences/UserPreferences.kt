/*
 * Lazily creates one holder for the private user_preferences file.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** The user's preferences file; one instance per process. */
class UserPreferences private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: UserPreferences? = null

        // Double-checked locking: the volatile read skips the lock once set, and the check inside
        // it stops two threads from each creating an instance.
        fun getInstance(context: Context): UserPreferences =
            instance ?: synchronized(this) {
                // Keeps the application context, so no activity is held by the singleton.
                instance ?: UserPreferences(context.applicationContext).also { instance = it }
            }
    }
}
