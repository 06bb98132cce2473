package dao

import androidx.lifecycle.MutableLiveData
import app.util.UserSessionHelper
import com.beldavik.android.data.models.StreakHistory
import com.beldavik.android.data.models.Streaks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The user's savings streak and its month-by-month history, kept with the session (the Room database
 * holds no streak table) as the workers fetched them; the streak screens and widgets read them here.
 */
class StreaksDao(private val session: UserSessionHelper) {

    fun saveStreaks(streaks: Streaks) {
        session.putString(STREAKS, gson.toJson(streaks))
        changes.postValue(Unit)
    }

    fun getStreaks(): Streaks? = session.getString(STREAKS)?.let { gson.fromJson(it, Streaks::class.java) }

    fun saveStreakHistory(history: List<StreakHistory>) {
        session.putString(HISTORY, gson.toJson(history))
        changes.postValue(Unit)
    }

    fun getAllStreakHistory(): List<StreakHistory> = session.getString(HISTORY)
        ?.let { gson.fromJson<List<StreakHistory>>(it, object : TypeToken<List<StreakHistory>>() {}.type) }
        .orEmpty()

    fun getStreakHistory(year: String): StreakHistory? = getAllStreakHistory().firstOrNull { it.year == year }

    companion object {
        private const val STREAKS = "streaks"
        private const val HISTORY = "streakHistory"
        private val gson = Gson()

        /** Set each time a worker saves, so what reads the streak reads it again. */
        val changes = MutableLiveData(Unit)
    }
}
