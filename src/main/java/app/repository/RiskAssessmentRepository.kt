/*
 * Connects the risk-appetite API to local tables. submitRiskAssessment sends the answers and, when
 * the result is not null, tags it with the given user id, stores it and updates that user's level
 * from its riskAppetite. getRiskAppetiteById gives networkBoundResource a DAO lookup by id plus a
 * fetch-and-save. fetchRiskAppetite only calls the API.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.RiskApi
import app.data.dao.RiskAppetiteDao
import app.data.dao.UserDao
import com.beldavik.android.data.network.models.RiskAnswer
import resource.networkBoundResource
import resource.networkOnlyResource

class RiskAssessmentRepository(
    private val riskAssessmentDao: RiskAppetiteDao,
    private val userDao: UserDao,
    private val riskAssessmentService: RiskApi
) {

    /**
     * The caller's userID overwrites the result's userId before insert and is also the key used by
     * updateUserLevel.
     */
    fun submitRiskAssessment(map: Map<String, RiskAnswer>, userID: String): LiveData<*> {
        return networkOnlyResource(
            networkCall = {
                riskAssessmentService.submitRiskAssessment(map)
            },
            saveResourceCall = {
                if (it == null) return@networkOnlyResource
                it.userId = userID
                riskAssessmentDao.insert(it)
                userDao.updateUserLevel(userID, it.riskAppetite)
            }
        )
    }

    /**
     * getRiskAppetite takes no id, so the requested id is written as userId on the fetched record
     * before it is inserted.
     */
    fun getRiskAppetiteById(id: String): LiveData<resource.Resource<com.beldavik.android.data.models.RiskAppetite>> {
        return networkBoundResource(
            databaseCall = { riskAssessmentDao.findById(id) },
            networkCall = { riskAssessmentService.getRiskAppetite() },
            saveResourceCall = {
                it.userId = id
                riskAssessmentDao.insert(it) }
        )
    }

    fun fetchRiskAppetite(): LiveData<*> {
        return networkOnlyResource(
            networkCall = {
                riskAssessmentService.getRiskAssessment()
            }
        )
    }
}
