/*
 * Declares Bank list storage observed through LiveData; replaceItems clears stored items, then
 * saves the new ones.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Bank

interface CachedListDao {

    fun observeItems(): LiveData<List<Bank>>

    suspend fun saveItems(items: List<Bank>)

    suspend fun clearItems()

    suspend fun replaceItems(items: List<Bank>) {
        clearItems()
        saveItems(items)
    }
}
