/*
 * Reads and creates the user's emergency-fund plan, which the GET returns as one object rather
 * than a list. Creation posts the expenses, salary, schedule and payment choices as a form.
 * target_amount, debit_card_id, payment_reference and bysetpos are dropped when null, while the
 * three Boolean flags are always sent.
 */
package app.api

import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface EmergencyFundApi {

    @GET("plans/emergency")
    suspend fun getEmergencyFund(): Response<BaseResponse<EmergencyFund>>

    @FormUrlEncoded
    @POST("plans/emergency/")
    @Suppress("Detekt:LongParameterList")
    suspend fun createEmergencyFund(
        @Field("monthly_expense") monthlyExpense: String,
        @Field("monthly_salary") monthlySalary: String,
        @Field("target_amount") targetAmount: String?,
        @Field("periodic_amount") periodicAmount: String,
        @Field("frequency") frequency: String,
        @Field("is_interest_enabled") interestEnabled: Boolean,
        @Field("debit_card_id") debitCardId: String?,
        @Field("payment_reference") paymentReference: String?,
        @Field("is_automated") isAutomated: Boolean,
        @Field("bysetpos") byDay: Int?,
        @Field("default_card") defaultCard: Boolean,
    ): Response<BaseResponse<EmergencyFund>>

}
