package insights

import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import app.util.UserSessionHelper

/** The signed-in user's portfolio (balances and returns, in kobo), for the portfolio insights. */
class InsightsViewModel(userRepository: UserRepository, session: UserSessionHelper) : ViewModel() {
    val portfolio = userRepository.getPortfolioForUser(session.userId)
}
