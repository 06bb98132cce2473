package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockOfferOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** One share-offer order (the "orderId" extra). */
class StockOfferOrderDetailsViewModel(
    handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val order = MutableStateFlow<StockOfferOrder?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                order.value = stockRepository.offerOrder(handle["orderId"]!!)
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
