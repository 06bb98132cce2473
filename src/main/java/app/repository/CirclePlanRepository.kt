/*
 * Combines the plan, rate and circle network clients with three local stores into one repository
 * for circle plans, plan groups, balance summaries and rates. One-shot calls go through
 * networkOnlyResource, and some pass a second lambda that writes the returned plan into the local
 * stores. Cached reads go through networkBoundResource, which is given a local observer, a network
 * fetch and a save step. Plan groups and the user's circles are paged with Pager and a
 * NetworkRemoteMediator that fetches numbered pages and hands them to the DAOs. Several writes use
 * the session helper's refreshToken as a key, so that value is shared across plan creation,
 * periodic plans and balance summaries.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.CircleClient
import app.api.PlanApi
import app.api.RateApi
import app.data.dao.CircleBalanceDao
import app.data.dao.CircleDao
import app.data.dao.PlanGroupStore
import app.util.UserSessionHelper
import com.beldavik.android.data.models.PlanGroup
import kotlinx.coroutines.flow.Flow
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Holds no mutable state of its own, so every result is built per call from the injected clients
 * and stores; planClient and rateClient each serve just one method.
 */
class CirclePlanRepository constructor(
    private val planClient: PlanApi,
    private val rateClient: RateApi,
    private val circleClient: CircleClient,
    private val planGroupDao: PlanGroupStore,
    private val circlePlanDao: CircleDao,
    private val circleBalanceSummaryDao: CircleBalanceDao,
    private val customDataSource: UserSessionHelper
) {
    /**
     * Only asks planClient to validate the name; no save lambda is passed, so nothing is written
     * locally.
     */
    fun fetchPlanByName(planName: String) =
        networkOnlyResource(
            { planClient.validatePlanName(planName) }
        )
    fun createCirclePlan(
        name: String,
        amount: String,
        startDate: String,
        ignoreDowntime: Boolean,
        duration: Int,
        description: String,
        priority: String?,
        frequency: String?,
        target: Int?,
        tags: String,
        groupName: String?,
        isSaveForMe: Boolean,
        planId: String?,
        groupType: Int? = null,
        isPublic: Boolean? = null,
        endDate: String? = null,
        paymentDeadline: String? = null
    ) = networkOnlyResource(
        {
            // Passes all seventeen arguments by position, so their order must stay in step with
            // createCirclePlan on CircleClient; groupType, isPublic, endDate and paymentDeadline
            // go through as null when the caller leaves them out.
            circleClient.createCirclePlan(
                name,
                amount,
                startDate,
                ignoreDowntime,
                duration,
                description,
                priority,
                frequency,
                target,
                tags,
                groupName,
                isSaveForMe,
                planId,
                groupType,
                isPublic,
                endDate,
                paymentDeadline
            )
        },
        { plan ->
            if (plan != null) {
                // Runs only for a non-null plan: the plan and its embedded planGroup are both
                // saved, then remote keys stored under the session's refreshToken are deleted.
                circlePlanDao.insertCirclePlan(plan)
                planGroupDao.savePlanGroup(plan.planGroup)
                circlePlanDao.deleteRemoteKeys(customDataSource.refreshToken)
            }
        }
    )

    fun fetchCirclePlan(
        planId: String,
        groupId: String?
    ) = networkOnlyResource(
        { circleClient.fetchCirclePlan(planId, groupId) },
        { plan ->
            if (plan != null) {
                // Caches the fetched plan; groupId may be null and is handed to the client
                // unchanged.
                circlePlanDao.insertCirclePlan(plan)
            }
        }
    )

    fun updateCirclePlan(
        planId: String,
        name: String?,
        start: String?,
        duration: Int?,
        purpose: String?,
        tags: String?
    ) = networkOnlyResource(
        {
            // Every field but planId is nullable and forwarded as is, so how a null field is
            // treated is up to the client.
            circleClient.updateCirclePlan(
                planId,
                name,
                start,
                duration,
                purpose,
                tags
            )
        },
        { plan ->
            if (plan != null) {
                // Stores the plan that the server returns after the update.
                circlePlanDao.insertCirclePlan(plan)
            }
        }
    )

    fun updatePlanGroup(groupId: String, groupName: String, purpose: String?, tags: String?) =
        networkOnlyResource(
            {
                // No save lambda follows, so the returned group is not written to planGroupDao
                // here.
                circleClient.updatePlanGroup(
                    groupId,
                    groupName,
                    purpose,
                    tags
                )
            }
        )


    fun createPeriodicPlan(
        linkCode: String,
        periodicAmount: String,
        start: String?,
        ignoreDowntime: Boolean,
        priority: String?,
        target: Int?,
        planId: String?
    ) = networkOnlyResource(
        {
            // Joins by linkCode with a periodic amount; start, priority, target and planId may be
            // null.
            circleClient.createPeriodicPlan(
                linkCode, periodicAmount, start, ignoreDowntime, priority, target, planId
            )
        },
        { plan ->
            if (plan != null) {
                // Same post-save steps as createCirclePlan without the plan-group write: store the
                // plan, then delete remote keys under the session's refreshToken.
                circlePlanDao.insertCirclePlan(plan)
                circlePlanDao.deleteRemoteKeys(customDataSource.refreshToken)
            }
        }
    )


    /**
     * The local stream is looked up by the same linkCode that is sent to the server, and the
     * fetched group is saved with savePlanGroup.
     */
    fun fetchGroupByCode(linkCode: String) = networkBoundResource(
        { planGroupDao.observePlanGroupsByKey(linkCode) },
        { circleClient.fetchGroupByLinkCode(linkCode) },
        { response -> planGroupDao.savePlanGroup(response) }
    )

    /**
     * The store is queried with the id as a string (42 becomes "42"), while the client takes the
     * Int itself.
     */
    fun fetchPlanGroupById(groupId: Int) = networkBoundResource(
        { planGroupDao.observePlanGroupCount(groupId.toString()) },
        { circleClient.fetchPlanGroupById(groupId) },
        { response -> planGroupDao.insertPlanGroups(response) }
    )

    fun fetchCircleById(id: String) = networkBoundResource(
        { circlePlanDao.observeCircles(id) },
        { circleClient.fetchCirclePlanById(id) },
        { response -> circlePlanDao.insertCirclePlan(response) }
    )
    /**
     * Returns the cached circle plans (group types 0 and 1); the DAO's query is a SELECT.
     */
    suspend fun deleteAll() = circlePlanDao.deleteAllCircles()

    fun fetchCircleBalanceSummary() = networkBoundResource(
        { circleBalanceSummaryDao.getSummaries() },
        { circleClient.fetchCircleBalanceSummary() },
        { response ->
            response.id = customDataSource.refreshToken
            // The response's id is overwritten with the session's refreshToken before it is
            // stored, so the summary row is keyed by that token and not by any id the server sent.
            circleBalanceSummaryDao.updateSummary(response)
        }
    )

    /**
     * Stats are requested by linkCode alone; planId is used only in the follow-up remote-key
     * lookup.
     */
    fun fetchCircleStats(linkCode: String, planId: String) = networkOnlyResource(
        { circleClient.fetchCircleStats(linkCode) },
        { response ->
            circlePlanDao.getCircleRemoteKey(planId)
        }
    )

    /**
     * Reads straight from the DAO with no network call and no resource wrapper.
     */
    suspend fun fetchRemoteKey(planId: String) = circlePlanDao.getRemoteKey(planId)

    /**
     * The rate is fetched through circleClient, not rateClient.
     */
    fun fetchRate(rateId: Int) = networkOnlyResource(
        { circleClient.fetchRate(rateId) }
    )

    /**
     * Builds a new Pager on every call, with 20 items per page; a null query uses the unfiltered
     * plan-group list, and any other query uses a query-scoped list.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun pagedPlanGroups(query: String? = null): Flow<PagingData<PlanGroup>> {
        // The remote-key name comes from the query: null gives "public_plan_groups" and "books"
        // gives "public_plan_groups_books". The paging source, however, reads by
        // query.lowercase(), so "Books" is looked up as "books".
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    // Remote keys are stored per search query
                    val key =
                        "public_plan_groups" + if (query == null) "" else "_$query"
                    planGroupDao.deleteRemoteKeys(key)
                },
                networkCall = { page ->
                    circleClient.fetchPlanGroupsPage(query, page)
                },
                databaseCall = { items, page, nextPage, itemCount ->
                    if (query == null) {
                        planGroupDao.fetchPlanGroups(items, page, nextPage, itemCount)
                    } else {
                        // A search writes its pages through fetchPlanGroupItems with the query,
                        // matching the query-scoped paging source below. An empty string is not
                        // null, so it also takes this branch.
                        planGroupDao.fetchPlanGroupItems(query, items, page, nextPage, itemCount)
                    }
                }
            ),
            pagingSourceFactory = {
                if (query == null) planGroupDao.pagedPlanGroups()
                else planGroupDao.pagedPlanGroupsByKey(query.lowercase())
            }
        ).flow
    }

    fun fetchAllPlanGroups() = networkBoundResource(
        { planGroupDao.observeAllPlanGroups() },
        { circleClient.fetchAllPlanGroups() },
        { response ->
            planGroupDao.clearPlanGroups()
            planGroupDao.deletePlanGroups(response)
        }
    )

    fun fetchCircleExperience(groupId: String) = networkOnlyResource({ circleClient.fetchCircleExperience(groupId) })

    fun fetchDonationPlan(groupId: String) = networkOnlyResource({ circleClient.fetchDonationPlan(groupId) })

    fun fetchExperiencePlan(groupId: String, startDate: String) =
        networkOnlyResource({ circleClient.fetchExperiencePlan(groupId, startDate) })

    /**
     * All six donation fields are forwarded by position; message, stashId and cardId may be null.
     */
    fun donate(groupId: String, amount: String, message: String?, isAnonymous: Boolean, stashId: String?, cardId: String?) =
        networkOnlyResource({ circleClient.donate(groupId, amount, message, isAnonymous, stashId, cardId) })

    /** The user's circle plans (the first page), each with its plan group. */
    fun fetchUserCircles() = networkOnlyResource({ circleClient.fetchUserCircles(1) })

    fun fetchCircleTags() = networkOnlyResource({ circleClient.fetchCircleTags() })

    /**
     * The only call that uses rateClient; both dates are passed on as plain strings.
     */
    fun fetchInterestRates(startDate: String, endDate: String) = networkOnlyResource(
        { rateClient.getInterestRates(startDate, endDate) }
    )

    /**
     * Reads local data only; no network call is made.
     */
    fun observeCircleList(id: String) =
        planGroupDao.observePlanGroupsFor(id)

    /**
     * The same local circle stream that fetchCircleById observes, but with no fetch.
     */
    fun observeCircleStats(id: String) = circlePlanDao.observeCircles(id)

    /**
     * email is used only by the paging source to select rows. The mediator fetches the user's
     * circles by page number, stores them with refreshCircles, and its pageKeyCall deletes circles
     * under the "user_circles" key.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun observeCircles(email: String) = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { circlePlanDao.deleteCircles("user_circles") },
            networkCall = { page ->
                circleClient.fetchUserCircles(page)
            },
            databaseCall = { items, page, nextPage, itemCount ->
                circlePlanDao.refreshCircles(
                    items,
                    page,
                    nextPage,
                    itemCount
                )
            }
        ),
        pagingSourceFactory = { circlePlanDao.pagingSource(email) }
    ).flow

    /**
     * Removes only the local copy of the plan; no server call is made here.
     */
    suspend fun deletePlan(planId: String) = circlePlanDao.deleteCirclePlan(planId)
}
