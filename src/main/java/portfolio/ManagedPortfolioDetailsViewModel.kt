package portfolio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.repository.ManagedPortfolioRepository
import app.util.AppHelper
import com.beldavik.android.data.models.ManagedPortfolioTransaction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import resource.DataResource

/** A managed portfolio (its "planID"): its transactions and value, and the amount being withdrawn from a dollar one, in cents. */
@HiltViewModel
class ManagedPortfolioDetailsViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val repository: ManagedPortfolioRepository,
) : ViewModel() {
    val portfolioId: String = handle["planID"]!!

    val investmentResult = repository.refreshInvestment(portfolioId)

    /** The portfolio, as its transaction details and value breakdown read it. */
    val investmentDetails get() = investmentResult

    /** The portfolio's transactions, newest first, page by page. */
    val transactions = repository.observeActivities(portfolioId).cachedIn(viewModelScope)

    /** The transaction last tapped in the list: the one its details screen shows. */
    val transaction = MutableStateFlow<ManagedPortfolioTransaction?>(null)

    private val plan = investmentResult.asFlow().map { it.data }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val amount = MutableStateFlow("")

    val portfolioName: StateFlow<String?> = plan.map { it?.name }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val loading: StateFlow<Boolean> = plan.map { it == null }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The amount typed, in cents; null while it is empty or more than the balance. */
    val portfolioCode: StateFlow<String?> = combine(plan, amount) { plan, text ->
        val cents = text.replace(",", "").toDoubleOrNull()?.times(100)?.roundToLong()
        if (plan == null || cents == null || cents > plan.description.toDouble()) null else cents.toString()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The balance to withdraw from, or why the amount typed cannot be withdrawn. */
    val statusMessage: StateFlow<String?> = combine(plan, amount, portfolioCode) { plan, text, cents ->
        when {
            plan == null -> null
            text.isNotBlank() && cents == null -> "That is more than your balance"
            else -> "Available balance: $${AppHelper.formatKoboFloor(plan.description)}"
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The server's message for the last withdrawal made. */
    var resultMessage = ""
        private set

    fun updateAmount(text: String) {
        amount.value = text
    }

    fun resetState() {
        amount.value = ""
    }

    /** Withdraws the amount (cents) from the portfolio. */
    fun getPortfolioDetails(cents: String) =
        repository.contributeKoboAmount(portfolioId, cents).map {
            if (it is DataResource) resultMessage = it.message.orEmpty()
            it
        }
}
