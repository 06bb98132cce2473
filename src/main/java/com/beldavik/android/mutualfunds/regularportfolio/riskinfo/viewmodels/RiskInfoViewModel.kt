package com.beldavik.android.mutualfunds.regularportfolio.riskinfo.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.RiskAssessmentRepository
import app.util.UserSessionHelper

class RiskInfoViewModel(
    private val customDataSource: UserSessionHelper,
    private val riskAssessmentRepository: RiskAssessmentRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    fun assessRisk(): LiveData<Any> {
        return riskAssessmentRepository.submitRiskAssessment(
            getAnswers(),
            customDataSource.getRefreshToken()
        )
    }

    fun getRiskAssessment(): LiveData<Any> {
        return riskAssessmentRepository.fetchRiskAppetite()
    }

    /**
     * With nothing saved this yields an empty map, so assessRisk can still submit before any
     * answer is set.
     */
    fun getAnswers(): Map<*, *> = handle.get<Map<*, *>>("answers") ?: mutableMapOf<Any, Any>()

    fun getRiskQuestions(): List<*> = handle.get<List<*>>("riskQuestion") ?: emptyList<Any>()

    /**
     * Stored under "answers", the same key getAnswers reads; both must change together.
     */
    fun setAnswers(value: Map<*, *>) {
        handle.set("answers", value)
    }

    /**
     * Key "riskQuestion" must match getRiskQuestions.
     */
    fun setRiskQuestions(value: List<*>) {
        handle.set("riskQuestion", value)
    }
}
