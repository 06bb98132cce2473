package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockMarketSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StockMarketSummaryViewModel(private val stockRepository: StockRepository) : ViewModel() {
    val summaries = MutableStateFlow<List<StockMarketSummary>>(emptyList())
    val error = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            try {
                summaries.value = stockRepository.marketSummary()
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
