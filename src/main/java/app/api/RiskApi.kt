/*
 * Declares the Retrofit calls for risk: fetching the assessment questions, posting answers to get
 * a risk appetite back, and reading the user's stored appetite.
 */
package app.api

import com.beldavik.android.data.models.RiskAppetite
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.RiskAnswer
import com.beldavik.android.data.network.models.RiskQuestionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RiskApi {
    @GET("misc/risk/public/assessment")
    suspend fun getRiskAssessment(): Response<BaseResponse<List<RiskQuestionResponse>>>

    /**
     * The answer map is serialized as the request body by the configured converter, not
     * form-encoded.
     */
    @POST("misc/risk/public/assessment/")
    suspend fun submitRiskAssessment(
        @Body answers: Map<String, RiskAnswer>
    ): Response<BaseResponse<RiskAppetite>>

    @GET("misc/risk/users/appetite")
    suspend fun getRiskAppetite(): Response<BaseResponse<RiskAppetite>>
}
