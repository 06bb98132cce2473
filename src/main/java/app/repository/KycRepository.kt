/*
 * Wraps the two KYC calls, fetching questions and submitting answers, in networkOnlyResource
 * without a save step.
 */
package app.repository

import app.api.KycApi
import com.beldavik.android.data.models.KycAnswersRequest
import resource.networkOnlyResource

class KycRepository(private val kycClient: KycApi) {

    fun fetchQuestions() = networkOnlyResource(
        networkCall = { kycClient.getQuestions() }
    )

    fun submitAnswers(request: KycAnswersRequest) = networkOnlyResource(
        networkCall = { kycClient.submitAnswers(request) }
    )
}
