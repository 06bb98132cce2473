/*
 * Serves either one stock or the portfolio view, depending on whether the saved state has a
 * "symbol" key. refresh() loads into the matching flows on the view model scope, and init calls it
 * once with the loading flag set.
 */
package sk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.Stock
import com.beldavik.android.data.models.StockPortfolio
import com.beldavik.android.data.models.StockPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One stock (the "symbol" extra) when opened on a stock; the user's stock portfolio and positions
 * otherwise.
 */
class StockViewModel(
    private val handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val stock = MutableStateFlow<Stock?>(null)
    val portfolio = MutableStateFlow<StockPortfolio?>(null)
    val positions = MutableStateFlow<List<StockPosition>?>(null)
    val error = MutableStateFlow<String?>(null)

    init {
        refresh(true)
    }

    fun stockId(): String? = handle["symbol"]

    /**
     * Prefers the loaded stock's name and falls back to the "name" key, so a title can show before
     * the load finishes.
     */
    fun stockName(): String? = stock.value?.name ?: handle["name"]

    fun refresh(showLoading: Boolean = false) {
        // Only a loading refresh clears the old error; a quiet refresh leaves any earlier error in
        // place, even when it succeeds.
        if (showLoading) error.value = null
        viewModelScope.launch {
            try {
                val symbol = stockId()
                if (symbol != null) {
                    stock.value = stockRepository.stock(symbol)
                } else {
                    // The two loads run one after the other; if the positions call fails, the
                    // portfolio already set stays.
                    portfolio.value = stockRepository.portfolio()
                    positions.value = stockRepository.positions()
                }
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }
}
