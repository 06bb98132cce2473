/*
 * Combines the emergency-fund and interest-rate APIs with the emergency-fund DAO and the session
 * helper. Fund reads pass a database query, a network fetch and an insert to networkBoundResource.
 * Fund creation and rate lookup use networkOnlyResource, and creation also rewrites local rows
 * keyed by the session's refresh token.
 */
package app.repository

import app.api.EmergencyFundApi
import app.api.RateApi
import app.data.dao.EmergencyFundDao
import app.util.UserSessionHelper
import resource.networkBoundResource
import resource.networkOnlyResource

class EmergencyFundRepository(
    private val emergencyFundClient: EmergencyFundApi,
    private val rateClient: RateApi,
    private val emergencyFundDao: EmergencyFundDao,
    private val customDataSource: UserSessionHelper
) {
    /**
     * Only the database query uses the email; the network call takes none.
     */
    fun observeFundByEmail(email: String) = networkBoundResource(
        databaseCall = { emergencyFundDao.observeEmergencyFund(email) },
        networkCall = { emergencyFundClient.getEmergencyFund() },
        saveResourceCall = {
            emergencyFundDao.insertEmergencyFund(it)
        }
    )

    /**
     * Reads only the local store by user id and makes no network call.
     */
    fun observeFundById(id: String) = emergencyFundDao.observeEmergencyFundByUserId(id)

    fun saveEmergencyFund(
        monthlyExpense: String,
        monthlySalary: String,
        totalAmount: String?,
        periodicAmount: String,
        frequency: String,
        notify: Boolean,
        planType: String?,
        provider: String?,
        autoSave: Boolean,
        duration: Int?,
        targetReached: Boolean

    ) = networkOnlyResource(
        networkCall = {
            emergencyFundClient.createEmergencyFund(
                monthlyExpense,
                monthlySalary,
                totalAmount,
                periodicAmount,
                frequency,
                notify,
                planType,
                provider,
                autoSave,
                duration,
                targetReached
            )
        },
        saveResourceCall = {
            if (it != null) {
                // Runs only for a non-null server result: the returned fund is inserted first,
                // then rows keyed by the refresh token are deleted, then updated with the
                // submitted expense and salary, in that order.
                emergencyFundDao.insertEmergencyFund(it)
                emergencyFundDao.deleteEmergencyFund(customDataSource.refreshToken)
                emergencyFundDao.updateEmergencyFund(
                    customDataSource.refreshToken,
                    monthlyExpense,
                    monthlySalary
                )
            }

        }
    )

    /**
     * No save lambda is passed, so fetched rates are returned without being stored here.
     */
    fun observeRates(startDate: String, endDate: String) = networkOnlyResource(
        networkCall = { rateClient.getInterestRates(startDate, endDate) },
    )
}
