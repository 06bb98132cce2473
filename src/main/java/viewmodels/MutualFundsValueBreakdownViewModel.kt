package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.InvestmentRepository2

/** The value breakdown of the fund plan the plan screen shows (its planID): what was put in, the returns and the value now. */
class MutualFundsValueBreakdownViewModel(handle: SavedStateHandle, investmentRepository: InvestmentRepository2) : ViewModel() {
    val plan = investmentRepository.getPlan(handle.get<String>("planID").orEmpty())
}
