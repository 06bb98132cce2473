package app.injection

import androidx.lifecycle.Observer
import com.beldavik.android.BaseApplication
import org.robolectric.RuntimeEnvironment
import resource.LoadingState
import testing.idleUntil

/** Fetches the signed-in user through the app's repository, as Home does on opening (it keeps the PIN hash). */
fun fetchUser(id: String) {
    val di = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as ActivityInjectors
    val user = di.userRepository().getUserById(id)
    var done = false
    val observer = Observer<Any?> { done = it != null && it !is LoadingState<*> }
    user.observeForever(observer)
    idleUntil { done }
    user.removeObserver(observer)
}
