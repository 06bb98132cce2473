package app.data.dao

import com.beldavik.android.data.models.DuoTransaction
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.data.models.RemoteKey

interface DuoPlanDao {
    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun refreshPage(limit: Int, offset: Int)

    // Stores the page's remote key, clears the rows this page replaces
    // (everything from the offset on when there is no next page) and inserts the page.
    suspend fun refreshIxvaRio(plans: List<DuoPlan>, page: Int, nextKey: Int?, pageSize: Int) {
        // The label "duo_plans" is shared by every page of this list, so each save overwrites the
        // next key.
        insertRemoteKey(RemoteKey("duo_plans", nextKey))
        // Page is 1-based: page 3 with pageSize 20 starts at offset 40, and page 0 would give a
        // negative offset.
        refreshPage(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        // Inserted after the delete so the new page is not caught by it.
        insertAll(plans)
    }

    // Same as refreshIxvaRio, for the transactions of one plan.
    suspend fun refreshTransactions(
        planId: String,
        transactions: List<DuoTransaction>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The label includes planId, so each plan keeps its own next key.
        insertRemoteKey(RemoteKey("transactions_$planId", nextKey))
        loadPage(planId, if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        saveAll(transactions)
    }

    suspend fun saveAll(data: List<DuoTransaction>)

    suspend fun loadPage(userId: String, limit: Int, offset: Int)

    suspend fun insert(duoPlan: DuoPlan)

    suspend fun insertAll(data: List<DuoPlan>)

    suspend fun findByUserId(userId: String)

    suspend fun deleteByUserId(userId: String): RemoteKey?

    fun observeAll(): LiveData<List<DuoPlan>>

    fun observeByUserId(userId: String): LiveData<DuoPlan>

    fun observeFiltered(duoId: String, txId: String): LiveData<DuoTransaction>

    fun pagingSource(): PagingSource<Int, DuoPlan>

    fun pagingSourceByUserId(userId: String): PagingSource<Int, DuoTransaction>
}
