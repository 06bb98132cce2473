package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.UserRepository
import com.beldavik.android.data.network.models.ResolvedUser
import resource.Resource

/**
 * Finds the app user an e-mail address or a username (with or without "@") belongs to.
 */
class ResolveContactViewModel(private val userRepository: UserRepository) : ViewModel() {

    private val query = MutableLiveData<String>()

    val resolvedUser: LiveData<Resource<ResolvedUser>> = query.switchMap { text ->
        if (text.contains("@") && !text.startsWith("@")) userRepository.checkEmailExists(text)
        else userRepository.getUserByUsername(text.removePrefix("@"))
    }

    fun resolve(text: String) {
        query.value = text.trim()
    }
}
