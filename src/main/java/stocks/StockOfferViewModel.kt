/*
 * Loads one share offer when created and places subscriptions to it, both keyed by the saved
 * state's "offerCode". Results go to the offer and order flows, and error holds the message of the
 * last failure. The loading flag is true while a subscription is in flight.
 */
package stocks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StockRepository
import com.beldavik.android.data.models.StockOffer
import com.beldavik.android.data.models.StockOfferOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One share offer (the "offerCode" extra) and the user's subscription to it.
 */
class StockOfferViewModel(
    private val handle: SavedStateHandle,
    private val stockRepository: StockRepository,
) : ViewModel() {
    val offer = MutableStateFlow<StockOffer?>(null)
    val order = MutableStateFlow<StockOfferOrder?>(null)
    val error = MutableStateFlow<String?>(null)
    val loading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            try {
                // A missing key throws inside the try and is reported through the error flow.
                offer.value = stockRepository.offer(handle["offerCode"]!!)
            } catch (e: Exception) {
                error.value = e.message
            }
        }
    }

    fun subscribe(quantity: String) {
        // Each new attempt first clears the previous error.
        error.value = null
        loading.value = true
        viewModelScope.launch {
            try {
                // The quantity is passed on as typed text; a failure leaves the earlier order
                // value in place.
                order.value = stockRepository.subscribeToOffer(handle["offerCode"]!!, quantity)
            } catch (e: Exception) {
                error.value = e.message
            }
            // Sits after the try-catch, so loading is reset after both success and a caught
            // failure.
            loading.value = false
        }
    }
}
