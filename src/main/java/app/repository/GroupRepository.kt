package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import models.Member
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.CircleClient
import app.data.dao.PlanGroupStore
import app.data.dao.SavingsStore
import com.beldavik.android.data.models.GroupMember
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Handles the retrieval, caching and paging of a group's members and savings.
 *
 * `networkBoundResource`: Fetch remote data -> Save to local DB -> Return local data as [LiveData].
 * `NetworkRemoteMediator`: Fetch remote data -> Save to local DB (used by the Paging 3 library).
 */
class GroupRepository(
    private val circleService: CircleClient,
    private val groupMemberDao: SavingsStore,
    private val planGroupDao: PlanGroupStore
) {
    /**
     * No local store is passed here, so the group is not cached by this call.
     */
    fun observeGroup(groupId: String) = networkOnlyResource(
        networkCall = { circleService.fetchCircle(groupId) }
    )

    /**
     * Each pager has its own remote-key name, here "group_savings_" plus the group ID. A reset
     * therefore clears only this group's paging keys. The UI reads pages from the local database,
     * and the mediator writes fetched pages into it.
     */
    fun observeGroupSavings(groupID: String) = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { planGroupDao.deleteRemoteKeys("group_savings_${groupID}") },
            networkCall = { page -> circleService.fetchGroupSavings(groupID, page) },
            databaseCall = { dtoList, page, nextKey, reset ->
                planGroupDao.fetchPlanGroupsFor(groupID, dtoList, page, nextKey, reset)
            }
        ),
        pagingSourceFactory = { planGroupDao.pagedPlanGroup(groupID) }
    ).flow

    /**
     * Fetches the savings of a single member of a plan group page by page,
     * saves them to the local database and returns them through a paging source.
     */
    fun observeMemberSavings(planGroupID: String, memberID: String) = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { groupMemberDao.deleteRemoteKeys("member_savings_${planGroupID}_${memberID}") },
            networkCall = { page -> circleService.fetchMemberSavings(planGroupID, memberID, page) },
            databaseCall = { dtoList, page, nextKey, reset ->
                groupMemberDao.runReplaceTransactionsPage(planGroupID, memberID, dtoList, page, nextKey, reset)
            }
        ),
        pagingSourceFactory = { groupMemberDao.groupMemberPagedTransactions(planGroupID, memberID) }
    ).flow

    /**
     * This reads only the local database and triggers no network fetch. Because syncMember deletes
     * this member's stored row, the value changes after a sync.
     */
    fun getMemberLiveData(groupID: String, memberID: String): LiveData<GroupMember> {
        return groupMemberDao.getTransactionMeta(groupID, memberID)
    }

    /**
     * Given a group ID, this method will fetch the group's first page of members and save them to the local database.
     * Then return them as [LiveData].
     */
    fun observeGroupMembers(groupId: String) = networkBoundResource(
        databaseCall = { groupMemberDao.observeEmployees(groupId) },
        networkCall = { circleService.fetchMembers(groupId, 1) },
        saveResourceCall = { dtoList -> groupMemberDao.runReplaceMembers(groupId, dtoList) }
    )

    /**
     * This uses the same fetchMembers endpoint that observeGroupMembers calls for page 1, and
     * writes through the same groupMemberDao. Its key prefix "members_" must stay distinct from
     * "member_savings_" in that store, or one reset would clear the other's keys.
     */
    fun observePagedMembers(groupId: String) = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { groupMemberDao.deleteRemoteKeys("members_${groupId}") },
            networkCall = { page -> circleService.fetchMembers(groupId, page) },
            databaseCall = { dtoList, page, nextKey, reset ->
                groupMemberDao.runReplaceMembersPage(groupId, dtoList, page, nextKey, reset)
            }
        ),
        pagingSourceFactory = { groupMemberDao.groupPagedSavingsByName(groupId) }
    ).flow

    /**
     * Fetches the member from the network only, without caching the result locally;
     * once the data is fetched, the member's stored row is deleted.
     */
    fun syncMember(groupID: String, memberID: String) = networkOnlyResource(
        networkCall = { circleService.fetchMember(groupID, memberID) },
        saveResourceCall = { groupMemberDao.deleteEmployee(groupID, memberID) }
    )

    // A travel experience or donation circle as GroupViewModel reads it.

    fun fetchPlanGroup(groupId: String) = networkOnlyResource({ circleService.fetchCircleExperience(groupId) })

    fun fetchAllMembers(groupId: String) = networkOnlyResource({ circleService.fetchAllMembers(groupId) })

    fun getPlanGroupWithdrawal(groupId: String) = networkOnlyResource({ circleService.fetchGroupWithdrawals(groupId) })

    fun fetchGroupSettings(groupId: String) = networkOnlyResource({ circleService.fetchGroupSettings(groupId) })

    fun fetchPlanGroupDetails(groupId: String, planId: String?) =
        networkOnlyResource({ circleService.fetchGroupDetails(groupId, planId) })

    fun fetchPlanGroupDetailsSummary(groupId: String, planId: String?) =
        networkOnlyResource({ circleService.fetchGroupSummary(groupId, planId) })

    fun fetchPlanGroupMemberDetails(groupId: String, userId: String) =
        networkOnlyResource({ circleService.fetchMemberDetails(groupId, userId) })

    fun fetchPlanGroupMemberProfile(groupId: String, memberId: String) =
        networkOnlyResource({ circleService.fetchMemberProfile(groupId, memberId) })

    /** The member as last loaded; nothing until the load ends. */
    fun fetchPlanGroupMemberAccount(groupId: String, memberId: String): LiveData<Member?> =
        fetchPlanGroupMemberProfile(groupId, memberId).map { it.data }

    fun fetchPlanGroupMemberTransactions(groupId: String, memberId: String) =
        networkOnlyResource({ circleService.fetchMemberRecords(groupId, memberId) })

    fun fetchPlanGroupAccountDetails(groupId: String, bankId: String) =
        networkOnlyResource({ circleService.fetchGroupAccount(groupId, bankId) })
}
