package app.data.dao

import androidx.room.RoomDatabase

/** The stored sessions: the CustomEvent rows, each kept under the session id it was tracked in. */
class SessionDao(private val database: RoomDatabase) {

    fun clearSessions() = database.openHelper.writableDatabase.execSQL("DELETE FROM `CustomEvent`")
}
