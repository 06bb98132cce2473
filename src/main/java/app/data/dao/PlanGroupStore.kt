/*
 * Declares storage operations for plan groups, their savings transactions and remote paging keys,
 * mostly as abstract members for an implementing class to supply. The three default refresh
 * methods share one sequence: store a RemoteKey under a label, run a load call with two numbers
 * derived from the page and page size, then insert the new rows. Reads come back as PagingSource
 * or LiveData views.
 */
package app.data.dao

import com.beldavik.android.data.models.GroupSavingTransaction
import com.beldavik.android.data.models.GrowthCircle
import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface PlanGroupStore {
    suspend fun savePlanGroup(planGroup: PlanGroup)
    suspend fun loadPlanGroupSavings(goalId: String, offset: Int, limit: Int)
    suspend fun clearPlanGroups()
    fun pagedPlanGroups(): PagingSource<Int, PlanGroup>
    fun observeAllPlanGroups(): LiveData<List<GrowthCircle>>
    suspend fun insertRemoteKey(remoteKey: RemoteKey)
    suspend fun loadPlanGroupPage(offset: Int, limit: Int)
    fun pagedPlanGroupsByKey(goalId: String): PagingSource<Int, PlanGroup>
    /**
     * Uses one fixed label for every call, unlike the per-goal and per-name variants below, and
     * inserts through insertPlanGroups.
     */
    suspend fun refreshPublicPlanGroups(planGroups: List<PlanGroup>, oldPage: Int, cursor: Int?, newTag: Int) {
        insertRemoteKey(RemoteKey("public_plan_groups", cursor))
        // A null cursor sends -1 as the first argument, otherwise the page size. Example: oldPage
        // 3 and newTag 20 give 20 and 40, while oldPage 1 always gives a second argument of 0.
        val offset = if (cursor == null) -1 else newTag
        val limit = (oldPage - 1) * newTag
        loadPlanGroupPage(offset, limit)
        insertPlanGroups(planGroups)
    }
    /**
     * Inserts through insertSavingsTransactions, while both public refreshes use insertPlanGroups.
     */
    suspend fun refreshGroupSavings(goalId: String, planGroups: List<GroupSavingTransaction>, oldPage: Int, cursor: Int?, newTag: Int) {
        // The label embeds goalId, so each goal keeps its own key.
        insertRemoteKey(RemoteKey("group_savings_$goalId", cursor))
        val offset = if (cursor == null) -1 else newTag
        val limit = (oldPage - 1) * newTag
        // Gets the same derived pair as the public refresh, plus goalId.
        loadPlanGroupSavings(goalId, offset, limit)
        insertSavingsTransactions(planGroups)
    }
    suspend fun deleteRemoteKeys(label: String): RemoteKey?
    suspend fun insertPlanGroups(planGroups: List<PlanGroup>)
    suspend fun deletePlanGroups(planGroups: List<GrowthCircle>)
    suspend fun insertSavingsTransactions(planGroups: List<GroupSavingTransaction>)
    fun observePlanGroupsByKey(goalId: String): LiveData<PlanGroup>
    suspend fun refreshPublicPlanGroupsFor(groupName: String, planGroups: List<PlanGroup>, oldPage: Int, cursor: Int?, newTag: Int) {
        // The label embeds groupName, so each name keeps its own key.
        insertRemoteKey(RemoteKey("public_plan_groups_$groupName", cursor))
        val offset = if (cursor == null) -1 else newTag
        val limit = (oldPage - 1) * newTag
        // The name goes into loadPlanGroupsByName's String parameter, which is declared as
        // planGroups.
        loadPlanGroupsByName(groupName, offset, limit)
        insertPlanGroups(planGroups)
    }
    fun observePlanGroupsFor(goalId: String): LiveData<PlanGroup>
    suspend fun loadPlanGroupsByName(planGroups: String, offset: Int, limit: Int)
    fun observePlanGroupCount(goalId: String): LiveData<List<PlanGroup>>
    fun pagedPlanGroup(goalId: String): PagingSource<Int, GroupSavingTransaction>

    /**
     * Abstract; unlike the refresh defaults, the caller supplies limit, key and offset directly.
     */
    suspend fun fetchPlanGroups(list: List<PlanGroup>, limit: Int, key: Int?, offset: Int)

    suspend fun fetchPlanGroupsFor(string: String, list: List<GroupSavingTransaction>, limit: Int, key: Int?, offset: Int)

    suspend fun fetchPlanGroupItems(key: String, list: List<PlanGroup>, limit: Int, page: Int?, offset: Int)
}
