package app.data.dao

import androidx.lifecycle.LiveData

interface CachedListDao {

    fun observeItems(): LiveData<List<Any>>

    suspend fun saveItems(items: List<Any>)

    suspend fun clearItems()

    /**
     * Clearing runs first, so the store ends up holding only the given items, or nothing if the
     * list is empty.
     */
    suspend fun replaceItems(items: List<Any>) {
        clearItems()
        saveItems(items)
    }
}
