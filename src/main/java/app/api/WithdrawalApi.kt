/*
 * Declares the Retrofit calls for withdrawal intents on a plan: create one, retry one, or cancel
 * one. All three address the plan by its id in the path. Retry and cancel also need the intent id,
 * which the caller takes from a WithdrawalIntent returned earlier.
 */
package app.api

import com.beldavik.android.data.models.WithdrawalIntent
import com.beldavik.android.data.network.models.BaseResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface WithdrawalApi {

    /**
     * bankType falls back to old-bank when the caller omits it, and amount travels as a string
     * form field.
     */
    @FormUrlEncoded
    @POST("withdrawals/{plan_id}/intents/")
    suspend fun withdraw(
        @Path("plan_id") planId: String,
        @Field("amount") amount: String,
        @Field("bank_id") bankId: String,
        @Field("pin") pin: String,
        @Field("token") token: String,
        @Field("bank_type") bankType: String = "old-bank"
    ): Response<BaseResponse<WithdrawalIntent>>

    /**
     * Unlike withdraw, token is nullable here and is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("withdrawals/{plan_id}/intents/{intent_id}/retry/")
    suspend fun retryWithdrawal(
        @Path("plan_id") planId: String,
        @Path("intent_id") intentId: String,
        @Field("bank_id") bankId: String,
        @Field("pin") pin: String,
        @Field("token") token: String?,
        @Field("bank_type") bankType: String = "old-bank"
    ): Response<BaseResponse<WithdrawalIntent>>

    @POST("withdrawals/{plan_id}/intents/{intent_id}/cancel/")
    suspend fun cancelWithdrawalIntent(
        @Path("plan_id") planId: String,
        @Path("intent_id") intentId: String
    ): Response<BaseResponse<WithdrawalIntent>>
}
