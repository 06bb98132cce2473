package app.data.dao

import com.beldavik.android.data.models.Article
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

/**
 * Data Access Object for paged items.
 */
interface ItemPageDao {

    fun pagingSource(id: String, label: String?): PagingSource<Int, Article>

    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    suspend fun loadItemsPage(id: String, planType: String?, limit: Int, offset: Int)

    suspend fun deleteItems(id: String): RemoteKey?

    suspend fun insertItems(items: List<Article>)

    /**
     * Saves the remote key under [label], calls [loadItemsPage] for the page range
     * (limit -1 when [prevKey] is null) and inserts [items].
     */
    suspend fun refreshItems(
        label: String,
        ownerId: String,
        planType: String?,
        items: List<Article>,
        page: Int,
        prevKey: Int?,
        pageSize: Int
    ) {
        // The key is stored under the caller's label before the page is loaded.
        insertRemoteKey(RemoteKey(label, prevKey))
        // A null prevKey, meaning the first page, passes -1 as the limit.
        val aliveItemCount = if (prevKey == null) -1 else pageSize
        // For example, page 2 with pageSize 10 gives offset 10.
        val aliveItemOffset = pageSize * (page - 1)
        loadItemsPage(ownerId, planType, aliveItemCount, aliveItemOffset)
        insertItems(items)
    }
}
