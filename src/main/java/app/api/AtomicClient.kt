/*
 * Declares the USD index calls as suspend Retrofit functions, each returning a Response that wraps
 * a BaseResponse envelope, so an error status does not throw and the caller checks isSuccessful
 * and the body itself. Plan calls key on the plan id in the path, holding calls on the symbol, and
 * the onboarding and list calls take no id at all. Form calls send each value through its string
 * form, so Booleans go as true or false and Ints as decimal text.
 */
package app.api

import com.beldavik.android.data.models.Holding
import com.beldavik.android.data.models.HoldingInfo
import com.beldavik.android.data.models.HoldingStat
import com.beldavik.android.data.models.IndexActivity
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.data.models.Index
import com.beldavik.android.data.network.models.ProjectedSeries
import com.beldavik.android.data.network.models.UsdIndexPerformance
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.UsdIndexAgreement
import com.beldavik.android.data.network.models.UsdIndexOnboardingConstant
import com.beldavik.android.data.network.models.UsdIndexOnboardingResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The USD index portfolio: index plans, the holdings behind them and their market data. Amounts
 * are strings as the app holds them; optional fields left null are dropped. The form names say what
 * the callers pass in each position (by day, card, risk level, investment principle, reference).
 */
interface AtomicClient {

    /**
     * Opens a plan; by_day, card_id, investment_principle and payment_reference may be null and
     * are then left out of the form, while amount, frequency, status, risk_level, asset_code and
     * default_card are always sent.
     */
    @FormUrlEncoded
    @POST("index/plans/")
    suspend fun createInvestmentPlan(
        @Field("amount") amount: String,
        @Field("frequency") frequency: String,
        @Field("by_day") duration: Int?,
        @Field("status") status: String,
        @Field("card_id") startDate: String?,
        @Field("risk_level") day: Int,
        @Field("asset_code") assetCode: String,
        @Field("investment_principle") planName: String?,
        @Field("payment_reference") currency: String?,
        @Field("default_card") autoRenew: Boolean
    ): Response<BaseResponse<IndexInvestment>>

    /**
     * Replaces the plan's settings with a PUT; name, status, frequency, amount and risk_level are
     * non-null, so the caller must supply each of them on every call, and only by_day, card_id and
     * investment_principle may be dropped as null.
     */
    @FormUrlEncoded
    @PUT("index/plans/{id}/")
    suspend fun updatePlan(
        @Path("id") id: String,
        @Field("name") planName: String,
        @Field("status") status: String,
        @Field("frequency") frequency: String,
        @Field("by_day") duration: Int?,
        @Field("amount") amount: String,
        @Field("card_id") startDate: String?,
        @Field("risk_level") day: Int,
        @Field("investment_principle") currency: String?
    ): Response<BaseResponse<IndexInvestment>>

    /**
     * Reads one plan by id, decoded as the same IndexInvestment that createInvestmentPlan and
     * updatePlan return.
     */
    @GET("index/plans/{id}")
    suspend fun fetchIndexInvestment(@Path("id") id: String): Response<BaseResponse<IndexInvestment>>

    /**
     * page and statuses default to null and are then dropped; a non-empty statuses list adds one
     * status parameter per entry, so listOf("a", "b") gives status=a&status=b.
     */
    @GET("index/plans/{id}/activities")
    suspend fun fetchActivities(
        @Path("id") id: String,
        @Query("page") page: Int? = null,
        @Query("status") statuses: List<String>? = null
    ): Response<BaseResponse<List<IndexActivity>>>

    /**
     * The plan's transactions come back as Holding entries, in one unpaged list.
     */
    @GET("index/plans/{id}/transactions")
    suspend fun fetchTransaction(@Path("id") id: String): Response<BaseResponse<List<Holding>>>

    /**
     * Takes the same period query as fetchPerformance, but is keyed by plan id rather than by
     * holding symbol.
     */
    @GET("index/plans/{id}/history")
    suspend fun fetchPlanHistory(
        @Path("id") planId: String,
        @Query("period") period: String
    ): Response<BaseResponse<List<UsdIndexPerformance>>>

    /**
     * The amount is posted as a string in the amount field; the body type is Any, so the data part
     * is left as whatever the converter produces.
     */
    @FormUrlEncoded
    @POST("index/plans/{id}/buy/")
    suspend fun buyWithKobo(
        @Path("id") id: String,
        @Field("amount") koboAmount: String
    ): Response<BaseResponse<Any>>

    /**
     * Returns the whole HoldingStat list from index/stats, with no paging parameter.
     */
    @GET("index/stats")
    suspend fun getPlans(): Response<BaseResponse<List<HoldingStat>>>

    /**
     * Returns every holding in one unpaged list.
     */
    @GET("index/holdings")
    suspend fun getHoldings(): Response<BaseResponse<List<Holding>>>

    /**
     * The symbol goes into the path; fetchHoldingStat and fetchPerformance build on the same
     * holdings/{symbol} path.
     */
    @GET("index/holdings/{symbol}")
    suspend fun fetchHoldingInfo(@Path("symbol") symbol: String): Response<BaseResponse<HoldingInfo>>

    @GET("index/holdings/{symbol}/stat")
    suspend fun fetchHoldingStat(@Path("symbol") symbol: String): Response<BaseResponse<HoldingStat>>

    /**
     * The result type is named in full because only the Performance model from the network models
     * package is meant here.
     */
    @GET("index/holdings/{symbol}/performance")
    suspend fun fetchPerformance(
        @Path("symbol") symbol: String,
        @Query("period") period: String
    ): Response<BaseResponse<com.beldavik.android.data.network.models.Performance>>

    /**
     * All three inputs are required query parameters; duration is sent as decimal text.
     */
    @GET("index/projection")
    suspend fun getAmountProjection(
        @Query("duration") duration: Int,
        @Query("amount") amount: String,
        @Query("frequency") frequency: String
    ): Response<BaseResponse<ProjectedSeries>>

    /**
     * Sends index/indices and decodes the list as Index.
     */
    @GET("index/indices")
    suspend fun fetchIndexes(): Response<BaseResponse<List<Index>>>

    /**
     * The same index/indices request decoded as IndexInvestment instead, so the JSON must fit
     * whichever type the caller picks.
     */
    @GET("index/indices")
    suspend fun getIndices(): Response<BaseResponse<List<IndexInvestment>>>

    /**
     * Identical to getIndices in path and return type.
     */
    @GET("index/indices")
    suspend fun getIndicies(): Response<BaseResponse<List<IndexInvestment>>>

    @GET("index/onboarding/constants")
    suspend fun getOnboardingConstants(): Response<BaseResponse<UsdIndexOnboardingConstant>>

    /**
     * Reads the agreement list whose ids acceptAgreements posts back.
     */
    @GET("index/onboarding/agreements")
    suspend fun getAgreements(): Response<BaseResponse<List<UsdIndexAgreement>>>

    /**
     * agreement_ids is a single string, so several ids must be packed into it by the caller before
     * the call.
     */
    @FormUrlEncoded
    @POST("index/onboarding/agreements/")
    suspend fun acceptAgreements(@Field("agreement_ids") agreementIds: String): Response<BaseResponse<Any>>

    @GET("index/onboarding")
    suspend fun getOnboarding(): Response<BaseResponse<UsdIndexOnboardingResponse>>

    /**
     * Posts with no fields or body, so nothing about the documents travels in this request itself.
     */
    @POST("index/onboarding/documents/")
    suspend fun submitDocuments(): Response<BaseResponse<Any>>
}
