package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockX
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StockListingViewModel(
    private val handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val stocks = MutableStateFlow<List<StockX>?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                stocks.value = stockRepository.stocks()
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }

    fun title(): String? = handle["title"]

    fun data(): String? = handle["data"]
}
