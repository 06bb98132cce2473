package viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.Stock
import com.beldavik.android.data.models.StockOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Selling shares of the stock the screen was opened on (the "symbol" extra).
 */
class StockSellViewModel(
    private val handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    var stock by mutableStateOf<Stock?>(null)
        private set
    val isDollarTrading = MutableStateFlow(false)
    val order = MutableStateFlow<StockOrder?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                stock = stockRepository.stock(handle["symbol"]!!)
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }

    fun sell(quantity: String) {
        error.value = null
        viewModelScope.launch {
            try {
                order.value = stockRepository.placeOrder(handle["symbol"]!!, "sell", "market", quantity, null)
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
