/*
 * Wraps the plan and rate endpoints and the plan DAO into observable resources for the app's plan
 * screens. Most methods hand lambdas to networkOnlyResource, which takes a network call and
 * sometimes a save step, or to networkBoundResource, which also takes a DAO observation. The paged
 * methods build a Pager whose NetworkRemoteMediator reads a stored remote key, fetches a page and
 * saves it, while the paging source reads from the DAO. The DAO is the shared state: saves made
 * here show up in the DAO queries that other methods observe.
 */
package app.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.PlanApi
import app.api.RateApi
import app.data.dao.PlanDao
import resource.networkBoundResource
import resource.networkOnlyResource
import app.util.AccountType

/**
 * Holds the two API clients and the plan DAO, and keeps no other state; every method builds its
 * result from these three.
 */
class PlanRepository2(
    private val planClient: PlanApi,
    private val rateClient: RateApi,
    private val plansDao: PlanDao
) {

    /**
     * The local row is removed through saveResourceCall rather than directly, so when it goes
     * depends on how networkOnlyResource handles the result of the server delete.
     */
    fun  deletePlan(planToDeleteId : String) =
        networkOnlyResource(
            networkCall = {
                planClient.deletePlan(planToDeleteId)
            },
            saveResourceCall = {
                plansDao.deletePlan(planToDeleteId)
            }
        )

    /**
     * The observed query and the save share the plan id, so a plan stored by insertPlan reaches
     * observers of observePlan(id), including those using observePlanById.
     */
    fun fetchPlan(id: String) =
        networkBoundResource(
            databaseCall = {
                plansDao.observePlan(id)
            },
            networkCall = {
                planClient.getRegularPlan(id)
            },
            saveResourceCall = { plan ->
                plansDao.insertPlan(plan)
            }
        )

    /** The regular savings plans (the first page), from the server. */
    fun fetchRegularPlans() = networkOnlyResource(networkCall = { planClient.getAllRegularPlans(1) })

    /**
     * Reads from the DAO only, with no network call, so it shows whatever the fetch and paging
     * methods have stored.
     */
    fun observePlansByEmail(email: String) =
        plansDao.observePlans(email)

    /**
     * All five arguments go to calculateFutureValue in the same order, so the two signatures must
     * stay aligned; there is no save step, so nothing is cached.
     */
    fun fetchProjectedReturns(
        startDate: String, endDate: String,
        compound: Boolean, frequency: String,
        periodicAmount: String
    ) =
        networkOnlyResource(
            networkCall = {
                rateClient.calculateFutureValue(
                    startDate, endDate, compound,
                    frequency, periodicAmount
                )
            }
        )


    /**
     * There is no save step, so each call goes to the server and the rates are never stored.
     */
    fun fetchRates(startDate: String, endDate: String) =
        networkOnlyResource(
            networkCall = {
                rateClient.getInterestRates(startDate, endDate)
            }
        )

    // The remote mediator takes: the stored page key, a page fetch and a page save
    @ExperimentalPagingApi
    fun observePagedMaturedPlans(email: String) =
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                { plansDao.getRemoteKey("matured_plan") },
                { page -> planClient.getAllRegularPlans(page, true) },
                { plans, page, nextPage, total ->
                    plansDao.insertMaturedPlanPage(plans, page, nextPage, total)
                }
            ),
            pagingSourceFactory = {
                plansDao.getMaturedPlansPagingSource(email)
            }
        ).flow

    /**
     * Uses the same DAO query as fetchPlan's databaseCall, but never triggers a fetch.
     */
    fun observePlanById(id: String) =
        plansDao.observePlan(id)


    /**
     * The remote key "plan" is separate from "matured_plan", so this pager and the matured one
     * keep their own page positions even though both call getAllRegularPlans. This one leaves out
     * the true flag. The paging source filters by email, but the fetch does not.
     */
    @ExperimentalPagingApi
    fun observePagedPlans(email: String) =
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                { plansDao.getRemoteKey("plan") },
                { page -> planClient.getAllRegularPlans(page) },
                { plans, page, nextPage, total ->
                    plansDao.insertPlanPage(plans, page, nextPage, total)
                }
            ),
            pagingSourceFactory = {
                plansDao.getPlansPagingSource(email)
            }
        ).flow

    /**
     * There is no save step, so the summary is not stored.
     */
    fun fetchEarningsSummary(planId: String) =
        networkOnlyResource(networkCall = { planClient.getEarningsSummary(planId) })

    /**
     * The same planId, startDate and endDate go to the observation, the fetch and
     * replaceEarningsInRange, so the observed range matches the range that is saved; changing only
     * one of them would make the observation miss the stored rows.
     */
    fun fetchTransactions(planId: String, startDate: String, endDate: String) =
        networkBoundResource(
            databaseCall = {
                plansDao.observeEarningsInRange(planId, startDate, endDate)
            },
            networkCall = {
                planClient.getPlanReturns(planId, startDate, endDate)
            },
            saveResourceCall = { transacts ->
                plansDao.replaceEarningsInRange(planId, startDate, endDate, transacts)
            }
        )


    /**
     * Observes and saves the report keyed by planId, and refreshes it from getPlanReport.
     */
    fun fetchPlanReport(planId: String) =
        networkBoundResource(
            databaseCall = {
                plansDao.observePlanReport(planId)
            },
            networkCall = {
                planClient.getPlanReport(planId)
            },
            saveResourceCall = { report ->
                plansDao.insertPlanReport(report)
            }
        )

    /**
     * A one-shot suspend read rather than a flow; the nullable planId is passed to getPlan
     * unchanged.
     */
    suspend fun loadPlanSummary(planId: String?) =
        plansDao.getPlan(planId)

    /**
     * The remote key includes the plan id, for example "transactions_A1" for plan "A1", so each
     * plan keeps its own page position. planId also scopes the page insert and the paging source.
     */
    @ExperimentalPagingApi
    fun observeTransactions(planId: String) =
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                { plansDao.getRemoteKey("transactions_$planId") },
                { page -> planClient.getPlanTransactions(planId, page) },
                { transactions, page, nextPage, total ->
                    plansDao.insertTransactionPage(planId, transactions, page, nextPage, total)
                }
            ),
            pagingSourceFactory = {
                plansDao.getTransactionsPagingSource(planId)
            }
        ).flow


    /**
     * The DAO side is keyed by planId and txnId, while the fetch uses only reference, so the
     * reference must belong to that transaction for the saved row to reach this observation.
     */
    fun updateTransaction(planId: String, txnId: String, reference: String) =
        networkBoundResource(
            databaseCall = {
                plansDao.observeTransaction(planId, txnId)
            },
            networkCall = {
                planClient.getTransactionByReference(reference)
            },
            saveResourceCall = { txn ->
                plansDao.insertTransaction(txn)
            }
        )

    /**
     * Transfers from stashId to planId, using the string form of AccountType.PLAN as the account
     * type; it has the same call shape as transferBetweenPlans.
     */
    fun depositToPlan(stashId: String, planId: String, amount: String) =
        networkOnlyResource(
            networkCall = {
                planClient.transfer(
                    stashId, AccountType.PLAN.toString(),
                    amount, planId
                )
            }
        )

    /**
     * Forwards to generateStatement with no save step, so the statement is never stored.
     */
    fun fetchPlanRange(planId: String, startDate: String, endDate: String) =
        networkOnlyResource(
            networkCall = {
                planClient.generateStatement(planId, startDate, endDate)
            }
        )

    /**
     * Calls rolloverPlan with the nullable value; a null response is skipped, and otherwise the
     * returned plan replaces the stored one through insertPlan.
     */
    fun updatePlan(
        planID: String,
        value: String?
    )= networkOnlyResource(
        networkCall = {
            planClient.rolloverPlan(planID, value)
        },
        saveResourceCall = { plan ->
            if (plan != null) {
                plansDao.insertPlan(plan)
            }
        }
    )

    /**
     * Calls topUp positionally with the card id; nothing is saved locally.
     */
    fun fundPlan(planID: String, amount: String, cardID: String) =
        networkOnlyResource(
            networkCall = {
                planClient.topUp(planID, amount, cardID)
            }
        )

    /**
     * Both the source and the destination are plan ids, and the account type is always the string
     * form of AccountType.PLAN.
     */
    fun transferBetweenPlans(sourceId: String, destinationId: String, amount: String) =
        networkOnlyResource(
            networkCall = {
                planClient.transfer(
                    sourceId, AccountType.PLAN.toString(),
                    amount, destinationId
                )
            }
        )

    /**
     * The reference and default flag are passed by name, so the card id takes its default.
     * default goes through as defaultCard.
     */
    fun withdrawFromPlan(
        planID: String,
        amount: String,
        reference: String, default: Boolean
    ) = networkOnlyResource(
        networkCall = {
            planClient.topUp(
                planID,
                amount,
                paymentReference = reference,
                defaultCard = default
            )
        }
    )

    /**
     * koboAmount goes to transfer as given, with no conversion here. maturityDate and
     * isRollover (as automation) are passed by name.
     */
    fun rolloverPlan(
        sourcePlanID: String,
        destinationPlanID: String,
        koboAmount: String,
        maturityDate: String,
        isRollover: Boolean
    ) = networkOnlyResource(
        networkCall = {
            planClient.transfer(
                sourcePlanID, AccountType.PLAN.toString(),
                koboAmount, destinationPlanID,
                maturityDate = maturityDate,
                automation = isRollover
            )
        }
    )

    /**
     * All eight arguments go positionally to updateRegularPlan, so their order must match that
     * call. A non-null result is stored through insertPlan, which makes it visible to observePlan.
     */
    fun createPlan(
        planID: String,
        planName: String,
        status: String,
        frequency: String,
        term: Int?,
        periodicAmount: String,
        currency: String?,
        target: String
    ) =
        networkOnlyResource(
            networkCall = {
                planClient.updateRegularPlan(
                    planID, planName, status, frequency,
                    term, periodicAmount, currency, target
                )
            },
            saveResourceCall = { result ->
                if (result != null) {
                    plansDao.insertPlan(result)
                }
            }
        )


    /**
     * There is no save step, so the withdrawals are fetched on each call and never stored.
     */
    fun fetchPlanWithdrawals(planId: String) = networkOnlyResource({ planClient.getPlanWithdrawals(planId) })
}
