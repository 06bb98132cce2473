/*
 * Declares suspend Retrofit calls for mutual funds and the user's investment plans in them. Fund
 * reads cover the catalogue, one fund, its current price, its price change and its price history.
 * Plan calls create, read, update, sell and delete a plan and list its activity. Optional query
 * parameters default to null, so Kotlin callers may omit them, and Retrofit then leaves them out
 * of the URL.
 */
package app.api

import com.beldavik.android.data.models.CurrentFundPrice
import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.FundPriceChange
import com.beldavik.android.data.models.FundTransactionDetail
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InvestmentApi {

    /**
     * page is required, while is_eurobond and risk are added to the query only when given.
     */
    @GET("funds")
    suspend fun getMutualFunds(
        @Query("page") page: Int,
        @Query("is_eurobond") isEuroBoolean: Boolean? = null,
        @Query("risk") risk: Int? = null,
    ): Response<BaseResponse<List<MutualFund>>>

    @GET("funds/{id}")
    suspend fun getMutualFund(
        @Path("id") id: String,
    ): Response<BaseResponse<MutualFund>>

    @GET("funds/{id}/price")
    suspend fun getCurrentFundPrice(
        @Path("id") id: String
    ): Response<BaseResponse<CurrentFundPrice>>

    @GET("funds/{id}/price-change")
    suspend fun getFundPriceChange(
        @Path("id") id: String
    ): Response<BaseResponse<FundPriceChange>>

    /**
     * A null days sends no days parameter at all.
     */
    @GET("funds/{id}/price-history")
    suspend fun getFundPriceHistory(
        @Path("id") id: String,
        @Query("days") days: Int?,
    ): Response<BaseResponse<List<FundPrice>>>

    /**
     * Every parameter is optional here, so a bare call sends the path with no query string.
     */
    @GET("plans/investment")
    suspend fun getAllInvestment(
        @Query("page") page: Int? = null,
        @Query("is_eurobond") isEurobond: Boolean? = null,
        @Query("sort") sort: String? = null,
    ): Response<BaseResponse<List<Investment>>>

    /**
     * The card goes as card_id here, while updateInvestment names it debit_card_id. The start date
     * is passed as text that is already formatted, and a null periodicAmount, cardId or
     * paymentReference is omitted.
     */
    @FormUrlEncoded
    @POST("plans/investment/")
    suspend fun createInvestment(
        @Field("fund_id") fundID: String,
        @Field("is_automated") isAutomated: Boolean,
        @Field("periodic_amount") periodicAmount: String?,
        @Field("frequency") frequency: String,
        @Field("start_date") start: String,
        @Field("card_id") cardId: String?,
        @Field("payment_reference") paymentReference: String?,
        @Field("is_auto_reinvest_returns") reinvest: Boolean,
        @Field("default_card") defaultCard: Boolean,
    ): Response<BaseResponse<Investment>>

    @GET("plans/investment/{id}")
    suspend fun getInvestment(
        @Path("id") id: String,
    ): Response<BaseResponse<Investment>>

    @DELETE("plans/investment/{id}/")
    suspend fun deleteInvestment(
        @Path("id") id: String,
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @PUT("plans/investment/{id}/")
    suspend fun updateInvestment(
        @Path("id") id: String,
        @Field("plan_name") plan_name: String,
        @Field("status") status: String,
        @Field("frequency") frequency: String,
        @Field("bysetpos") byDay: Int?,
        @Field("periodic_amount") periodic_amount: String,
        @Field("debit_card_id") debit_card_id: String?,
        @Field("is_auto_reinvest_returns") autoReInvest: Boolean,
    ): Response<BaseResponse<Investment>>

    /**
     * number_of_units is always sent, and liquidate_units is left out when sellAll is null.
     */
    @FormUrlEncoded
    @POST("plans/investment/{id}/sell/")
    suspend fun sellInvestment(
        @Path("id") id: String,
        @Field("number_of_units") numberOfUnits: String,
        @Field("liquidate_units") sellAll: Boolean?,
    ): Response<BaseResponse<Any>>

    /**
     * A list of statuses becomes one repeated status parameter per entry, so listOf("x", "y")
     * sends status=x&status=y. An empty or null list sends no status parameter.
     */
    @GET("plans/investment/{id}/activity")
    suspend fun getInvestmentActivity(
        @Path("id") id: String,
        @Query("page") page: Int? = null,
        @Query("status") status: List<String>? = null,
    ): Response<BaseResponse<List<FundTransactionDetail>>>

}
