/*
 * Connects the trigger API to two local DAOs. Most operations are built by passing a database
 * lambda, a network lambda and an optional save lambda to networkBoundResource or
 * networkOnlyResource. Two methods instead return Paging flows that are fed by
 * NetworkRemoteMediator. In most save paths, a trigger's planId and circleId have their dashes
 * removed before userTriggerDao stores it, and removeUserTrigger strips dashes from its id the
 * same way.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.TriggerApi
import app.data.dao.TransactionPagingDao
import app.data.dao.UserTriggerDao
import com.beldavik.android.data.models.Trigger
import kotlinx.coroutines.flow.Flow
import resource.networkBoundResource
import resource.networkOnlyResource

class TriggerRepository(
    val triggerService: TriggerApi,
    private val triggerDao: TransactionPagingDao,
    private val userTriggerDao: UserTriggerDao
) {

    /**
     * Pairs the triggerDao.observeTransactions observation with getTriggerSources. The fetched
     * result is handed to triggerDao.deleteTransactions as the save step.
     */
    fun refreshTriggers() = networkBoundResource(
        databaseCall = {
            triggerDao.observeTransactions()
        },
        networkCall = {
            triggerService.getTriggerSources()
        },
        saveResourceCall = {
            triggerDao.deleteTransactions(it)
        }
    )

    fun observeTrigger(triggerId: String) = networkBoundResource(
        databaseCall = {
            triggerDao.observeTransactionsByReference(triggerId)
        },
        networkCall = {
            triggerService.getTrigger(triggerId)
        },
        saveResourceCall = {
            triggerDao.insertTrigger(it)
        }
    )

    /**
     * Always requests page 1. The ?.let means a null response saves nothing. The ids are stored as
     * returned, without the dash stripping used by the other save paths.
     */
    fun refreshUserTriggers() = networkOnlyResource(
        networkCall = {
            triggerService.getTriggerConnections(1)
        },
        saveResourceCall = {
            it?.let { userTriggerDao.saveTriggers(it) }
        }
    )

    /**
     * Delegates straight to userTriggerDao.clearTriggers, with no network call.
     */
    suspend fun loadUserTriggers() = userTriggerDao.clearTriggers()

    /**
     * The save step normalizes both ids null-safely: "a-b-c" becomes "abc", and a null value stays
     * null.
     */
    fun observeUserTrigger(triggerId: String) = networkBoundResource(
        databaseCall = {
            userTriggerDao.observeTriggerCount(triggerId)
        },
        networkCall = {
            triggerService.getTriggerConnection(triggerId)
        },
        saveResourceCall = { trigger ->
            trigger.planId = trigger.planId?.replace("-", "")
            trigger.circleId = trigger.circleId?.replace("-", "")
            userTriggerDao.insertTrigger(trigger)
        }
    )

    /**
     * Strips dashes so the id matches the stored form. A null id passes through as null.
     */
    suspend fun removeUserTrigger(id: String?) = userTriggerDao.getRemoteKeyById(id?.replace("-", ""))

    /**
     * Reads only from triggerDao. triggerId may be null and is passed on unchanged.
     */
    fun observeLocalTrigger(triggerId: String?) = triggerDao.observeTransactionsByReference(triggerId)

    /**
     * Pages of 20 come from the DAO paging source for planId, while the mediator fetches numbered
     * API pages. pageKeyCall deletes the key "user_triggers_<planId>", which is "user_triggers_p1"
     * for planId "p1".
     */
    fun getPagedPlanTriggers(planId: String) = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { userTriggerDao.triggersPagingSource(planId) },
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = {
                userTriggerDao.deleteTriggers("user_triggers_${planId}")
            },
            networkCall = { page ->
                triggerService.getTriggerConnectionsForPlan(planId, page)
            },
            databaseCall = { triggers, replace, oldPageKey, nextPageKey ->
                triggers.forEach { trigger ->
                    trigger.planId = trigger.planId?.replace("-", "")
                    // Every trigger in the page is normalized before fetchPage writes it, together
                    // with the replace flag and both page keys.
                    trigger.circleId = trigger.circleId?.replace("-", "")
                }
                userTriggerDao.fetchPage(triggers, planId, replace, oldPageKey, nextPageKey)
            }
        )
    ).flow

    /**
     * The network side loads only page 1 of the plan's triggers. The whole list is normalized
     * before saveTriggers.
     */
    fun observePlanTriggers(planId: String) = networkBoundResource(
        databaseCall = {
            userTriggerDao.observeTriggersByPlan(planId)
        },
        networkCall = {
            triggerService.getTriggerConnectionsForPlan(planId, 1)
        },
        saveResourceCall = { triggers ->
            triggers.forEach { trigger ->
                trigger.planId = trigger.planId?.replace("-", "")
                trigger.circleId = trigger.circleId?.replace("-", "")
            }
            userTriggerDao.saveTriggers(triggers)
        }
    )

    fun searchPublicTriggers(search: String, type: String?): Flow<PagingData<Trigger>> {
        // Both values are interpolated as text, so search "run" with a null type gives
        // "public_triggers_run_null". Each search and type pair therefore gets its own key.
        val cacheKey = "public_triggers_${search}_${type}"
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { triggerDao.fetchTransactions(search, type) },
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    triggerDao.deleteRemoteKey(cacheKey)
                },
                networkCall = { page ->
                    triggerService.getPublicTriggers(page, type)
                },
                databaseCall = { triggers, replace, oldPageKey, nextPageKey ->
                    triggerDao.getTransactionsFiltered(triggers, type, cacheKey, replace, oldPageKey, nextPageKey)
                }
            )
        ).flow
    }

    /**
     * No save lambda is given here, so neither DAO is written.
     */
    fun getSourceTriggers(sourceId: String) = networkOnlyResource(
        networkCall = {
            triggerService.getProfileLoginUrl(sourceId)
        }
    )

    /**
     * Like getSourceTriggers, this only calls the API and passes no save step.
     */
    fun getSourceTriggerDetails(sourceId: String) = networkOnlyResource(
        networkCall = {
            triggerService.getTriggerSourceProfiles(sourceId)
        }
    )

    /**
     * A null API response skips the save. Otherwise the returned trigger is normalized and
     * inserted.
     */
    fun createUserTrigger(
        triggerId: String, planId: String,
        cardId: String, amount: String, reference: String?, channels: List<String>
    ) = networkOnlyResource(
        networkCall = {
            triggerService.connectTrigger(
                triggerId, planId, cardId, amount, reference, channels
            )
        },
        saveResourceCall = { trigger ->
            trigger?.let {
                trigger.planId = trigger.planId?.replace("-", "")
                trigger.circleId = trigger.circleId?.replace("-", "")
                userTriggerDao.insertTrigger(trigger)
            }
        }
    )

    /**
     * Sends the new active flag, maxAmount and channels. A non-null response is normalized and
     * inserted the same way as in createUserTrigger.
     */
    fun updateUserTrigger(
        triggerId: String, active: Boolean,
        maxAmount: Double, channels: List<String>
    ) = networkOnlyResource(
        networkCall = {
            triggerService.updateTriggerConnection(triggerId, active, maxAmount, channels)
        },
        saveResourceCall = { trigger ->
            trigger?.let {
                trigger.planId = trigger.planId?.replace("-", "")
                trigger.circleId = trigger.circleId?.replace("-", "")
                userTriggerDao.insertTrigger(trigger)
            }
        }
    )

    /**
     * Calls deleteTriggerConnection for triggerId. Its save step removes the same triggerId from
     * userTriggerDao.
     */
    fun fetchTrigger(triggerId: String) = networkOnlyResource(
        networkCall = {
            triggerService.deleteTriggerConnection(triggerId)
        },
        saveResourceCall = {
            userTriggerDao.deleteTrigger(triggerId)
        }
    )
}
