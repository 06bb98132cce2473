/*
 * Caches Trigger transactions for a date-ranged paging source and LiveData observers.
 * getTransactionsFiltered stores the next page key first, then calls getTransactionsPage with a
 * window computed from page and pageSize, then inserts the new transactions.
 */
package app.data.dao

import com.beldavik.android.data.models.TriggerSource
import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.models.Trigger
import androidx.paging.PagingSource

interface TransactionPagingDao {

    fun observeTransactions(): LiveData<List<TriggerSource>>

    fun observeTransactionsByReference(reference: String?): LiveData<Trigger>

    suspend fun getTransactionsPage(status: String?, limit: Int, offset: Int)

    suspend fun insertTransactions(transactions: List<Trigger>)

    suspend fun deleteTransactions(effectivePage: List<TriggerSource>)

    suspend fun insertTrigger(trigger: Trigger?)

    suspend fun insertRemoteKey(key: RemoteKey?)

    suspend fun deleteRemoteKey(label: String?): RemoteKey?

    fun fetchTransactions(startDate: String?, endDate: String?): PagingSource<Int, Trigger>

    suspend fun getTransactionsFiltered(
        transactions: List<Trigger>,
        reference: String?,
        status: String?,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The label is the status, or empty when status is null, so every null-status call shares
        // one key.
        insertRemoteKey(RemoteKey(status.orEmpty(), nextKey))
        val limit: Int = if (nextKey == null) -1 else pageSize
        // Pages are numbered from 1
        val offset: Int = (page - 1) * pageSize
        // The reference goes in the status position of getTransactionsPage; page 2 with pageSize
        // 15 gives offset 15.
        getTransactionsPage(reference, limit, offset)
        insertTransactions(transactions)
    }
}
