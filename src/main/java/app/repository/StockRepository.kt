/*
 * Each suspend call forwards its arguments to the matching StockApi request. It then passes the
 * Retrofit Response through unwrap, which returns the data field of the BaseResponse envelope or
 * throws.
 */
package app.repository

import app.api.StockApi
import app.util.AppHelper
import retrofit2.Response
import com.beldavik.android.data.network.models.BaseResponse

/**
 * Stock market, orders and holdings, straight from the network. Each call gives the data, or
 * throws with the server's message.
 */
class StockRepository(private val stockApi: StockApi) {
    suspend fun stocks() = unwrap(stockApi.getStocks())
    suspend fun marketSummary() = unwrap(stockApi.getMarketSummary())
    suspend fun stock(symbol: String) = unwrap(stockApi.getStock(symbol))
    suspend fun portfolio() = unwrap(stockApi.getPortfolio())
    suspend fun positions() = unwrap(stockApi.getPositions())
    suspend fun orders() = unwrap(stockApi.getOrders())
    suspend fun order(id: String) = unwrap(stockApi.getOrder(id))
    suspend fun placeOrder(symbol: String, side: String, type: String, quantity: String, price: String?) =
        unwrap(stockApi.placeOrder(symbol, side, type, quantity, price))
    suspend fun offer(code: String) = unwrap(stockApi.getOffer(code))
    suspend fun subscribeToOffer(code: String, quantity: String) = unwrap(stockApi.subscribeToOffer(code, quantity))
    suspend fun offerOrders() = unwrap(stockApi.getOfferOrders())
    suspend fun offerOrder(id: String) = unwrap(stockApi.getOfferOrder(id))

    private fun <T> unwrap(response: Response<BaseResponse<T>>): T {
        // Any non-2xx response throws a plain Exception. Its message comes from
        // AppHelper.extractErrorMessage on the error body text, which is null when there is no
        // error body.
        if (!response.isSuccessful) throw Exception(AppHelper.extractErrorMessage(response.errorBody()?.string()))
        // A successful response with no body or with null data throws NullPointerException here
        // instead of returning null.
        return response.body()!!.data!!
    }
}
