package app.data.dao

import com.beldavik.android.data.models.DuoTransaction
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.data.models.RemoteKey

interface DuoPlanDao {
    suspend fun insertIxvaRio(plans: List<DuoPlan>)

    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun deleteDuoPlan(id: String)

    fun observeDuoPlan(id: String): LiveData<DuoPlan?>

    suspend fun getDuoPlan(id: String): DuoPlan?

    suspend fun deleteIxvaRio(limit: Int, offset: Int)

    fun observeDuoPlanForUser(id: String, userId: String): LiveData<DuoPlan?>

    suspend fun insertDuoPlan(plan: DuoPlan)

    // Stores the page's remote key, clears the rows this page replaces
    // (everything from the offset on when there is no next page) and inserts the page.
    suspend fun saveIxvaRioPage(plans: List<DuoPlan>, page: Int, nextKey: Int?, pageSize: Int) {
        // The label "duo_plans" is shared by every page of this list, so each save overwrites the
        // next key.
        insertRemoteKey(RemoteKey("duo_plans", nextKey))
        // Page is 1-based: page 3 with pageSize 20 starts at offset 40, and page 0 would give a
        // negative offset.
        deleteIxvaRio(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        // Inserted after the delete so the new page is not caught by it.
        insertIxvaRio(plans)
    }

    // Same as saveIxvaRioPage, for the transactions of one plan.
    suspend fun saveTransactionsPage(
        planId: String,
        transactions: List<Any>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The label includes planId, so each plan keeps its own next key.
        insertRemoteKey(RemoteKey("transactions_$planId", nextKey))
        deleteTransactions(planId, if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertTransactions(transactions)
    }

    fun transactionsPagingSource(planId: String): PagingSource<Int, Any>

    fun ixvaRioPagingSource(): PagingSource<Int, DuoPlan>

    suspend fun insertTransactions(transactions: List<Any>)

    fun observeIxvaRio(): LiveData<List<DuoPlan>>

    suspend fun deleteTransactions(planId: String, limit: Int, offset: Int)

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
