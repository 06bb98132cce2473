package app.api

import com.beldavik.android.data.network.models.BaseResponse
import models.TransferUser
import responses.InviteInfo
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Finding another user to send stash money to, and the users sent to before. */
interface TransferToUserApi {

    /** Retrofit leaves out the fields left null: a caller passes only the key it searches by. */
    @FormUrlEncoded
    @POST("misc/users/search/")
    suspend fun findUser(
        @Field("email") email: String? = null,
        @Field("username") username: String? = null,
        @Field("phone_number") phoneNumber: String? = null
    ): Response<BaseResponse<InviteInfo>>

    @GET("users/recent-transfers/")
    suspend fun recentTransferUsers(@Query("email") email: String): Response<BaseResponse<List<TransferUser>>>
}
