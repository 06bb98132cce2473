package app.injection

import android.os.Looper
import testing.idleUntil
import androidx.lifecycle.Observer
import com.beldavik.android.BaseApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.LoadingState
import testing.StandInServerRule

/**
 * Signs a new user up on the stand-in server (code read from its outbox) and logs in through the app's own
 * login path (AuthRepository.loginWithEmail stores tokens, user id, stashes and e-mail as the login screen does);
 * like the login screen, it first fetches and activates Remote Config's values.
 */
fun signUpAndLogIn(rule: StandInServerRule, email: String, password: String) {
    FirebaseRemoteConfig.getInstance().fetchAndActivate()
    val di = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as ActivityInjectors
    runBlocking {
        val api = di.userApi()
        api.getSignupOtp(email)
        api.verifySignupOtp(email, rule.server.lastCodeSentTo(email))
        api.createUser("Ada", "Obi", email, password, "08030000000", "", null, false, null, null, null)
    }
    val login = di.authRepository().loginWithEmail(email, password)
    var done = false
    val observer = Observer<Any?> { done = it != null && it !is LoadingState<*> }
    login.observeForever(observer)
    idleUntil { done }
    login.removeObserver(observer)
}
