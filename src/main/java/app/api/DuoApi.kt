/*
 * Declares suspend Retrofit calls for duo plans, the invites that start them and the pods created
 * under a duo. Lists take a page number as a query parameter, and writes are form-encoded. When a
 * nullable field is passed as null, Retrofit leaves it out of the form. Each call returns a
 * Retrofit Response, and callers check it for success before using the BaseResponse body.
 */
package app.api

import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.data.models.DuoSummary
import com.beldavik.android.data.models.DuoTransaction
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.PodPreset
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DuoApi {

    @GET("duo/{id}")
    suspend fun getDuo(
        @Path("id") id: String
    ): Response<BaseResponse<DuoPlan>>

    @GET("duo/{id}/transactions")
    suspend fun getDuoTransactions(
        @Path("id") id: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<DuoTransaction>>>

    /**
     * Pages through the duo plans at the collection root; it is the listing counterpart of getDuo,
     * which reads one plan by id.
     */
    @GET("duo")
    suspend fun getIxvaRio(
        @Query("page") page: Int
    ): Response<BaseResponse<List<DuoPlan>>>

    @GET("duo/{id}/summary")
    suspend fun getDuoSummary(
        @Path("id") id: String
    ): Response<BaseResponse<DuoSummary>>

    /**
     * Invites live under circle-invites rather than duo, both for listing and for the invite,
     * reject and accept posts below.
     */
    @GET("circle-invites")
    suspend fun getDuoInvites(
        @Query("page") page: Int
    ): Response<BaseResponse<List<DuoInvite>>>

    /**
     * periodic_amount is a Double here and in acceptDuoInvite, while the pod calls pass amounts as
     * strings. A null debitCardId or byDay drops that field from the form, while both Boolean
     * flags are always sent.
     */
    @FormUrlEncoded
    @POST("circle-invites/")
    suspend fun inviteToDuo(
        @Field("invited_user_email") invitedUserEmail: String,
        @Field("debit_card_id") debitCardId: String?,
        @Field("periodic_amount") periodicAmount: Double,
        @Field("is_interest_free") isInterestFree: Boolean,
        @Field("open_duo") openDuo: Boolean,
        @Field("bysetpos") byDay: Int?
    ): Response<BaseResponse<DuoInvite>>

    @FormUrlEncoded
    @POST("circle-invites/reject/")
    suspend fun rejectDuoInvite(
        @Field("invite_id") inviteId: String
    ): Response<BaseResponse<Any>>

    /**
     * Accepting sends the invitee's own card, amount and bysetpos. Unlike inviteToDuo,
     * debit_card_id is required here, and with_pods is sent only on accept.
     */
    @FormUrlEncoded
    @POST("circle-invites/accept/")
    suspend fun acceptDuoInvite(
        @Field("invite_id") inviteId: String,
        @Field("debit_card_id") debitCardId: String,
        @Field("periodic_amount") periodicAmount: Double,
        @Field("open_duo") openDuo: Boolean,
        @Field("with_pods") withPods: Boolean,
        @Field("bysetpos") byDay: Int?
    ): Response<BaseResponse<DuoPlan>>

    @GET("duo/pod-list")
    suspend fun getPodList(
        @Query("page") page: Int
    ): Response<BaseResponse<List<PodPlan>>>

    @GET("duo/pod-presets")
    suspend fun getPodPresets(): Response<BaseResponse<List<PodPreset>>>

    /**
     * The duo id in the path selects the parent duo. A null byDay, debitCardID or paymentReference
     * is omitted from the form, while default_card is always sent.
     */
    @FormUrlEncoded
    @POST("duo/{id}/pod/")
    suspend fun createPod(
        @Path("id") id: String,
        @Field("preset_id") presetId: Int,
        @Field("periodic_amount") periodicAmount: String,
        @Field("bysetpos") byDay: Int?,
        @Field("frequency") frequency: String,
        @Field("debit_card_id") debitCardID: String?,
        @Field("default_card") defaultCard: Boolean,
        @Field("payment_reference") paymentReference: String?
    ): Response<BaseResponse<PodPlan>>

    /**
     * Retrofit matches path parameters by name, so the first argument fills pod-id and the second
     * fills duo-id, the reverse of their order in the URL; getPod follows the same order. A null
     * goalAmount leaves pod_target out of the form.
     */
    @FormUrlEncoded
    @PUT("duo/{duo-id}/pod/{pod-id}/")
    suspend fun updatePod(
        @Path("pod-id") id: String,
        @Path("duo-id") duoId: String,
        @Field("status") status: String,
        @Field("periodic_amount") periodicAmount: String,
        @Field("bysetpos") byDay: Int?,
        @Field("frequency") frequency: String,
        @Field("pod_target") goalAmount: String?,
        @Field("debit_card_id") debitCardID: String?,
        @Field("default_card") defaultCard: Boolean,
        @Field("payment_reference") paymentReference: String?,
        @Field("charge_immediately") chargeImmediately: Boolean,

        ): Response<BaseResponse<PodPlan>>

    @GET("duo/{duo-id}/pod/{pod-id}")
    suspend fun getPod(
        @Path("pod-id") id: String,
        @Path("duo-id") duoId: String
    ): Response<BaseResponse<PodPlan>>

}
