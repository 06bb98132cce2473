/*
 * Declares the Retrofit calls for card checkout: charging and validating a card, requerying a
 * transaction, fetching and submitting address verification details, setting up an inline
 * transaction and checking an access code. The three form posts send their maps as url-encoded
 * fields. Six methods return a Call that the caller must execute or enqueue. getAvsStates is a
 * suspend function and returns the state list directly.
 */
package checkout.api

import checkout.security.Secured
import co.paystack.android.api.model.ChargeResponse
import co.paystack.android.api.model.TransactionInitResponse
import co.paystack.android.model.AvsState
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CheckoutService {

    @Secured
    @FormUrlEncoded
    @POST("/checkout/card/charge")
    fun chargeCard(@FieldMap params: Map<String, Any?>): Call<ChargeResponse>

    @Secured
    @FormUrlEncoded
    @POST("/checkout/card/validate")
    fun validateCard(@FieldMap params: Map<String, Any?>): Call<ChargeResponse>

    @Secured
    @GET("/checkout/requery/{transactionId}")
    fun requeryTransaction(@Path("transactionId") txId: String): Call<ChargeResponse>

    @GET("/address_verification/states")
    suspend fun getAvsStates(@Query("country") countryCode: String): List<AvsState>

    @Secured
    @FormUrlEncoded
    @POST("/checkout/card/avs")
    fun submitAvs(@FieldMap fields: Map<String, String>): Call<ChargeResponse>

    @GET("/checkout/request_inline")
    fun initInlineTransaction(@QueryMap params: Map<String, Any?>): Call<TransactionInitResponse>

    @GET("/transaction/verify_access_code/{accessCode}")
    fun verifyAccessCode(@Path("accessCode") accessCode: String): Call<TransactionInitResponse>

}
