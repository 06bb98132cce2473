package app.api

import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sends the phone numbers the user chose to invite, as one comma-separated string.
 */
interface ContactApi {

    @FormUrlEncoded
    @POST("misc/invite-contacts/")
    suspend fun sendNumbers(@Field("numbers") numbers: String): Response<BaseResponse<Any>>
}
