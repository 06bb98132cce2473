/*
 * Loads the stock named by the handle's "symbol" entry when created, and places buy orders for it.
 * Results reach the screen through three state flows: stock, order and error. Both calls run in
 * viewModelScope.
 */
package buymodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.Stock
import com.beldavik.android.data.models.StockOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Buying the stock the screen was opened on (the "symbol" extra): a market order, or a limit order
 * at the price the user names.
 */
class BuyViewModel(
    private val handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val stock = MutableStateFlow<Stock?>(null)
    val order = MutableStateFlow<StockOrder?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                // A missing symbol makes the !! throw inside the try, so it ends up in error
                // rather than crashing.
                stock.value = stockRepository.stock(handle["symbol"]!!)
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }

    fun buy(quantity: String, limitPrice: String?) {
        // Cleared first, so an earlier failure is not still shown while the new order is pending.
        error.value = null
        viewModelScope.launch {
            try {
                // A null or empty limitPrice makes a market order; "12.5" would make a limit order
                // at that price.
                order.value = stockRepository.placeOrder(
                    handle["symbol"]!!, "buy", if (limitPrice.isNullOrEmpty()) "market" else "limit", quantity, limitPrice
                )
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
