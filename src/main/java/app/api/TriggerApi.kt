/*
 * Declares Retrofit calls for triggers: browsing triggers and their sources, listing the profiles
 * of a source, getting a profile login URL, and managing the user's connections that link a
 * trigger to a plan. connectTrigger's path id names a trigger, while update and delete take a
 * connection id. Trigger and connection lists take a page number, but sources and profiles do not.
 * Every write is form-encoded, and each call returns a Response that the caller must check for
 * success.
 */
package app.api

import com.beldavik.android.data.models.Trigger
import com.beldavik.android.data.models.TriggerProfileLoginUrl
import com.beldavik.android.data.models.TriggerSource
import com.beldavik.android.data.models.TriggerSourceProfile
import com.beldavik.android.data.models.UserTrigger
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TriggerApi {

    // pass sourceId to filter by source
    @GET("triggers")
    suspend fun getPublicTriggers(
        @Query("page") page: Int,
        @Query("id") sourceId: String? = null
    ): Response<BaseResponse<List<Trigger>>>

    @GET("triggers/{id}")
    suspend fun getTrigger(
        @Path("id") triggerId: String
    ): Response<BaseResponse<Trigger>>

    @GET("triggers/sources")
    suspend fun getTriggerSources(): Response<BaseResponse<List<TriggerSource>>>

    @GET("triggers/profiles")
    suspend fun getTriggerSourceProfiles(
        @Query("source_id") sourceId: String
    ): Response<BaseResponse<List<TriggerSourceProfile>>>

    @GET("triggers/profiles/login")
    suspend fun getProfileLoginUrl(
        @Query("source_id") sourceId: String
    ): Response<BaseResponse<TriggerProfileLoginUrl>>

    @GET("triggers/connections")
    suspend fun getTriggerConnections(
        @Query("page") page: Int
    ): Response<BaseResponse<List<UserTrigger>>>

    /**
     * Uses the same path as getTriggerConnections and adds a plan_id query that scopes the list to
     * that plan.
     */
    @GET("triggers/connections")
    suspend fun getTriggerConnectionsForPlan(
        @Query("plan_id") planId: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<UserTrigger>>>

    @GET("triggers/connections/{id}")
    suspend fun getTriggerConnection(
        @Path("id") triggerId: String
    ): Response<BaseResponse<UserTrigger>>

    /**
     * Retrofit repeats the channels field once per element, so ["a","b"] becomes
     * channels=a&channels=b, and an empty list sends no channels field at all. profile_id is
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("triggers/{id}/connect/")
    suspend fun connectTrigger(
        @Path("id") triggerId: String,
        @Field("plan_id") planId: String,
        @Field("card_id") cardId: String,
        @Field("amount") amount: String,
        @Field("profile_id") profileId: String?,
        @Field("channels") channels: List<String>
    ): Response<BaseResponse<UserTrigger>>

    /**
     * amount is a Double here but a String in connectTrigger, so it goes out in Double's text
     * form, e.g. 500.0 becomes "500.0".
     */
    @FormUrlEncoded
    @PUT("triggers/connections/{id}/")
    suspend fun updateTriggerConnection(
        @Path("id") id: String,
        @Field("is_active") isActive: Boolean,
        @Field("amount") amount: Double,
        @Field("channels") channels: List<String>
    ): Response<BaseResponse<UserTrigger>>

    @DELETE("triggers/connections/{id}/")
    suspend fun deleteTriggerConnection(
        @Path("id") id: String
    ): Response<BaseResponse<Any>>
}
