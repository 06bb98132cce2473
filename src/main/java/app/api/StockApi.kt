/*
 * Declares the suspend Retrofit calls for stocks, in three groups: reading stocks and the market
 * summary, reading the user's portfolio, positions and orders and placing an order, and reading
 * and subscribing to offers named by a code. Every call returns the raw Retrofit Response around a
 * BaseResponse, so the caller checks the HTTP result and then unwraps the body. Every path ends in
 * a slash.
 */
package app.api

import com.beldavik.android.data.models.Stock
import com.beldavik.android.data.models.StockMarketSummary
import com.beldavik.android.data.models.StockOffer
import com.beldavik.android.data.models.StockOfferOrder
import com.beldavik.android.data.models.StockOrder
import com.beldavik.android.data.models.StockPortfolio
import com.beldavik.android.data.models.StockPosition
import com.beldavik.android.data.models.StockX
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StockApi {
    @GET("stocks/")
    suspend fun getStocks(): Response<BaseResponse<List<StockX>>>

    @GET("stocks/market-summary/")
    suspend fun getMarketSummary(): Response<BaseResponse<List<StockMarketSummary>>>

    /**
     * The symbol fills the path segment, and Retrofit URL-encodes it. The result is a Stock, a
     * different model from the StockX items that getStocks lists.
     */
    @GET("stocks/{symbol}/")
    suspend fun getStock(@Path("symbol") symbol: String): Response<BaseResponse<Stock>>

    @GET("stocks/portfolio/")
    suspend fun getPortfolio(): Response<BaseResponse<StockPortfolio>>

    @GET("stocks/positions/")
    suspend fun getPositions(): Response<BaseResponse<List<StockPosition>>>

    @GET("stocks/orders/")
    suspend fun getOrders(): Response<BaseResponse<List<StockOrder>>>

    @GET("stocks/orders/{id}/")
    suspend fun getOrder(@Path("id") id: String): Response<BaseResponse<StockOrder>>

    /**
     * Every value goes as a form field string, so the caller formats the quantity and price
     * itself. Retrofit leaves a null field out of the body, so a null price sends no price key at
     * all.
     */
    @FormUrlEncoded
    @POST("stocks/orders/")
    suspend fun placeOrder(
        @Field("symbol") symbol: String,
        @Field("order_side") orderSide: String,
        @Field("order_type") orderType: String,
        @Field("quantity") quantity: String,
        @Field("price") price: String?,
    ): Response<BaseResponse<StockOrder>>

    @GET("stocks/offers/{code}/")
    suspend fun getOffer(@Path("code") code: String): Response<BaseResponse<StockOffer>>

    /**
     * The offer code names the offer in the path, and only the quantity goes in the body. The
     * StockOfferOrder it returns is the same type that getOfferOrders and getOfferOrder read back.
     */
    @FormUrlEncoded
    @POST("stocks/offers/{code}/orders/")
    suspend fun subscribeToOffer(
        @Path("code") code: String,
        @Field("quantity") quantity: String,
    ): Response<BaseResponse<StockOfferOrder>>

    @GET("stocks/offer-orders/")
    suspend fun getOfferOrders(): Response<BaseResponse<List<StockOfferOrder>>>

    @GET("stocks/offer-orders/{id}/")
    suspend fun getOfferOrder(@Path("id") id: String): Response<BaseResponse<StockOfferOrder>>
}
