/*
 * Creates Bloom notes, lists and reads them, and changes a note's status with a form POST. Each
 * call returns the BaseResponse envelope inside a Retrofit Response, leaving status and error
 * checks to the caller.
 */
package app.api

import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.BloomNoteRates
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Bloom notes: fixed-tenor naira notes. Optional fields left null are dropped from the form.
 */
interface BloomNoteService {

    /**
     * amount, is_active and default_card are always sent, the Booleans as true or false, while
     * frequency, by_day, debit_card_id and payment_reference are dropped when null.
     */
    @FormUrlEncoded
    @POST("plans/bloom-notes/")
    suspend fun createBloomNote(
        @Field("amount") amount: String,
        @Field("frequency") frequency: String?,
        @Field("by_day") tenor: Int?,
        @Field("is_active") isLock: Boolean,
        @Field("debit_card_id") goalDescription: String?,
        @Field("payment_reference") goalCurrency: String?,
        @Field("default_card") goalFrequency: Boolean
    ): Response<BaseResponse<BloomNote>>

    /** The return rates by amount band (in kobo) and the minimum holding period, for the creation screens. */
    @GET("plans/bloom-notes/rates")
    suspend fun getBloomNoteRates(): Response<BaseResponse<BloomNoteRates>>

    /**
     * The list is not paged; every note comes back in one response.
     */
    @GET("plans/bloom-notes")
    suspend fun getBloomNotes(): Response<BaseResponse<List<BloomNote>>>

    /**
     * Same request and type as getBloomNotes.
     */
    @GET("plans/bloom-notes")
    suspend fun fetchBloomNotes(): Response<BaseResponse<List<BloomNote>>>

    @GET("plans/bloom-notes/{id}")
    suspend fun fetchBloomNote(@Path("id") id: String): Response<BaseResponse<BloomNote>>

    /**
     * Both form values are optional and each is dropped when null; liquidate_all goes as true or
     * false, and the updated note comes back as a BloomNote.
     */
    @FormUrlEncoded
    @POST("plans/bloom-notes/{id}/status/")
    suspend fun updateBloomNoteStatus(
        @Path("id") id: String,
        @Field("amount") type: String?,
        @Field("liquidate_all") sort: Boolean?
    ): Response<BaseResponse<BloomNote>>
}
