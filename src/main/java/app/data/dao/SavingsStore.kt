/*
 * Declares storage for group members and their savings transactions, together with remote paging
 * keys. The default methods replace a page in a fixed order: record a RemoteKey labelled by group
 * (and member), call a delete or load with two derived numbers, then insert. runReplaceMembers
 * skips the key and calls deleteByKey for the group before inserting all members.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.GroupMember
import com.beldavik.android.data.models.GroupSavingTransaction
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface SavingsStore {
    suspend fun insertSavings(entities: List<GroupSavingTransaction>)
    /**
     * Writes the remote key under "member_savings_<groupId>_<memberId>" before loading and inserting,
     * so each group and member pair has its own key.
     */
    suspend fun runReplaceTransactionsPage(groupId: String, memberId: String, transactions: List<GroupSavingTransaction>, nextOffset: Int, prevOffset: Int?, itemsBefore: Int) {
        insertRemoteKey(RemoteKey("member_savings_${groupId}_$memberId", prevOffset))
        // A null prevOffset (next key) gives -1, otherwise itemsBefore (the page size). Example:
        // page 3, page size 20 gives limit 20, offset 40; page 1 gives offset 0.
        val offset = if (prevOffset == null) -1 else itemsBefore
        val limit = itemsBefore * (nextOffset - 1)
        // The first derived value goes to the parameter declared as limit and the second to the
        // one declared as offset.
        deleteMemberTransactions(groupId, memberId, offset, limit)
        insertSavings(transactions)
    }
    fun groupMemberPagedTransactions(groupId: String, employeeId: String): PagingSource<Int, GroupSavingTransaction>
    suspend fun runReplaceMembersPage(groupId: String, members: List<GroupMember>, nextOffset: Int, prevOffset: Int?, itemsBefore: Int) {
        // The label embeds only groupId, so there is one key per group, separate from the
        // per-member transaction keys.
        insertRemoteKey(RemoteKey("members_$groupId", prevOffset))
        val offset = if (prevOffset == null) -1 else itemsBefore
        // Uses the same numbers as the transaction variant. Example: nextOffset 3 and itemsBefore
        // 20 give 20 then 40; a null prevOffset gives -1 then 40.
        val limit = (nextOffset - 1) * itemsBefore
        // loadMoreGroupMembers declares (limit, offset), so the -1 or page size lands in limit.
        loadMoreGroupMembers(groupId, offset, limit)
        insertAll(members)
    }
    fun observeEmployees(groupId: String): LiveData<List<GroupMember>>
    fun getTransactionMeta(groupId: String, employeeId: String): LiveData<GroupMember>
    suspend fun runReplaceMembers(groupId: String, members: List<GroupMember>) {
        // deleteByKey runs before insertAll, so whatever it removes for groupId is gone before the
        // new list is written. No remote key is touched here.
        deleteByKey(groupId)
        insertAll(members)
    }
    suspend fun insertAll(entities: List<GroupMember>)
    suspend fun deleteEmployee(groupId: String, memberId: String)
    suspend fun insertRemoteKey(remoteKey: RemoteKey)
    suspend fun deleteMemberTransactions(groupId: String, memberId: String, limit: Int, offset: Int)
    suspend fun loadMoreGroupMembers(groupId: String, limit: Int, offset: Int)
    suspend fun deleteByKey(groupId: String)
    fun groupPagedSavingsByName(groupId: String): PagingSource<Int, GroupMember>
    suspend fun deleteRemoteKeys(label: String): RemoteKey?
}
