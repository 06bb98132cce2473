/*
 * Declares the storage operations for CirclePlan records, their RemoteKey entries and paging;
 * every member is abstract except refreshCircles, which calls insertRemoteKey, loadCirclesPage and
 * insertCircles in that order.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

/**
 * Data Access Object for the `CirclePlan`.
 */
interface CircleDao {

    suspend fun insertCirclePlan(circle: CirclePlan)

    suspend fun deleteRemoteKeys(id: String)

    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    suspend fun deleteCircles(id: String): RemoteKey?

    suspend fun deleteAllCircles(): List<CirclePlan>

    suspend fun insertCircles(plans: List<CirclePlan>)

    /**
     * Saves the "user_circles" remote key, calls [loadCirclesPage] for the page range
     * (limit -1 when [prevKey] is null) and inserts [circles].
     */
    suspend fun refreshCircles(
        circles: List<CirclePlan>,
        page: Int,
        prevKey: Int?,
        pageSize: Int
    ) {
        insertRemoteKey(RemoteKey("user_circles", prevKey))
        // A null prevKey gives limit -1 instead of pageSize; with prevKey 2 and pageSize 20 the
        // limit is 20.
        val aliveItemCount = if (prevKey == null) -1 else pageSize
        // The offset skips the earlier pages, so page 3 with pageSize 20 gives 40, and page 1
        // gives 0.
        val aliveItemOffset = (page - 1) * pageSize
        loadCirclesPage(aliveItemCount, aliveItemOffset)
        insertCircles(circles)
    }

    fun observeCircles(id: String): LiveData<CirclePlan>

    fun pagingSource(id: String): PagingSource<Int, CirclePlan>

    suspend fun loadCirclesPage(limit: Int, offset: Int)

    suspend fun getRemoteKey(id: String): CirclePlan?

    suspend fun getCircleRemoteKey(id: String)

    suspend fun deleteCirclePlan(id: String): List<CirclePlan>
}
