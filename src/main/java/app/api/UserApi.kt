/*
 * Declares the Retrofit interface the app uses for account-related HTTP calls: signup and
 * validation, profile, PIN and password, two-factor, referral, notification, portfolio and badge
 * requests. Each method is a suspend function. Its annotations tell Retrofit the HTTP verb, the
 * relative path, and whether each argument becomes a path segment, a query parameter, a form field
 * or a JSON body. Every method returns Response wrapping BaseResponse, so HTTP error statuses come
 * back as values the caller must check; network failures still throw from the suspend call. Many
 * calls take a user id as a path segment, and the methods share no state, so each call stands on
 * its own.
 */
package app.api

import com.beldavik.android.data.models.Badge
import com.beldavik.android.data.models.BloomUser
import com.beldavik.android.data.models.CustomEventReq
import com.beldavik.android.data.models.Milestone
import com.beldavik.android.data.models.NextOfKin
import com.beldavik.android.data.models.Notification
import com.beldavik.android.data.models.OtpDestination
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.data.models.RecipientAddress
import com.beldavik.android.data.models.Referral
import com.beldavik.android.data.models.ReferralPayout
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.EndOfYearReview
import com.beldavik.android.data.network.models.FeatureFlag
import com.beldavik.android.data.network.models.Geo
import com.beldavik.android.data.network.models.NotificationCount
import com.beldavik.android.data.network.models.ResolvedUser
import com.beldavik.android.data.network.models.ServiceAgreementResponse
import com.beldavik.android.data.network.models.UserAddress
import com.beldavik.android.data.network.models.UserID

