/*
 * Declares Retrofit calls for rates: an exchange rate per currency code, interest rates over a
 * date range, an interest breakdown and a future-value calculation. The breakdown is read as a raw
 * Gson JsonObject through an import alias, so the caller picks its fields out by hand.
 */
package app.api

import com.beldavik.android.data.models.InterestRateResponse
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.ExchangeRateResponse
import com.beldavik.android.data.network.models.FVResponse
import com.google.gson.JsonObject as InterestBreakdownResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RateApi {

    @GET("misc/rates/exchange-rate")
    suspend fun getExchangeRate(
        @Query("currency_code") currencyCode: String
    ): Response<BaseResponse<ExchangeRateResponse>>

    @GET("misc/interests/rates")
    suspend fun getInterestRates(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<BaseResponse<InterestRateResponse>>

    @GET("misc/interests/breakdown")
    suspend fun getInterestBreakdown(): Response<BaseResponse<InterestBreakdownResponse>>

    /**
     * Form-encoded; the periodic amount is a caller-formatted string, and is_automated is always
     * sent as true or false.
     */
    @FormUrlEncoded
    @POST("misc/interests/future-value/")
    suspend fun calculateFutureValue(
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
        @Field("is_automated") isAutomated: Boolean,
        @Field("frequency") frequency: String,
        @Field("periodic_amount") periodicAmount: String
    ): Response<BaseResponse<FVResponse>>
}
