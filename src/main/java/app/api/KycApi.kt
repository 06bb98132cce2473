package app.api

import com.beldavik.android.data.models.KycAnswersRequest
import com.beldavik.android.data.models.KycCategory
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * KYC (know your customer): the profile questions by category, with the user's answers so far,
 * and the answers sent back.
 */
interface KycApi {

    @GET("misc/kyc/questions")
    suspend fun getQuestions(): Response<BaseResponse<List<KycCategory>>>

    @POST("misc/kyc/")
    suspend fun submitAnswers(@Body request: KycAnswersRequest): Response<BaseResponse<List<KycCategory>>>
}
