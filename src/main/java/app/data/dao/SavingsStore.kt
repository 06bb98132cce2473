package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.GroupMember
import com.beldavik.android.data.models.GroupSavingTransaction
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface SavingsStore {
    suspend fun insertSavings(savings: List<GroupSavingTransaction>)
    /**
     * Writes the remote key under "member_savings_<goalId>_<cursor>" before loading and inserting,
     * so each goal and cursor pair has its own key.
     */
    suspend fun runReplaceTransactionsPage(goalId: String, cursor: String, goal: List<GroupSavingTransaction>, oldPage: Int, cursorValue: Int?, newTag: Int) {
        insertRemoteKey(RemoteKey("member_savings_${goalId}_$cursor", cursorValue))
        // A null cursorValue gives -1, otherwise newTag. Example: oldPage 3, newTag 20 gives
        // offset 20, limit 40; oldPage 1 gives limit 0.
        val offset = if (cursorValue == null) -1 else newTag
        val limit = newTag * (oldPage - 1)
        deleteMemberTransactions(goalId, cursor, offset, limit)
        insertSavings(goal)
    }
    fun groupMemberPagedTransactions(goalId: String, cursor: String): PagingSource<Int, GroupSavingTransaction>
    suspend fun runReplaceMembersPage(goalId: String, cursor: List<GroupMember>, oldPage: Int, cursorValue: Int?, newTag: Int) {
        insertRemoteKey(RemoteKey("members_$goalId", cursorValue))
        val offset = if (cursorValue == null) -1 else newTag
        val limit = (oldPage - 1) * newTag
        loadMoreGroupMembers(goalId, offset, limit)
        insertAll(cursor)
    }
    fun observeEmployees(goalId: String): LiveData<List<GroupMember>>
    fun getTransactionMeta(goalId: String, cursor: String): LiveData<GroupMember>
    /**
     * Deleting first keeps the delete from removing rows this call just inserted.
     */
    suspend fun runReplaceMembers(goalId: String, cursor: List<GroupMember>) {
        deleteByKey(goalId)
        insertAll(cursor)
    }
    suspend fun insertAll(cursor: List<GroupMember>)
    suspend fun deleteEmployee(goalId: String, cursor: String)
    suspend fun insertRemoteKey(remoteKey: RemoteKey)
    suspend fun deleteMemberTransactions(goalId: String, cursor: String, offset: Int, limit: Int)
    suspend fun loadMoreGroupMembers(goalId: String, offset: Int, limit: Int)
    suspend fun deleteByKey(goalId: String)
    fun groupPagedSavingsByName(goalId: String): PagingSource<Int, GroupMember>
    suspend fun deleteRemoteKeys(label: String): RemoteKey?
}
