/*
 * Loads the stock orders once, as the view model is created, into orders; if the load throws, the
 * exception's message goes to error instead.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The user's stock orders, newest first. */
class OrderListViewModel(private val stockRepository: StockRepository) : ViewModel() {
    /**
     * Null until a load succeeds, so the screen can tell not loaded from an empty list.
     */
    val orders = MutableStateFlow<List<StockOrder>?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                orders.value = stockRepository.orders()
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
