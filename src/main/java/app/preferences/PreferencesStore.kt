package app.preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's settings file, kept apart from the user's preferences. */
class PreferencesStore(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("preferences_store", Context.MODE_PRIVATE)
}
