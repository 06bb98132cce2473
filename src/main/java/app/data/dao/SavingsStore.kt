package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface SavingsStore {
    suspend fun insertSavings(savings: List<Any>)
    /**
     * Writes the remote key under "member_savings_<goalId>_<cursor>" before loading and inserting,
     * so each goal and cursor pair has its own key.
     */
    suspend fun refreshMemberSavings(goalId: String, cursor: String, goal: List<Any>, oldPage: Int, cursorValue: Int?, newTag: Int) {
        insertRemoteKey(RemoteKey("member_savings_${goalId}_$cursor", cursorValue))
        // A null cursorValue gives -1, otherwise newTag. Example: oldPage 3, newTag 20 gives
        // offset 20, limit 40; oldPage 1 gives limit 0.
        val offset = if (cursorValue == null) -1 else newTag
        val limit = newTag * (oldPage - 1)
        loadMemberSavings(goalId, cursor, offset, limit)
        insertSavings(goal)
    }
    fun pagedSavings(goalId: String, cursor: String): PagingSource<Int, Any>
    suspend fun refreshGroupSavings(goalId: String, cursor: List<Any>, oldPage: Int, cursorValue: Int?, newTag: Int) {
        insertRemoteKey(RemoteKey("members_$goalId", cursorValue))
        val offset = if (cursorValue == null) -1 else newTag
        val limit = (oldPage - 1) * newTag
        loadGroupSavings(goalId, offset, limit)
        insertAll(cursor)
    }
    fun observeSavingsByKey(goalId: String): LiveData<List<Any>>
    fun observeSavingsCount(goalId: String, cursor: String): LiveData<Int>
    /**
     * Deleting first keeps the delete from removing rows this call just inserted.
     */
    suspend fun replaceSavings(goalId: String, cursor: List<Any>) {
        deleteByKey(goalId)
        insertAll(cursor)
    }
    suspend fun insertAll(cursor: List<Any>)
    suspend fun deleteSavings(goalId: String, cursor: String)
    suspend fun insertRemoteKey(remoteKey: RemoteKey)
    suspend fun loadMemberSavings(goalId: String, cursor: String, offset: Int, limit: Int)
    suspend fun loadGroupSavings(goalId: String, offset: Int, limit: Int)
    suspend fun deleteByKey(goalId: String)
    fun pagedSavingsByName(goalId: String): PagingSource<Int, Any>
    suspend fun deleteRemoteKeys(label: String): RemoteKey?
}
