package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.beldavik.android.BaseApplication
import org.robolectric.RuntimeEnvironment
import resource.LoadingState
import testing.idleUntil

private fun di() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as ActivityInjectors

/** Fetches the signed-in user through the app's repository, as Home does on opening (it keeps the PIN hash). */
fun fetchUser(id: String) = fetched(di().userRepository().getUserById(id))

/** Fetches a savings plan through the app's repository, as the plan's screen does on opening (it keeps the plan among the user's plans). */
fun fetchPlan(id: String) = fetched(di().planRepository2().fetchPlan(id))

private fun fetched(resource: LiveData<*>) {
    var done = false
    val observer = Observer<Any?> { done = it != null && it !is LoadingState<*> }
    resource.observeForever(observer)
    idleUntil { done }
    resource.removeObserver(observer)
}
