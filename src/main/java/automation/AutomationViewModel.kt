package automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.UserRepository
import app.util.UserSessionHelper
import androidx.lifecycle.map
import com.beldavik.android.data.models.StreakHistory
import com.beldavik.android.data.models.Streaks
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import dao.StreaksDao
import com.beldavik.android.data.models.UserTier
import resource.Resource

/**
 * The signed-in user for screens that check it before an action (BVN, security questions), the
 * user's tier with every tier's limits (the tier screens) and the saved streak (the streak
 * screens). The buy screen calls none of its members.
 */
class AutomationViewModel(private val userRepository: UserRepository, private val session: UserSessionHelper) : ViewModel() {

    /** The stored record of the signed-in user, once there is one. */
    val userLiveData: LiveData<User> = MediatorLiveData<User>().apply {
        addSource(userRepository.getUserRecordById(session.userId)) { if (it != null) value = it }
    }

    val user: LiveData<User> get() = userLiveData

    private val streaksDao = StreaksDao(session)

    /** The savings streak and its history as the streak workers last saved them (null until fetched). */
    val streaks: LiveData<Streaks?> = StreaksDao.changes.map { streaksDao.getStreaks() }

    val streakHistory: LiveData<List<StreakHistory>> = StreaksDao.changes.map { streaksDao.getAllStreakHistory() }

    private val tierRequests = MutableLiveData(Unit)

    /** The user's tier and all tiers, fetched again on each refresh(). */
    val tiers: LiveData<Resource<UserTier>> = tierRequests.switchMap { userRepository.getUserTier(session.userId) }

    fun getUserTier(): LiveData<Resource<UserTier>> = tiers

    /** The signed-in user, for the tier welcome screen's greeting. */
    val greetingUser: LiveData<Resource<User>> = userRepository.getUserById(session.userId)

    val userAvatar: LiveData<Resource<UserAvatar>> = userRepository.getUserAvatar(session.userId)

    fun refresh() {
        tierRequests.value = Unit
    }

    /** Changes the account's phone number, confirmed with the PIN; the stored user is updated. */
    fun updatePhoneNumber(phoneNumber: String, pin: String) = userRepository.verifyPhoneNumber(phoneNumber, pin, null)
}
