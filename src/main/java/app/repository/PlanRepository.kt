/*
 * Wraps plan and rate API calls in networkOnlyResource, each method handing over its request as a
 * lambda. Only createPlan also passes a save step, which writes the returned plan through PlanDao.
 * The other methods pass no save step and only forward their arguments.
 */
package app.repository

import app.api.PlanApi
import app.api.RateApi
import app.data.dao.PlanDao
import app.util.AccountType
import app.util.UserSessionHelper
import com.beldavik.android.data.models.Plan
import resource.networkOnlyResource

/**
 * customDataSource is read only inside createPlan's save step, for its refreshToken.
 */
class PlanRepository(
    private val planClient: PlanApi,
    private val rateClient: RateApi,
    private val plansDao: PlanDao,
    private val customDataSource: UserSessionHelper
) {

    /**
     * All fourteen arguments go to createRegularPlan unchanged and in the same order, so amounts
     * and dates stay strings here.
     */
    fun createPlan(
        planName: String?,
        planDescription: String,
        periodicAmount: String,
        goalAmount: String,
        frequency: String,
        periodicDays: Int?,
        startDate: String,
        withdrawalDate: String,
        isGoal: Boolean,
        autoRollover: Boolean,
        isInterestFree: Boolean,
        email: String?,
        ownerId: String?,
        isLocked: Boolean
    ) =
        networkOnlyResource(
            networkCall = {
                planClient.createRegularPlan(
                    planName,
                    planDescription,
                    periodicAmount,
                    goalAmount,
                    frequency,
                    periodicDays,
                    startDate,
                    withdrawalDate,
                    isGoal,
                    autoRollover,
                    isInterestFree,
                    email,
                    ownerId,
                    isLocked
                )
            },
            saveResourceCall = { plan: Plan? ->
                if (plan != null) {
                    // A null plan from the response skips both DAO calls, so nothing is stored.
                    plansDao.insertPlan(plan)
                    plansDao.getPlan(customDataSource.refreshToken)
                }
            }
        )

    /**
     * Dates, the compounding flag, the frequency and the periodic amount are passed unchanged to
     * calculateFutureValue.
     */
    fun fetchProjection(
        startDate: String,
        endDate: String,
        isCompound: Boolean,
        frequency: String,
        periodicAmount: String
    ) = networkOnlyResource(
        networkCall = {
            rateClient.calculateFutureValue(
                startDate,
                endDate,
                isCompound,
                frequency,
                periodicAmount
            )
        }
    )

    /**
     * Takes no arguments and needs no local state.
     */
    fun fetchRates() = networkOnlyResource(
        networkCall = {
            rateClient.getInterestBreakdown()
        }
    )

    /**
     * transferType is always the string form of AccountType.PLAN, so callers choose only the two
     * ids and the amount.
     */
    fun transferPlan(
        source: String,
        dest: String,
        amount: String
    ) = networkOnlyResource(
        networkCall = {
            planClient.transfer(
                sourceId = source,
                transferType = AccountType.PLAN.toString(),
                amount = amount,
                destinationId = dest,
            )
        }
    )

    /**
     * The card id is the third positional argument of topUp.
     */
    fun fundPlan(
        planID: String,
        amount: String,
        cardID: String
    ) = networkOnlyResource(
        networkCall = {
            planClient.topUp(
                planID,
                amount,
                cardID,
            )
        }
    )

    /**
     * The reference and the auto-debit flag are passed by name, so this call reuses topUp without
     * supplying a card id.
     */
    fun withdrawFromPlan(
        planID: String,
        amount: String,
        reference: String,
        isAutoDebit: Boolean
    ) = networkOnlyResource(
        networkCall = {
            // The card ID keeps its default value here
            planClient.topUp(
                planID,
                amount,
                paymentReference = reference,
                defaultCard = isAutoDebit
            )
        }
    )

    /**
     * Sends the name to validatePlanName and reads nothing from plansDao.
     */
    fun getPlanByName(
        planName: String
    ) = networkOnlyResource(
        networkCall = {
            planClient.validatePlanName(planName)
        }
    )
}
