/*
 * Declares the Retrofit calls for plans: listing, reading, creating, updating, deleting, topping
 * up, transferring from and rolling over plans, plus their transactions, returns, reports and
 * statements. Every call is a suspend function returning Retrofit's Response around the
 * BaseResponse envelope, so HTTP errors arrive as an unsuccessful Response that the caller must
 * check. Every POST and PUT is form-encoded, and nullable fields left null are dropped from the
 * body by Retrofit.
 */
package app.api

import com.beldavik.android.data.models.Earning
import com.beldavik.android.data.models.EarningsTopUpNudgeResponse
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.PlanReport
import com.beldavik.android.data.models.PlanTransaction
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlanApi {

    /**
     * isMature defaults to null, and Retrofit leaves a null query out, so by default the request
     * carries only the page number.
     */
    @GET("plans/regular")
    suspend fun getAllRegularPlans(
        @Query("page") page: Int,
        @Query("is_mature") isMature: Boolean? = null
    ): Response<BaseResponse<List<Plan>>>

    @GET("plans/regular/{id}")
    suspend fun getRegularPlan(
        @Path("id") id: String
    ): Response<BaseResponse<Plan>>

    /**
     * Amounts travel as strings, so the caller controls their formatting, and booleans are sent as
     * true or false. byDay is sent as bysetpos; it, the name, the description, the card id and the
     * payment reference are omitted when null, while every other field is always sent.
     */
    @FormUrlEncoded
    @POST("plans/regular/")
    suspend fun createRegularPlan(
        @Field("plan_name") planName: String?,
        @Field("plan_description") planDescription: String?,
        @Field("periodic_amount") periodicAmount: String,
        @Field("goal_amount") goalAmount: String,
        @Field("frequency") frequency: String,
        @Field("bysetpos") byDay: Int?,
        @Field("start_date") startDate: String,
        @Field("withdrawal_date") withdrawalDate: String,
        @Field("is_interest_enabled") isInterestEnabled: Boolean,
        @Field("is_active") isActive: Boolean,
        @Field("is_a_goal") isAGoal: Boolean,
        @Field("debit_card_id") debitCardId: String?,
        @Field("payment_reference") paymentReference: String?,
        @Field("default_card") defaultCard: Boolean
    ): Response<BaseResponse<Plan>>

    /**
     * Only id and amount are required; with the defaults, card_id and payment_reference are
     * omitted and default_card is sent as false. The body is typed Any, so no particular model is
     * read back.
     */
    @FormUrlEncoded
    @POST("plans/{id}/topup/")
    suspend fun topUp(
        @Path("id") id: String,
        @Field("amount") amount: String,
        @Field("card_id") cardId: String? = null,
        @Field("payment_reference") paymentReference: String? = null,
        @Field("default_card") defaultCard: Boolean = false
    ): Response<BaseResponse<Any>>

    /**
     * The result is carried only by the response status and envelope, because the data is typed
     * Any.
     */
    @FormUrlEncoded
    @POST("misc/validation/plan-name/")
    suspend fun validatePlanName(
        @Field("name") name: String
    ): Response<BaseResponse<Any>>

    @GET("plans/{id}/transactions")
    suspend fun getPlanTransactions(
        @Path("id") id: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<PlanTransaction>>>

    /**
     * Finds a transaction by its reference alone, so no plan id is needed.
     */
    @GET("plans/transactions/{reference}")
    suspend fun getTransactionByReference(
        @Path("reference") reference: String
    ): Response<BaseResponse<PlanTransaction>>

    /**
     * Unlike createRegularPlan, the name is required here and status is sent. Only bysetpos and
     * debit_card_id can be left out, and plan fields not listed here are never sent by this call.
     */
    @PUT("plans/regular/{id}/")
    @FormUrlEncoded
    suspend fun updateRegularPlan(
        @Path("id") id: String,
        @Field("plan_name") planName: String,
        @Field("status") status: String,
        @Field("frequency") frequency: String,
        @Field("bysetpos") byDay: Int?,            // nullable
        @Field("periodic_amount") periodicAmount: String,
        @Field("debit_card_id") debitCardId: String?,
        @Field("goal_amount") goalAmount: String

    ): Response<BaseResponse<Plan>>

    @DELETE("plans/{id}/")
    suspend fun deletePlan(@Path("id") id: String): Response<BaseResponse<Any>>

    @GET("plans/{id}/returns")
    suspend fun getPlanReturns(
        @Path("id") id: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<BaseResponse<List<Earning>>>

    @GET("plans/{id}/earnings-summary")
    suspend fun getEarningsSummary(@Path("id") id: String): Response<BaseResponse<EarningsTopUpNudgeResponse>>

    @GET("plans/{id}/reports")
    suspend fun getPlanReport(
        @Path("id") id: String
    ): Response<BaseResponse<PlanReport>>

    @FormUrlEncoded
    @POST("plans/{id}/statement/")
    suspend fun generateStatement(
        @Path("id") id: String,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String
    ): Response<BaseResponse<Any>>

    /**
     * withdrawal_date is omitted from the form when it is null.
     */
    @FormUrlEncoded
    @POST("plans/{id}/rollover/")
    suspend fun rolloverPlan(
        @Path("id") id: String,
        @Field("withdrawal_date") withdrawalDate: String?
    ): Response<BaseResponse<Plan>>

    /**
     * The path id is the source plan. Only transfer_type and amount are always sent, and every
     * other field defaults to null and is dropped. For example, passing only destinationId and
     * description sends transfer_type, amount, destination_plan_id and description and nothing
     * else.
     */
    @FormUrlEncoded
    @POST("plans/{id}/transfer/")
    suspend fun transfer(
        @Path("id") sourceId: String,
        @Field("transfer_type") transferType: String,
        @Field("amount") amount: String,
        @Field("destination_plan_id") destinationId: String? = null,
        @Field("description") description: String? = null,
        @Field("pin") pin: String? = null,
        @Field("token") token: String? = null,
        @Field("bank_id") bankId: String? = null,
        @Field("bank_code") bankCode: String? = null,
        @Field("account_number") accountNumber: String? = null,
        @Field("is_anonymous") isAnonymous: Boolean? = null,
        @Field("maturity_date") maturityDate: String? = null,
        @Field("receiver_email") receiverEmail: String? = null,
        @Field("automation") automation: Boolean? = null
    ): Response<BaseResponse<Any>>


    /** The money taken out of a plan (or a donation circle, by its id), latest first. */
    @GET("plans/{id}/withdrawals")
    suspend fun getPlanWithdrawals(@Path("id") planId: String): Response<BaseResponse<List<models.WithdrawalRecord>>>
}
