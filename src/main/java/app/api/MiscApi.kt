/*
 * Declares form-encoded suspend Retrofit posts under misc for device registration, push-event
 * tracking, an Intercom HMAC, Customer.io analytics and invite records. Every call except
 * generateIntercomHmac returns BaseResponse<Any>, so only the HMAC call yields typed data.
 */
package app.api

import com.beldavik.android.data.models.HmacData
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MiscApi {

    @FormUrlEncoded
    @POST("misc/register-device/")
    suspend fun registerDevice(
        @Field("registration_id") registerationId: String,
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("device_id") deviceId: String,
    ): Response<BaseResponse<Any>>

    /**
     * Every field is required. The Long timestamp is sent as its decimal text, in whatever unit
     * the caller supplies.
     */
    @FormUrlEncoded
    @POST("misc/track-push-events/")
    suspend fun trackPushEvents(
        @Field("delivery_id") deliveryId: String,
        @Field("event") event: String,
        @Field("device_id") deviceId: String,
        @Field("timestamp") timestamp: Long,
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("misc/generate-intercom-hmac/")
    suspend fun generateIntercomHmac(
        @Field("user_agent") userAgent: String,
    ): Response<BaseResponse<HmacData>>

    @FormUrlEncoded
    @POST("misc/send-customer-io-analytics/")
    suspend fun sendCustomerIoAnalytics(
        @Field("device_token") deviceToken: String,
        @Field("device_type") type: String,
    ): Response<BaseResponse<Any>>

    /**
     * phone_number is always sent, while intent is optional and left out of the form when null.
     */
    @FormUrlEncoded
    @POST("misc/create-invite-record/")
    suspend fun createInviteRecord(
        @Field("phone_number") phoneNumber: String,
        @Field("intent") intent: String?,
    ): Response<BaseResponse<Any>>

}
