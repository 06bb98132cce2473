/*
 * Loads one stock order once, when the view model is created, with the id read from the saved
 * state's "orderId" key. The order flow stays null until the load succeeds. A failure leaves it
 * null and puts the exception's message in the error flow.
 */
package sk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One stock order (the "orderId" extra).
 */
class StockOrderViewModel(
    handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val order = MutableStateFlow<StockOrder?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                // A missing key throws inside the try, so it ends up in the error flow as well.
                order.value = stockRepository.order(handle["orderId"]!!)
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