import com.google.gson.JsonObject as SecurityQuestions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * Sends the same identity fields as createUser to a validation path, so both parameter lists
     * must stay in step when one changes; a null inviteCode is not sent.
     */
    @FormUrlEncoded
    @POST("misc/validation/signup/v3/")
    suspend fun validateSignup(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("email") email: String,
        @Field("phone_number") phoneNumber: String,
        @Field("password") password: String,
        @Field("invite_code") inviteCode: String?,
        @Field("username") username: String
    ): Response<BaseResponse<Any>>

    /**
     * The Boolean isHalalAccount is written into the form as its string form, true or false. The
     * three utm values are sent only when non-null.
     */
    @FormUrlEncoded
    @POST("users/v3/")
    suspend fun createUser(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("phone_number") phoneNumber: String,
        @Field("username") username: String,
        @Field("invite_code") inviteCode: String?,
        @Field("is_halal_account") isHalalAccount: Boolean,
        @Field("utm_campaign") utmCampaign: String?,
        @Field("utm_medium") utmMedium: String?,
        @Field("utm_source") utmSource: String?
    ): Response<BaseResponse<User>>

    @GET("flags")
    suspend fun getFeatureFlags(): Response<BaseResponse<List<FeatureFlag>>>

    @FormUrlEncoded
    @POST("users/cancel-deletion-request/")
    suspend fun cancelDeletionRequest(
        @Field("email") email: String
    ): Response<BaseResponse<Any>>

    /**
     * Both parameters default to null, so a caller can fill in just one to look a user up by email
     * or by username; the null one is not sent at all.
     */
    @FormUrlEncoded
    @POST("misc/users/search/")
    suspend fun validateUser(
        @Field("email") email: String? = null,
        @Field("username") username: String? = null
    ): Response<BaseResponse<ResolvedUser>>

    @GET("users/{id}/address")
    suspend fun getUserAddress(
        @Path("id") id: String
    ): Response<BaseResponse<UserAddress>>

    @FormUrlEncoded
    @POST("misc/users/account-verified/")
    suspend fun checkAccountVerified(
        @Field("email") email: String
    ): Response<BaseResponse<Any>>

    /**
     * All numbers travel in one form field as a single string, so the caller decides how they are
     * joined before the call.
     */
    @FormUrlEncoded
    @POST("users/{id}/resolve-contacts/")
    suspend fun resolveContacts(
        @Path("id") id: String,
        @Field("numbers") phoneNumbers: String
    ): Response<BaseResponse<List<ResolvedUser>>>

    /**
     * Takes no arguments; the reply carries an OtpDestination, while resetPin below takes the
     * verification code as a separate field.
     */
    @POST("misc/pin/initiate-reset/")
    suspend fun initiatePinReset(): Response<BaseResponse<OtpDestination>>

    @FormUrlEncoded
    @POST("users/reset-pin/")
    suspend fun resetPin(
        @Field("new_pin") pin: String,
        @Field("verification_code") verificationCode: String
    ): Response<BaseResponse<User>>

    /**
     * accepted defaults to true, so calling with only the id sends accepted as true.
     */
    @FormUrlEncoded
    @PATCH("service-agreement-status/{id}/")
    suspend fun acceptServiceAgreement(
        @Path("id") id: String,
        @Field("accepted") accepted: Boolean = true
    ): Response<BaseResponse<Any>>

    /**
     * SecurityQuestions is an import alias for Gson's JsonObject, so the payload comes back as raw
     * JSON and the caller reads its keys itself.
     */
    @GET("misc/twofactor/all-security-questions")
    suspend fun getAllSecurityQuestions() : Response<BaseResponse<SecurityQuestions>>

    @GET("users/{id}/referral/profile")
    suspend fun getReferralProfile(
        @Path("id") id: String
    ): Response<BaseResponse<Referral>>

    @FormUrlEncoded
    @POST("users/{id}/nok/")
    suspend fun updateNextOfKin(
        @Path("id") id: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("email") email: String,
        @Field("phone_number") phoneNumber: String,
        @Field("account_number") accountNumber: String,
        @Field("bank_name") bankName: String,
        @Field("relationship") relationship: String,
        @Field("gender") gender: String
    ): Response<BaseResponse<NextOfKin>>

    @GET("investment-recipient-address")
    suspend fun getRecipientAddresses(): Response<BaseResponse<List<RecipientAddress>>>

    @GET("users/id")
    suspend fun getUserId() : Response<BaseResponse<UserID>>

    @GET("users/{id}/portfolio")
    suspend fun getPortfolio(
        @Path("id") id: String
    ): Response<BaseResponse<Portfolio>>

    @FormUrlEncoded
    @POST("users/{id}/send-investment-letter/")
    suspend fun sendInvestmentLetter(
        @Path("id") id: String,
        @Field("addressee") addresseeName: String,
        @Field("address_one") address1: String,
        @Field("address_two") address2: String?,
        @Field("city") city: String,
        @Field("state") state: String,
        @Field("country") country: String?,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("users/{id}/avatar/")
    suspend fun updateAvatar(
        @Path("id") id: String,
        @Field("avatar_firebase_reference") avatarFirebaseReference: String,
        @Field("avatar_url") avatarUrl: String,
        @Field("avatar_local_uri") avatarLocalUri: String
    ): Response<BaseResponse<UserAvatar>>

    @FormUrlEncoded
    @POST("misc/pin/set/")
    suspend fun setPin(
       @Field("pin") pin: String
    ): Response< BaseResponse<User>>

    @GET("users/{user_id}/notifications")
    suspend fun getNotifications(
        @Path("user_id") id: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<Notification>>>

    @GET("users/{id}/referral/payouts")
    suspend fun getReferralPayouts(
        @Path("id") id: String
    ): Response<BaseResponse<List<ReferralPayout>>>

    /**
     * Like getAllSecurityQuestions, this returns the raw JsonObject alias rather than a typed
     * model.
     */
    @GET("users/{id}/security-questions")
    suspend fun getUserSecurityQuestions(
        @Path("id") id: String
    ): Response<BaseResponse<SecurityQuestions>>

    @GET("misc/validation/email")
    suspend fun validateEmail(
        @Query("email") email: String
    ): Response<BaseResponse<Any>>

    /**
     * The parameter named secretKey fills the authenticator_code form field, and pin goes
     * alongside it in the same form body.
     */
    @FormUrlEncoded
    @POST("users/{id}/two-factor/")
    suspend fun enableTwoFactor(
        @Path("id") id: String,
        @Field("authenticator_code")secretKey: String,
        @Field("pin")pin: String
    ): Response<BaseResponse<Any>>

    /**
     * When days is null the days query parameter is left off the URL; any non-null value, for
     * example 30, is sent as days=30.
     */
    @GET("users/{id}/history")
    suspend fun getPortfolioGrowth(
        @Path("id") id: String,
        @Query("days") days: Int?
    ): Response<BaseResponse<List<PortfolioGrowth>>>

    @FormUrlEncoded
    @POST("misc/signup/otp/")
    suspend fun verifySignupOtp(
        @Field("email") email: String,
        @Field("otp") otp: String
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("users/{id}/halal/")
    suspend fun updateHalalStatus(
        @Path("id") id: String,
        @Field("remove_accrued_interests") removeAccruedInterests: Boolean
    ): Response<BaseResponse<Any>>

    /**
     * All three fields are non-null and always sent, so a caller changing only one must still
     * supply values for the other two.
     */
    @FormUrlEncoded
    @PUT("users/{id}/")
    suspend fun updateUser(
        @Path("id") id: String,
        @Field("username") username: String,
        @Field("postal_address") postalAddress: String,
        @Field("is_private") isPrivate: Boolean
    ): Response<BaseResponse<User>>

    @FormUrlEncoded
    @POST("misc/change-password/")
    suspend fun changePassword(
       @Field("old_password")  oldPassword: String,
        @Field("new_password") newPassword: String
    ): Response<BaseResponse<Any>>

    @GET("service-agreement-status")
    suspend fun getServiceAgreementStatus(): Response<BaseResponse<List<ServiceAgreementResponse>>>

    @FormUrlEncoded
    @POST("misc/initiate-reset-password/")
    suspend fun initiatePasswordReset(
        @Field("email") email: String
    ): Response<BaseResponse<Any>>

    @GET("bloom-user/{id}")
    suspend fun getBloomUser(
        @Path("id") id: String
    ): Response<BaseResponse<BloomUser>>

    /**
     * pin is always required, while a null token is left out of the form.
     */
    @FormUrlEncoded
    @POST("users/{id}/phone/")
    suspend fun updatePhone(
        @Path("id") id: String,
        @Field("phone_number") phoneNumber: String,
        @Field("pin") pin: String,
        @Field("token") token: String?
    ): Response<BaseResponse<User>>

    /**
     * Unlike the form calls, the request object is serialized as the whole request body by the
     * converter that Retrofit was built with.
     */
    @POST("misc/events/")
    suspend fun postCustomEvent(
        @Body customEventReq: CustomEventReq
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @PATCH("users/{id}/disable-user/")
    suspend fun disableUser(
        @Path("id") id: String,
        @Field("reason") reason: String,
        @Field("password") password: String
    ): Response<BaseResponse<Any>>

    /**
     * The tier model is named by its full package path instead of being imported.
     */
    @GET("users/{id}/tier")
    suspend fun getUserTier(
        @Path("id") id: String
    ): Response<BaseResponse<com.beldavik.android.data.models.UserTier>>

    @GET("users/{id}/avatar")
    suspend fun getUserAvatar(
        @Path("id") id: String
    ): Response<BaseResponse<UserAvatar>>

    /**
     * Uses GET with the email in the query string, whereas verifySignupOtp posts an otp together
     * with the same email field.
     */
    @GET("misc/signup/otp")
    suspend fun getSignupOtp(
        @Query("email") email: String
    ): Response<BaseResponse<Any>>

    @GET("users/{id}/roundup")
    suspend fun getRoundup(
        @Path("id") id: String,
        @Query("year") year: String
    ): Response<BaseResponse<EndOfYearReview>>

    /**
     * Retrofit URL-encodes slug into its path segment, so a slug containing a slash or space does
     * not split the path.
     */
    @GET("badges/{slug}/levels")
    suspend fun getBadgeLevels(
        @Path("slug") slug: String
    ): Response<BaseResponse<List<Milestone>>>

    @GET("badges")
    suspend fun getBadges(
        @Query("page") page: Int
    ): Response<BaseResponse<List<Badge>>>

    @GET("users/{id}")
    suspend fun getUser(
        @Path("id") id: String
    ): Response<BaseResponse<User>>

    @FormUrlEncoded
    @POST("users/{id}/geo/")
    suspend fun updateGeoLocation(
        @Path("id") id: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Response<BaseResponse<Geo>>

    /**
     * Same path as updateHalalStatus, but with DELETE and no body, so only the id is sent.
     */
    @DELETE("users/{id}/halal/")
    suspend fun deleteHalalStatus(
        @Path("id") id: String
    ): Response<BaseResponse<Any>>

    @GET("users/{id}/nok")
    suspend fun getNextOfKin(
        @Path("id") id: String
    ): Response<BaseResponse<NextOfKin>>

    @GET("users/{user_id}/unread-notification-count")
    suspend fun getUnreadNotificationCount(
        @Path("user_id") id: String
    ): Response<BaseResponse<NotificationCount>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "users/{id}/two-factor/", hasBody = true)
    suspend fun deleteTwoFactor(
        @Path("id") id: String,
        @Field("security_answer_one") answer1: String?,
        @Field("security_answer_two") answer2: String?,
        @Field("pin") pin: String?
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("misc/pin/change/")
    suspend fun changePin(
        @Field("old_pin") oldPin: String,
        @Field("new_pin") newPin: String
    ): Response<BaseResponse<User>>

    /**
     * Each nullable question id, answer or pin is dropped from the form when null, while
     * triggerReset is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("users/{id}/security-questions/")
    suspend fun updateSecurityQuestions(
        @Path("id") id: String,
        @Field("security_question_one_id") question1: String?,
        @Field("security_answer_one") answer1: String?,
        @Field("security_question_two_id") question2: String?,
        @Field("security_answer_two") answer2: String?,
        @Field("pin") pin: String?,
        @Field("trigger_reset") triggerReset: Boolean
    ): Response<BaseResponse<Any>>


}
