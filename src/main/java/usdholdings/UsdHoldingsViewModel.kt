package usdholdings

import androidx.lifecycle.ViewModel
import app.repository.InvestmentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Every stock held across the user's USD plans. */
@HiltViewModel
class UsdHoldingsViewModel @Inject constructor(
    repository: InvestmentRepository
) : ViewModel() {
    val holdings = repository.getHoldings()
}
