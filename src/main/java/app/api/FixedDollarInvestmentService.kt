/*
 * Quotes a rate, opens an investment, and lists, reads, funds, withdraws from or rolls over
 * existing ones by id. getRate takes the same amount and maturity_date that createInvestment
 * posts, with createInvestment adding a payment type. Each call returns its data inside
 * BaseResponse, as an FVResponse for the quote and a FixedDollarInvestment otherwise.
 */
package app.api

import com.beldavik.android.data.models.FixedDollarInvestment
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.FVResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Fixed-Dollar investments: listing them, the rate for an amount (in dollars) held to a maturity date, opening one, and paying
 * money into it.
 */
interface FixedDollarInvestmentService {

    /**
     * Both values are required query parameters, sent as the strings the caller passes.
     */
    @GET("plans/fixed-dollar/rate")
    suspend fun getRate(
        @Query("amount") amount: String,
        @Query("maturity_date") maturityDate: String
    ): Response<BaseResponse<FVResponse>>

    /**
     * All three fields are non-null, so each is always posted.
     */
    @FormUrlEncoded
    @POST("plans/fixed-dollar/")
    suspend fun createInvestment(
        @Field("amount") amount: String,
        @Field("maturity_date") maturityDate: String,
        @Field("payment_type") paymentType: String
    ): Response<BaseResponse<FixedDollarInvestment>>

    /**
     * reference defaults to null and is then dropped; payment_type and amount are always sent.
     */
    @FormUrlEncoded
    @POST("plans/fixed-dollar/{id}/fund")
    suspend fun fundInvestment(
        @Path("id") id: String,
        @Field("payment_type") paymentType: String,
        @Field("amount") amount: String,
        @Field("payment_reference") reference: String? = null
    ): Response<BaseResponse<FixedDollarInvestment>>

    /**
     * The list is not paged; every investment comes back in one response.
     */
    @GET("plans/fixed-dollar/")
    suspend fun getInvestments(): Response<BaseResponse<List<FixedDollarInvestment>>>

    @GET("plans/fixed-dollar/{id}")
    suspend fun getInvestment(@Path("id") id: String): Response<BaseResponse<FixedDollarInvestment>>

    /**
     * POST with no body or fields, keyed only by the id.
     */
    @POST("plans/fixed-dollar/{id}/withdraw")
    suspend fun withdrawInvestment(@Path("id") id: String): Response<BaseResponse<FixedDollarInvestment>>

    /**
     * Only maturity_date is posted, so no amount is chosen in this call.
     */
    @FormUrlEncoded
    @POST("plans/fixed-dollar/{id}/rollover")
    suspend fun rolloverInvestment(
        @Path("id") id: String,
        @Field("maturity_date") maturityDate: String
    ): Response<BaseResponse<FixedDollarInvestment>>
}
