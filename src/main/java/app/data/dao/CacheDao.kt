package app.data.dao

import androidx.lifecycle.LiveData

interface CacheDao {
    fun observeById(itemId: String): LiveData<Any>

    fun observeByUser(userId: String): LiveData<Any>

    fun observeByKey(userId: String, key: String): LiveData<Any>

    /**
     * @param plans the entries to be inserted.
     */
    suspend fun insertEntries(plans: List<Any>)

    suspend fun deleteEntries(ids: Set<String>)

    /**
     * Deletes the entries with [ids], then inserts [plans].
     */
    suspend fun replaceEntries(ids: Set<String>, plans: List<Any>) {
        // Deletion runs first so that the newly inserted plans are not removed by deleteEntries.
        deleteEntries(ids)
        insertEntries(plans)
    }
}
