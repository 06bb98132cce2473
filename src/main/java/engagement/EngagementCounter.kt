package engagement

import android.content.Context

/** Visits counted per feature, kept in shared preferences. */
class EngagementCounter(context: Context) {
    private val prefs = context.getSharedPreferences("engagement", Context.MODE_PRIVATE)

    fun getCount(feature: EngagementFeature): Int = prefs.getInt(feature.name, 0)

    fun reset() {
        prefs.edit().clear().apply()
    }
}
