/*
 * Looks up the user id in the session once, when the ViewModel is built, and wraps the
 * repository's LiveData for that record in a MediatorLiveData, so the screen observes one stream
 * of Resource values.
 */
package dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import app.repository.UserRepository
import app.util.UserSessionHelper
import com.beldavik.android.data.models.User
import resource.DataResource
import resource.Resource

/** The signed-in user as stored on the device. */
class AutomationViewModel(userRepository: UserRepository, session: UserSessionHelper) : ViewModel() {

    /** Nothing until the record is stored. */
    private val user: LiveData<Resource<User>> = MediatorLiveData<Resource<User>>().apply {
        // The null check below drops empty emissions, so observers first hear of the user once a
        // record exists.
        @Suppress("UNCHECKED_CAST")
        addSource(userRepository.getUserRecordById(session.userId) as LiveData<User?>) { if (it != null) value = DataResource(it) }
    }

    fun user(): LiveData<Resource<User>> = user
}
