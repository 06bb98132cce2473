/*
 * Lists and reads Eurobond plans and fixed placements, cancels or stops one by id with a bodyless
 * POST, and pages through either product's transactions. Every call returns its result inside
 * BaseResponse, with the cancel and stop calls returning the plan model as well.
 */
package app.api

import com.beldavik.android.data.models.CoreTransaction
import com.beldavik.android.data.models.EurobondInvestment
import com.beldavik.android.data.models.FixedPlacementInvestment
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Custom investments booked for the user: Eurobond plans and fixed placements.
 */
interface CustomInvestmentService {

    /**
     * The list is not paged; every Eurobond plan comes back in one response.
     */
    @GET("plans/eurobond")
    suspend fun getEurobondPlans(): Response<BaseResponse<List<EurobondInvestment>>>

    @GET("plans/eurobond/{id}")
    suspend fun getEurobondPlan(@Path("id") id: String): Response<BaseResponse<EurobondInvestment>>

    /**
     * POST with no body or fields; the reply is decoded as a EurobondInvestment.
     */
    @POST("plans/eurobond/{id}/cancel")
    suspend fun cancelEurobondPlan(@Path("id") id: String): Response<BaseResponse<EurobondInvestment>>

    /**
     * The list is not paged; every placement comes back in one response.
     */
    @GET("plans/fixed-placement")
    suspend fun getFixedPlacements(): Response<BaseResponse<List<FixedPlacementInvestment>>>

    @GET("plans/fixed-placement/{id}")
    suspend fun getFixedPlacement(@Path("id") id: String): Response<BaseResponse<FixedPlacementInvestment>>

    /**
     * Same bodyless shape as cancelEurobondPlan, for a fixed placement.
     */
    @POST("plans/fixed-placement/{id}/stop")
    suspend fun stopFixedPlacement(@Path("id") id: String): Response<BaseResponse<FixedPlacementInvestment>>

    /** A plan's transactions; product is "eurobond" or "fixed-placement". */
    @GET("plans/{product}/{id}/transactions")
    suspend fun getPlanTransactions(
        @Path("product") product: String,
        @Path("id") id: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<CoreTransaction>>>
}
