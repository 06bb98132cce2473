package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Contact

interface CacheDao {
    fun observeById(itemId: String): LiveData<List<Contact>>

    fun observeByUser(userId: String): LiveData<List<Contact>>

    fun observeByKey(userId: String, key: String): LiveData<List<Contact>>

    /**
     * @param plans the entries to be inserted.
     */
    suspend fun insertEntries(plans: List<Contact>)

    suspend fun deleteEntries(ids: Set<String>)

    /**
     * Deletes the entries with [phoneNumbers], then inserts [contacts].
     */
    suspend fun replaceEntries(phoneNumbers: Set<String>, contacts: List<Contact>) {
        // Deletion runs first so that the newly inserted plans are not removed by deleteEntries.
        deleteEntries(phoneNumbers)
        insertEntries(contacts)
    }
}
