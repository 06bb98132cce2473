/*
 * Pages through the user's saved cards or filters them by the active flag, reads one card by id,
 * and removes, defaults or saves a card. Every call returns the card data inside BaseResponse, a
 * list for the listing calls and a single Card otherwise.
 */
package app.api

import com.beldavik.android.data.models.Card
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's saved debit cards.
 */
interface CardClient {

    @GET("cards")
    suspend fun fetchCards(@Query("page") page: Int): Response<BaseResponse<List<Card>>>

    /**
     * Same paged request as fetchCards.
     */
    @GET("cards")
    suspend fun getCards(@Query("page") page: Int): Response<BaseResponse<List<Card>>>

    /**
     * Sends only active=true or active=false, with no page parameter.
     */
    @GET("cards")
    suspend fun fetchCardsByEmail(@Query("active") active: Boolean): Response<BaseResponse<List<Card>>>

    /**
     * Reads a single card by the id placed in the path.
     */
    @GET("cards/{id}")
    suspend fun fetchCard(@Path("id") id: String): Response<BaseResponse<Card>>

    /**
     * Removes the saved card.
     */
    @DELETE("cards/{id}/")
    suspend fun fetchCardById(@Path("id") id: String): Response<BaseResponse<Card>>

    /**
     * Makes the card the user's default card.
     */
    @POST("cards/{id}/default/")
    suspend fun fetchCardDetail(@Path("id") cardId: String): Response<BaseResponse<Card>>

    /**
     * Saves the card charged by the payment with this reference.
     */
    @FormUrlEncoded
    @POST("cards/")
    suspend fun createCard(
        @Field("amount") amount: String,
        @Field("reference") reference: String,
        @Field("use_as_signature") useAsSignature: Boolean
    ): Response<BaseResponse<Card>>
}
