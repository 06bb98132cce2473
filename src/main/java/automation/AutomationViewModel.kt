package automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import app.util.UserSessionHelper
import androidx.lifecycle.map
import com.beldavik.android.data.models.StreakHistory
import com.beldavik.android.data.models.Streaks
import com.beldavik.android.data.models.User
import dao.StreaksDao

/**
 * The signed-in user for screens that check it before an action (BVN, security questions). The
 * buy screen calls none of its members.
 */
class AutomationViewModel(userRepository: UserRepository, session: UserSessionHelper) : ViewModel() {

    /** The stored record of the signed-in user, once there is one. */
    val userLiveData: LiveData<User> = MediatorLiveData<User>().apply {
        addSource(userRepository.getUserRecordById(session.userId)) { if (it != null) value = it }
    }

    val user: LiveData<User> get() = userLiveData

    private val streaksDao = StreaksDao(session)

    /** The savings streak and its history as the streak workers last saved them (null until fetched). */
    val streaks: LiveData<Streaks?> = StreaksDao.changes.map { streaksDao.getStreaks() }

    val streakHistory: LiveData<List<StreakHistory>> = StreaksDao.changes.map { streaksDao.getAllStreakHistory() }
}
