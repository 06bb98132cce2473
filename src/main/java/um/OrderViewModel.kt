package um

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The user's orders on the stock the screen was opened on (the "symbol" extra), or why they could not be read.
 */
class OrderViewModel(
    private val handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val orders = MutableStateFlow<List<StockOrder>>(emptyList())
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                orders.value = stockRepository.orders().filter { it.symbol == handle.get<String>("symbol") }
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
