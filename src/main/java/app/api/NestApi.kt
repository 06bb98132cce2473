package app.api

import com.beldavik.android.data.models.NestAccount
import com.beldavik.android.data.models.NestPlan
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Nest, a savings account for a child: the parent's Nests, creating one (the server opens its plan with it), the account, its avatar, handing
 * it over to the grown-up child, retrying its failed automatic deposit; its plan, withdrawing from it.
 */
interface NestApi {

    @FormUrlEncoded
    @POST("nest/")
    suspend fun createNest(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("date_of_birth") dateOfBirth: String
    ): Response<BaseResponse<NestAccount>>

    @GET("nest/")
    suspend fun getNestAccounts(): Response<BaseResponse<List<NestAccount>>>

    @GET("nest/plans/{id}")
    suspend fun getNestPlan(@Path("id") id: String): Response<BaseResponse<NestPlan>>

    @FormUrlEncoded
    @POST("nest/plans/{id}/withdraw")
    suspend fun withdraw(
        @Path("id") id: String,
        @Field("amount") amount: String
    ): Response<BaseResponse<NestPlan>>

    @GET("nest/{id}")
    suspend fun getNestAccount(@Path("id") id: String): Response<BaseResponse<NestAccount>>

    @FormUrlEncoded
    @POST("nest/{id}/avatar")
    suspend fun updateAvatar(
        @Path("id") id: String,
        @Field("avatar_url") avatarUrl: String
    ): Response<BaseResponse<NestAccount>>

    @FormUrlEncoded
    @POST("nest/{id}/transfer")
    suspend fun transferNest(
        @Path("id") id: String,
        @Field("transfer_email") email: String
    ): Response<BaseResponse<NestAccount>>

    @POST("nest/{id}/retry-payment")
    suspend fun retryPayment(@Path("id") id: String): Response<BaseResponse<NestAccount>>
}
