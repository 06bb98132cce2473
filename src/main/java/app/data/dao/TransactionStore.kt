/*
 * Declares storage for transactions tied to a goal id, read through paging and LiveData views.
 * Both default methods stamp each transaction's stashId with goalId before inserting.
 * fetchStashedTransactions first records a remote key and runs the page load with derived numbers.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.models.Transaction
import androidx.paging.PagingSource

interface TransactionStore {
    fun observeTransactionCount(goalId: String, txnType: String): LiveData<Transaction>
    suspend fun loadTransactionsPage(goalId: String, offset: Int, limit: Int)
    fun pagedTransactions(goalId: String, txnType: String): PagingSource<Int, Transaction>
    suspend fun insertTransactions(goal: List<Transaction>)
    suspend fun fetchStashedTransactions(goal: List<Transaction>, goalId: String, oldPage: Int, cursor: Int?, newTag: Int) {
        insertRemoteKey(RemoteKey("stash_transactions_$goalId", cursor))
        // A null cursor gives -1. Example: oldPage 2 and newTag 15 pass 15 and 15.
        val offset = if (cursor == null) -1 else newTag
        val limit = (oldPage - 1) * newTag
        loadTransactionsPage(goalId, offset, limit)
        // Assigns stashId on the caller's objects in place, so the passed list is changed after
        // the call. This must happen before insertTransactions so the stored rows carry goalId.
        for (item in goal) { item.stashId = goalId }
        insertTransactions(goal)
    }
    /**
     * Does the same stamping without touching remote keys or calling loadTransactionsPage.
     */
    suspend fun stashTransactions(goal: List<Transaction>, goalId: String) {
        for (item in goal) { item.stashId = goalId }
        insertTransactions(goal)
    }
    suspend fun insertRemoteKey(remoteKey: RemoteKey)
    suspend fun deleteRemoteKeys(label: String): RemoteKey?
    fun observeTransactions(goalId: String, cursor: String): LiveData<List<Transaction>>
}
