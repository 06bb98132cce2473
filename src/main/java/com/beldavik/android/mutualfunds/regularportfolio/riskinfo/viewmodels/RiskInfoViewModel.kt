/*
 * Keeps the user's risk questionnaire answers and the loaded questions in the SavedStateHandle,
 * and passes requests on to RiskAssessmentRepository. assessRisk sends whatever answers holds at
 * call time, along with the session's refreshToken, so answers must be filled first.
 * getRiskAssessment fetches the risk appetite and reads no stored state.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo.viewmodels

import com.beldavik.android.data.network.models.RiskAnswer
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.RiskAssessmentRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.network.models.RiskQuestionResponse

class RiskInfoViewModel(
    private val customDataSource: UserSessionHelper,
    private val riskAssessmentRepository: RiskAssessmentRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    fun assessRisk(): LiveData<*> {
        return riskAssessmentRepository.submitRiskAssessment(
            answers,
            customDataSource.refreshToken
        )
    }

    fun getRiskAssessment(): LiveData<*> {
        return riskAssessmentRepository.fetchRiskAppetite()
    }

    /**
     * When nothing is stored, the getter returns a new empty map that is not saved, so entries
     * added to it are kept only if the map is assigned back to answers.
     */
    var answers: MutableMap<String, RiskAnswer>
        get() = handle.get<MutableMap<String, RiskAnswer>>("answers") ?: mutableMapOf()
        /**
         * Stored under "answers", the same key the getter reads; both must change together.
         */
        set(value) {
            handle.set("answers", value)
        }

    /**
     * Key "riskQuestion" is read and written here only.
     */
    var riskQuestions: List<RiskQuestionResponse>
        get() = handle.get<List<RiskQuestionResponse>>("riskQuestion") ?: emptyList()
        set(value) {
            handle.set("riskQuestion", value)
        }
}
