/*
 * Declares the Retrofit call that deletes a user's own account, sending a reason and two security
 * answers with the user id in the path.
 */
package app.api

import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountApi {
    /**
     * The three values go in a form body, and a failed call comes back as an unsuccessful Response
     * rather than an exception.
     */
    @FormUrlEncoded
    @POST("users/{id}/delete-own-account/")
    suspend fun deleteOwnAccount(
        @Path("id") id: String,
        @Field("reason") reason: String,
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String
    ): Response<BaseResponse<Any>>
}
