/*
 * Reads an ambassador's profile and payout history, each looked up by an email passed as a query
 * parameter.
 */
package app.api

import com.beldavik.android.data.network.models.BaseResponse
import models.AmbassadorProfile
import responses.ApiMessage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AmbassadorApi {
    @GET("ambassadors/profile")
    suspend fun getProfile(@Query("email") email: String): Response<BaseResponse<AmbassadorProfile>>

    /**
     * Unlike getProfile, email is nullable here, and a null email leaves the parameter off the
     * request.
     */
    @GET("ambassadors/payouts")
    suspend fun getPayoutHistory(@Query("email") email: String?): Response<BaseResponse<ApiMessage>>
}
