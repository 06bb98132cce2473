/*
 * Wraps the pod endpoints of DuoApi and the plan store of PodPlanService behind calls that hand a
 * network lambda and, where needed, a save lambda to the resource helpers. The create and update
 * calls go through networkOnlyResource and write any non-null returned plan into the store as a
 * one-element list via insertPlans. refreshPodPlan pairs a stored plan stream with a fetch of the
 * same pod. The paged list joins a NetworkRemoteMediator with a paging source over the same store:
 * the mediator reads the remote key labelled "pod_plans", fetches pages and replaces stored page
 * ranges.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.DuoApi
import app.data.dao.PodPlanService
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Holds only the API client and the plan store, so each call is built entirely from its own
 * arguments.
 */
class PodPlanRepository(
    private val duoClient: DuoApi,
    private val podPlanDao: PodPlanService
) {

    /**
     * Maps the arguments onto createPod's named parameters: amount becomes periodicAmount, cardId
     * becomes debitCardID, isDefault becomes defaultCard and reference becomes paymentReference.
     * If the response holds no plan, the let skips insertPlans, so nothing is stored.
     */
    fun createPodPlan(
        duoId: String,
        presetId: Int,
        amount: String,
        byDay: Int?,
        frequency: String,
        cardId: String?,
        isDefault: Boolean,
        reference: String?
    ) = networkOnlyResource(
        networkCall = {
            duoClient.createPod(
                id = duoId,
                presetId = presetId,
                periodicAmount = amount,
                byDay = byDay,
                frequency = frequency,
                debitCardID = cardId,
                defaultCard = isDefault,
                paymentReference = reference
            )
        },

        saveResourceCall = { podPlan ->
            podPlan?.let { podPlanDao.insertPlans(listOf(it)) }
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
                    podPlanDao.replacePlansPage(response, offset, itemCount, lastUpdated)
                }
            ),
            pagingSourceFactory = {
                podPlanDao.getPlansPagingSource()
            }
        ).flow

    /**
     * The observed plan comes from the local store, keyed by podId. duoId is used only for the
     * network fetch, and the fetched pod is written back with insertPlans.
     */
    fun refreshPodPlan(
        podId: String,
        duoId: String
    ) =
        networkBoundResource(
            databaseCall = {
                podPlanDao.observePlanById(podId)
            },
            networkCall = {
                duoClient.getPod(podId, duoId = duoId)
            },
            saveResourceCall = {
                podPlanDao.insertPlans(listOf(it))
            }
        )

    /**
     * Returns the stored plan stream with no network fetch, passing planGroupId where
     * refreshPodPlan passes podId.
     */
    fun getPodPlanGroup(planGroupId: String) = podPlanDao.observePlanById(planGroupId)

    /**
     * Only a network lambda is passed, so the fetched presets are never written to the plan store.
     */
    fun fetchIxvaRio() = networkOnlyResource ({
        duoClient.getPodPresets()
    })

    /**
     * Sends an update for an existing pod (planID) of a duo (id) via updatePod. chargeImmediately
     * is false unless the caller passes it. A null response leaves the stored plan unchanged.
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
                    podPlanDao.insertPlans(listOf(plan))
                }
            }
        )

}
