/*
 * Covers sign-in: an email and password or a device token are exchanged for an AccessToken, the
 * refresh call renews it, and a device is confirmed either by approving a login approval with a
 * code or by answering the two security questions. The approval and security calls use the
 * BaseResponse envelope with an untyped, nullable data part.
 */
package app.api

import com.beldavik.android.data.models.LoginApproval
import com.beldavik.android.data.models.LoginApprovalCode
import com.beldavik.android.data.network.models.AccessToken
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The auth host's token and device-approval calls. The token calls answer with a bare
 * AccessToken, not a BaseResponse envelope.
 */
interface AuthService {

    /**
     * Both fields are required, so each is always posted.
     */
    @FormUrlEncoded
    @POST("token/")
    suspend fun loginWithEmail(
        @Field("email") email: String,
        @Field("password") password: String
    ): Response<AccessToken>

    /**
     * Either value may be null, and a null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("token/device/")
    suspend fun loginWithToken(
        @Field("device_token") deviceToken: String?,
        @Field("access") accessToken: String?
    ): Response<AccessToken>

    /**
     * Posts the refresh token together with the current access token; either may be null and is
     * then omitted.
     */
    @FormUrlEncoded
    @POST("token/refresh/")
    suspend fun refreshToken(
        @Field("refresh") refreshToken: String?,
        @Field("access") accessToken: String?
    ): Response<AccessToken>

    /**
     * The code goes in the request body through the configured converter, not as form fields,
     * which is why this call has no FormUrlEncoded annotation.
     */
    @POST("login-approvals/{id}/approve/")
    suspend fun approveLoginCode(
        @Path("id") approvalId: String,
        @Body code: LoginApprovalCode
    ): Response<BaseResponse<Any?>>

    /**
     * forgotten_device is posted as true or false alongside both answers.
     */
    @FormUrlEncoded
    @POST("security-questions/answer/")
    suspend fun answerSecurityQuestions(
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String,
        @Field("forgotten_device") forgottenDevice: Boolean
    ): Response<BaseResponse<Any?>>

    @GET("login-approvals")
    suspend fun getLoginApproval(): Response<BaseResponse<LoginApproval>>
}
