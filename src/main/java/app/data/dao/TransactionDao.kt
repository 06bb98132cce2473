package app.data.dao

import androidx.paging.PagingSource
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.models.Story

interface TransactionDao {
    suspend fun insertAll(list: List<Story>)

    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun deleteByUser(userId: String): RemoteKey?

    fun pagingSource(userId: String): PagingSource<Int, Story>

    suspend fun loadPage(userId: String, limit: Int, offset: Int)

    // Stores the page's remote key under the given label, handles the rows this page
    // covers (everything from the offset on when there is no next page) and inserts the page.
    suspend fun insertPage(
        keyLabel: String,
        userId: String,
        list: List<Story>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The caller picks the label, so different lists can keep separate next keys.
        insertRemoteKey(RemoteKey(keyLabel, nextKey))
        // Page is 1-based: page 2 with pageSize 10 gives offset 10 and limit 10.
        loadPage(userId, if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertAll(list)
    }
}
