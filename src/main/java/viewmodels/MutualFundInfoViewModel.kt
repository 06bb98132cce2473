package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.InvestmentRepository2
import java.util.UUID

/**
 * The fund info of a fund plan (its planId argument): the plan with its fund, and the session and entry point
 * that the Invest More top-up carries on with.
 */
class MutualFundInfoViewModel(handle: SavedStateHandle, investmentRepository: InvestmentRepository2) : ViewModel() {
    val sessionId: String = handle.get<String>("sessionID") ?: UUID.randomUUID().toString()
    val entryPoint: String = handle.get<String>("entryPoint") ?: "plan_detail_screen"

    val plan = investmentRepository.getPlan(handle.get<String>("planId").orEmpty())
}
