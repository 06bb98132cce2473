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

/** Nest, a savings account for a child: creating one (the server opens its plan with it), its plan, withdrawing from it. */
interface NestApi {

    @FormUrlEncoded
    @POST("nest/")
    suspend fun createNest(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("date_of_birth") dateOfBirth: String
    ): Response<BaseResponse<NestAccount>>

    @GET("nest/plans/{id}")
    suspend fun getNestPlan(@Path("id") id: String): Response<BaseResponse<NestPlan>>

    @FormUrlEncoded
    @POST("nest/plans/{id}/withdraw")
    suspend fun withdraw(
        @Path("id") id: String,
        @Field("amount") amount: String
    ): Response<BaseResponse<NestPlan>>
}
