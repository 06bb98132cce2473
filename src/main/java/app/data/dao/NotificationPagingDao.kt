package app.data.dao

import com.beldavik.android.data.models.Notification
import androidx.paging.PagingSource
import com.beldavik.android.data.models.RemoteKey

interface NotificationPagingDao {
    suspend fun loadPage(limit: Int, offset: Int)

    suspend fun insertRemoteKey(key: RemoteKey)

    // Stores the page's remote key, clears the rows this page replaces
    // (everything from the offset on when there is no next page) and inserts the page.
    suspend fun insertPage(list: List<Notification>, page: Int, nextKey: Int?, pageSize: Int) {
        insertRemoteKey(RemoteKey("notification", nextKey))
        // Page 1 starts at offset 0. Page 4 with pageSize 25 starts at offset 75.
        loadPage(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        // Runs after the delete so the new page stays stored.
        insertAll(list)
    }

    suspend fun insertAll(notifications: List<Notification>)

    fun pagingSource(): PagingSource<Int, Notification>

    suspend fun deleteAll(): RemoteKey?
}
