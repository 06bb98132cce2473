/*
 * Declares suspend Retrofit calls split between the catalogue of managed portfolios at
 * managed-portfolio and the user's plans in them under plans/managed-portfolio. The plan calls
 * cover the whole lifecycle: create, read one or all, update schedule and card, withdraw an
 * amount, read balance history and transactions, and delete. Writes are form-encoded, so nullable
 * fields passed as null are omitted.
 */
package app.api

import com.beldavik.android.data.models.ManagedPortfolio
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.models.ManagedPortfolioTransaction
import com.beldavik.android.data.models.PlanBalanceHistory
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

/**
 * The card field differs by call: createManagedPortfolio sends card_id while
 * updateManagedPortfolio sends debit_card_id, though both take a debitCardId argument. Only the
 * create call takes payment_reference and default_card, and both create and update send a status.
 * getManagedPortfolioHistory omits days when it is null. getManagedPortfolioTransactions repeats
 * the status query once per list entry and drops page or status when they are left at their null
 * defaults. The withdraw call sends its amount as a string form field.
 */
interface ManagedPortfolioApi {

    /**
     * Get all available managed portfolios
     * */
    @GET("managed-portfolio")
    suspend fun getEvriFen(): Response<BaseResponse<List<ManagedPortfolio>>>

    /**
     * Get a single active managed portfolio
     * */
    @GET("plans/managed-portfolio/{id}")
    suspend fun getManagedPortfolioInvestment(
        @Path("id") id: String
    ): Response<BaseResponse<ManagedPortfolioInvestment>>

    /**
     * Create a new managed portfolio
     * */
    @FormUrlEncoded
    @POST("plans/managed-portfolio/")
    @Suppress("Detekt:LongParameterList")
    suspend fun createManagedPortfolio(
        @Field("managed_portfolio_id") managedPortfolioId: String,
        @Field("periodic_amount") periodicAmount: String,
        @Field("frequency") frequency: String,
        @Field("bysetpos") byDay: Int?,
        @Field("status") status: String,
        @Field("card_id") debitCardId: String?,
        @Field("payment_reference") paymentReference: String?,
        @Field("default_card") defaultCard: Boolean,
    ): Response<BaseResponse<ManagedPortfolioInvestment>>

    /**
     * Get balance history of an active managed portfolio
     * */
    @GET("plans/managed-portfolio/{id}/history")
    suspend fun getManagedPortfolioHistory(
        @Path("id") id: String,
        @Query("days") days: Int?,
    ): Response<BaseResponse<List<PlanBalanceHistory>>>

    /**
     * Get transactions of an active managed portfolio
     * */
    @GET("plans/managed-portfolio/{id}/transactions")
    suspend fun getManagedPortfolioTransactions(
        @Path("id") id: String,
        @Query("page") page: Int? = null,
        @Query("status") status: List<String>? = null,
    ): Response<BaseResponse<List<ManagedPortfolioTransaction>>>

    /**
     * Get all active managed portfolios
     * */
    @GET("plans/managed-portfolio")
    suspend fun getManagedPortfolioInvestments(): Response<BaseResponse<List<ManagedPortfolioInvestment>>>

    /**
     * Update an existing managed portfolio
     * */
    @FormUrlEncoded
    @PUT("plans/managed-portfolio/{id}/")
    suspend fun updateManagedPortfolio(
        @Path("id") id: String,
        @Field("status") status: String,
        @Field("frequency") frequency: String,
        @Field("bysetpos") byDay: Int?,
        @Field("periodic_amount") periodicAmount: String,
        @Field("debit_card_id") debitCardId: String?,
    ): Response<BaseResponse<ManagedPortfolioInvestment>>

    /**
     * Trigger a withdrawal from an active managed portfolio
     * */
    @FormUrlEncoded
    @POST("plans/managed-portfolio/{id}/withdraw/")
    suspend fun withdrawManagedPortfolio(
        @Path("id") id: String,
        @Field("amount") amount: String,
    ): Response<BaseResponse<Any>>

    /**
     * Delete an active managed portfolio
     * */
    @DELETE("plans/managed-portfolio/{id}/")
    suspend fun deleteManagedPortfolio(
        @Path("id") id: String,
    ): Response<BaseResponse<Any>>

}
