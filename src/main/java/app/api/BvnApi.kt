/*
 * Carries the identity checks: the BVN with a date of birth is validated or verified, a one-time
 * code is sent over a chosen channel to a contact and then checked, and a NIN with a date of birth
 * is verified. Each BVN call carries grant_type and provider, while the NIN call carries neither,
 * and fetchUser reads the BvnFlowType with no parameters.
 */
package app.api

import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.BvnFlowType
import com.beldavik.android.data.network.models.BvnOtpResponse
import com.beldavik.android.data.network.models.BvnSource
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * BVN verification: checking a BVN against the date of birth, and the one-time code sent to the
 * phone or email on record with it. grantType and provider name the verification flow.
 */
interface BvnApi {

    /**
     * Returns a User, while verifyBvn posts the same four fields and returns a list of BvnSource
     * instead.
     */
    @FormUrlEncoded
    @POST("misc/bvn/validate/")
    suspend fun validateBvn(
        @Field("bvn") bvn: String,
        @Field("date_of_birth") dateOfBirth: String,
        @Field("grant_type") grantType: String,
        @Field("provider") provider: String
    ): Response<BaseResponse<User>>

    @FormUrlEncoded
    @POST("misc/bvn/verify/")
    suspend fun verifyBvn(
        @Field("bvn") bvn: String,
        @Field("date_of_birth") dateOfBirth: String,
        @Field("grant_type") grantType: String,
        @Field("provider") provider: String
    ): Response<BaseResponse<List<BvnSource>>>

    /**
     * channel and contact are both required, and the reply is a BvnOtpResponse rather than a User.
     */
    @FormUrlEncoded
    @POST("misc/bvn/otp/")
    suspend fun sendOtp(
        @Field("channel") channel: String,
        @Field("contact") contact: String,
        @Field("grant_type") grantType: String,
        @Field("provider") provider: String
    ): Response<BaseResponse<BvnOtpResponse>>

    /**
     * Only the code and the two flow fields are posted; no BVN or contact is resent, and a User
     * comes back.
     */
    @FormUrlEncoded
    @POST("misc/bvn/otp/verify/")
    suspend fun loginWithOtp(
        @Field("otp") otp: String,
        @Field("grant_type") grantType: String,
        @Field("provider") provider: String
    ): Response<BaseResponse<User>>

    /**
     * Needs only the NIN and date of birth, with no grant_type or provider.
     */
    @FormUrlEncoded
    @POST("misc/nin/verify/")
    suspend fun verifyNin(
        @Field("nin") nin: String,
        @Field("date_of_birth") dateOfBirth: String
    ): Response<BaseResponse<User>>

    /**
     * Sends no parameters and decodes a BvnFlowType.
     */
    @GET("misc/bvn/user")
    suspend fun fetchUser(): Response<BaseResponse<BvnFlowType>>
}
