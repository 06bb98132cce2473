package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockOfferOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The user's share-offer orders, newest first. */
class StockOfferOrderHistoryViewModel(private val stockRepository: StockRepository) : ViewModel() {
    val orders = MutableStateFlow<List<StockOfferOrder>?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                orders.value = stockRepository.offerOrders()
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
