/*
 * Declares BloomNote storage: suspend inserts and deletes, LiveData observation of all notes or
 * one by key, and a delete-then-insert refresh.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.BloomNote

interface BloomNoteDao {
    suspend fun insert(note: BloomNote)

    suspend fun insertAll(list: List<BloomNote>)

    fun observeAll(): LiveData<List<BloomNote>>

    fun observeByKey(key: String): LiveData<BloomNote?>

    suspend fun deleteByKey(key: String)

    suspend fun deleteAll()

    // Replaces all stored notes with the given list
    suspend fun refreshAll(items: List<BloomNote>) {
        // Must run before insertAll, or the new items would be wiped too.
        deleteAll()
        insertAll(items)
    }
}
