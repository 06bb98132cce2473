/*
 * Declares the suspend Retrofit calls for the user's devices: listing them, making one primary,
 * removing one and attaching a push token to one. Each returns a Retrofit Response, so HTTP errors
 * come back as unsuccessful responses instead of exceptions, and callers check it before reading
 * the BaseResponse body.
 */
package app.api

import com.beldavik.android.data.models.Device
import com.beldavik.android.data.models.FcmToken
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceApi {

    @GET("devices")
    suspend fun getDevices(): Response<BaseResponse<List<Device>>>

    /**
     * Making a device primary and removing one both take the device id in the path and send the
     * two security answers as form fields.
     */
    @FormUrlEncoded
    @POST("devices/{id}/make-primary/")
    suspend fun makeDevicePrimary(
        @Path("id") id: String,
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String,
    ): Response<BaseResponse<Device>>

    @FormUrlEncoded
    @POST("devices/{id}/remove/")
    suspend fun removeDevice(
        @Path("id") id: String,
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String,
    ): Response<BaseResponse<Any>>

    /**
     * Unlike the form calls, the token object goes as the request body through the configured
     * converter.
     */
    @POST("devices/{id}/register-fcm-token/")
    suspend fun registerFcmToken(
        @Path("id") id: String,
        @Body fcmToken: FcmToken,
    ): Response<BaseResponse<Any>>

}
