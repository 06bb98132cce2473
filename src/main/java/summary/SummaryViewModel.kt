package summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.PortfolioInsightsApi
import app.repository.UserRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.EndOfYearSummary
import resource.Resource

/** The user's end-of-year summary (null while loading or when the server has none) and the user, for the greeting. */
class SummaryViewModel(api: PortfolioInsightsApi, userRepository: UserRepository, session: UserSessionHelper) : ViewModel() {
    val summary: LiveData<EndOfYearSummary?> = liveData {
        emit(runCatching { api.getEndOfYearSummary(session.userId).body()?.data }.getOrNull())
    }

    val user: LiveData<Resource<User>> = userRepository.getUserById(session.userId)
}
