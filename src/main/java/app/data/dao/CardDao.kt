package app.data.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.RemoteKey

interface CardDao {
    suspend fun insertAll(list: List<Card>)

    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun deleteAll(): RemoteKey?

    suspend fun getLatest(): Card?

    // Stores the page's remote key, clears the rows this page replaces
    // (everything from the offset on when there is no next page) and inserts the page.
    suspend fun saveCardsPage(cards: List<Card>, page: Int, nextKey: Int?, pageSize: Int) {
        insertRemoteKey(RemoteKey("card", nextKey))
        // Page 2 with pageSize 15 starts at offset 15. With no next key the limit passed is -1.
        deleteCards(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertAll(cards)
    }

    // Clears all stored cards, then stores the given one
    suspend fun update(c: Card) {
        // Clearing must run first, since the reverse order would delete the card just inserted.
        clearAll()
        insert(c)
    }

    suspend fun deleteCards(limit: Int, offset: Int)

    suspend fun getAll(): List<Card>

    suspend fun deleteByUser(userKey: String)

    fun pagingSource(userKey: String): PagingSource<Int, Card>

    suspend fun clearAll()

    fun observeByUser(userKey: String): LiveData<Card?>

    suspend fun insert(c: Card)

    fun observeFiltered(userKey: String): LiveData<List<Card>>
}
