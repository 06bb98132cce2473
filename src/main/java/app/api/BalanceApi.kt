/*
 * Declares one Retrofit GET that fetches a user's balance summary by user id, wrapped in the
 * server's BaseResponse envelope.
 */
package app.api

import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface BalanceApi {
    @GET("users/{id}/balance-summary")
    suspend fun getBalanceSummary(
        @Path("id") id: String
    ): Response<BaseResponse<BalanceSummary>>
}
