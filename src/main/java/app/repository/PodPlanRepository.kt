package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.DuoApi
import app.data.dao.PodPlanService
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Pairs DuoApi calls with the local PodPlanService.
 */
class PodPlanRepository(
    private val duoClient: DuoApi,
    private val podPlanDao: PodPlanService
) {

    /**
     * A null response from createPod skips the local write, so nothing is stored for a failed or
     * empty reply.
     */
    fun createPodPlan(
        duoId: String,
        planPeriod: Int,
        periodicAmount: String,
        dayOfMonth: Int?,
        frequency: String,
        label: String?,
        autoSave: Boolean,
        currency: String?
    ) = networkOnlyResource(
        networkCall = {
            duoClient.createPod(
                duoId = duoId,
                planPeriod = planPeriod,
                periodicAmount = periodicAmount,
                dayOfMonth = dayOfMonth,
                frequency = frequency,
                label = label,
                autoSave = autoSave,
                currency = currency
            )
        },

        saveResourceCall = { podPlan ->
            podPlan?.let { podPlanDao.insertPlan(it) }
        }
    )


    // A new pager is built on every access.
    val velvaRen
        get() = Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    podPlanDao.getRemoteKeyByLabel("pod_plans")
                },
                networkCall = { page ->
                    duoClient.getPodList(page)
                },
                databaseCall = { response, offset, itemCount, lastUpdated ->
                    podPlanDao.insertPage(response, offset, itemCount, lastUpdated)
                }
            ),
            pagingSourceFactory = {
                podPlanDao.getPagingSource()
            }
        ).flow

    /**
     * The observed plan comes from the local store, keyed by podId. duoId is used only for the
     * network fetch, and the fetched pod is written back with savePlan.
     */
    fun refreshPodPlan(
        podId: String,
        duoId: String
    ) =
        networkBoundResource(
            databaseCall = {
                podPlanDao.observePlan(podId)
            },
            networkCall = {
                duoClient.getPod(podId, duoId = duoId)
            },
            saveResourceCall = {
                podPlanDao.insertPlan(it)
            }
        )

    /**
     * Reads only the local store, with no network call.
     */
    fun getPodPlanGroup(planGroupId: String) = podPlanDao.observePlan(planGroupId)

    /**
     * The presets are returned as fetched and never written to the local store.
     */
    fun fetchIxvaRio() = networkOnlyResource ({
        duoClient.getPodPresets()
    })

    /**
     * Sends an update for an existing podId via updatePod. isActive is false unless the caller
     * passes it. A null response leaves the stored plan unchanged.
     */
    fun createPodPlanWithFrequency(
        planID: String,
        id: String,
        status: String,
        amount: String,
        byDay: Int?,
        frequency: String,
        targetAmount: String?,
        targetPlatformCardId: String?,
        isDefault: Boolean,
        reference: String?,
        chargeImmediately: Boolean = false
    ) =
        networkOnlyResource(
            networkCall = {
                duoClient.updatePod(
                    planID,
                    id,
                    status,
                    amount,
                    byDay,
                    frequency,
                    targetAmount,
                    targetPlatformCardId,
                    isDefault,
                    reference,
                    chargeImmediately
                )
            },
            saveResourceCall = {
                it?.let { plan ->
                    podPlanDao.insertPlan(plan)
                }
            }
        )

}
