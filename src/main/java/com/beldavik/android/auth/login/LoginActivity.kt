/*
 * Runs the email-and-password sign-in screen. It checks both fields, makes sure an AppSet ID is
 * stored, then observes LoginViewModel.login and routes on the returned status string. A status
 * can send the user home, start the AccountViewModel account lookup, or open the grant-approval
 * screen. When the lookup fails, the login button is rewired to repeat the lookup instead of
 * logging in. showProgress is the one place that switches the button spinner and the layout flags
 * on or off. Separately, onCreate asks Remote Config whether to check for an immediate Play
 * update, and appUpdateLauncher checks again whenever that update flow ends without RESULT_OK.
 */
package com.beldavik.android.auth.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.beldavik.android.R
import com.beldavik.android.auth.approval.ApproveLoginActivity
import com.beldavik.android.auth.registration.CreatePinActivity
import com.beldavik.android.auth.registration.SetPrimaryDeviceActivity
import com.beldavik.android.auth.resetpassword.ResetPasswordEmailActivity
import com.beldavik.android.auth.viewmodels.LoginViewModel
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.AccessTokenError
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.workers.CustomEventWorker
import com.beldavik.android.workers.GlobalAppRefreshWorker
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.gms.appset.AppSet
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import app.binding.LoginBinding
import app.binding.WadImagesBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.DeviceSelectionResult as LoginStatus
import app.util.animateWadImages
import app.util.hideKeyboard
import app.util.hideView
import app.util.isNetworkAvailable as isVpnActive
import app.util.openUrl
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showNoInternetDialog
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects workManager before onCreate runs. The two view models come from viewModels(), so
 * they are scoped to this activity and their LiveData outlives configuration changes.
 */
@AndroidEntryPoint
class LoginActivity : HiltLoginActivity() {

    private lateinit var binding: LoginBinding
    private lateinit var wadsBinding: WadImagesBinding

    private val loginViewModel: LoginViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()

    @Inject
    lateinit var workManager: WorkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginBinding.inflate(layoutInflater)
        // This binds to the same root that LoginBinding inflated, so it must run after the inflate
        // line; it gives a second view onto the one layout, not a separate layout.
        wadsBinding = WadImagesBinding.bind(binding.root)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion depends on setSupportActionBar on the line above. The up arrow
        // this enables is routed through onOptionsItemSelected to the back callback.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)   // always show "<"
        supportActionBar!!.setDisplayShowTitleEnabled(false) // no title text

        AppHelper.setNavigationBarColor(this, R.color.colorWhite)
        AppHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark))
        // Setting this to false gives light status-bar icons over the dark primary colour set just
        // above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        val extras = intent.extras

        // With the openbrowser extra, only the url extra is opened (a null url is skipped) and
        // authState is never observed. On that launch, a signed-in user is therefore not
        // redirected.
        if (intent.hasExtra("openbrowser")) {
            if (extras != null) {
                val url = extras.getString("url")
                if (url != null) {
                    openUrl(this, url)
                }
            }
        } else {
            // A non-null user sends the app to LoginExistingUserActivity and closes this screen;
            // null emissions leave the form in place.
            loginViewModel.authState.observe(this) { user ->
                if (user != null) {
                    val intent = Intent(this, LoginExistingUserActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }

        // Each edit clears the error that validateLoginInputs put on the field, so the message
        // disappears as soon as the user starts typing.
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { binding.emailInputLayout.error = null }
        })

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { binding.passwordInputLayout.error = null }
        })

        // After a failed account lookup, onAccountStateChanged replaces this listener with
        // onRetryClicked.
        binding.toLoginButton.setOnClickListener { view -> onLoginClicked(view) }
        binding.forgotPasswordText.setOnClickListener { view -> onForgotPasswordClicked(view) }
        wadsBinding.animateWadImages()

        // The button is registered with this activity before any showProgress call. The text
        // animator then animates the switch between the progress text and "Log in".
        bindProgressButton(binding.toLoginButton)
        binding.toLoginButton.attachTextChangeAnimator()

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Runs asynchronously. If the fetch fails there is no success callback, so no update check
        // happens.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                // Read boolean from the RC.
                val updateIsAvailable = mFirebaseRemoteConfig.getBoolean(
                    "should_update"
                )
                // The savedInstanceState check limits the update prompt to the first creation, so
                // a recreated activity does not prompt again.
                if (updateIsAvailable && savedInstanceState == null) {
                    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)

                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                    // All three conditions must hold. For example, version code 1773 with an
                    // immediate update allowed starts the flow, while 1772 does nothing.
                    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                            appUpdateInfo.availableVersionCode() > 1772
                        ) {
                            // start an immediate update
                            startAppUpdateFlow(appUpdateManager, appUpdateInfo)
                        }
                    }
                }
            }

        // The ID is fetched up front and cached under "AppSetId", so onLoginClicked usually finds
        // it already stored. If this fetch fails, the key stays absent and onLoginClicked fetches
        // it again.
        AppSet.getClient(this).appSetIdInfo.addOnSuccessListener {
            userPreferences().putString("AppSetId", it.id)
        }

        // Back does not pop the stack. It marks the session active, opens LoginOrSignupActivity
        // and finishes this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                userPreferences().setSessionActive(true)
                val intent = Intent(this@LoginActivity, LoginOrSignupActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * The same accountObserver instance and owner are passed every time, so LiveData ignores
     * repeat calls rather than adding duplicate observers.
     */
    private fun observeAccountState() {
        accountViewModel.accountLookup.observe(this, accountObserver)
    }

    /**
     * This property is initialised when the activity is constructed, before onCreate, even though
     * it is declared below the function that uses it.
     */
    private val accountObserver = Observer<Resource<*>> { onAccountStateChanged(it) }

    private fun onAccountStateChanged(it: Resource<*>) {
        // After a failed lookup the login button retries the lookup
        if (it is DialogState || it is ErrorState) {
            // Once rewired, the button stays on onRetryClicked for the rest of this activity's
            // life; it never returns to onLoginClicked.
            binding.toLoginButton.setOnClickListener { view -> onRetryClicked(view) }
        }
        when (it) {
            is LoadingState -> {
                // Showing the progress spinner
                showProgress(true, "Logging in...")
            }
            is DataResource<*> -> {
                showProgress(false, "Logging in...")
                // A null user only hides the spinner and leaves the screen open.
                val user: User? = it.data as User?
                if (user != null) {
                    val pin = user.pinHash
                    // Example: an empty pinHash on a new account opens PIN creation with
                    // signup=true. An existing account with isBvnSet false gets setBVN=true
                    // instead.
                    if (pin.isNullOrEmpty()) {
                        val intent = Intent(applicationContext, CreatePinActivity::class.java)
                        if (user.isNewAccount) {
                            intent.putExtra("signup", true)
                        } else {
                            intent.putExtra("setBVN", !user.isBvnSet)
                        }
                        startActivity(intent)
                    } else {
                        startActivity(
                            Intent(applicationContext, SetPrimaryDeviceActivity::class.java).putExtra(
                                "hasSq",
                                user.hasSecurityQuestions
                            )
                        )
                    }
                    // Runs after either branch, so this screen closes whether the user goes to PIN
                    // creation or to primary-device setup.
                    finish()
                }
            }
            is ErrorState -> {
                showProgress(false, "Logging in...")
                // If the error has no message, the spinner hides and no dialog appears.
                val errStr: String? = it.message
                if (errStr != null) {
                    showErrorDialog(errStr)
                }
            }
            is DialogState -> {
                showProgress(false, "Logging in...")
                showNoInternetDialog(supportFragmentManager)
            }
        }
    }

    private fun validateLoginInputs(): Boolean {
        return if (!AppHelper.isValidEmail(binding.email.text.toString().lowercase(Locale.ROOT)
                .trim())
        ) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_email)
            false
        } else if (!AppHelper.isNotEmpty(binding.password.text.toString())) {
            binding.passwordInputLayout.error = getString(R.string.error_required_password)
            false
        } else {
            true
        }
    }

    private fun onLoginClicked(view: View?) {
        if (validateLoginInputs()) {
            hideKeyboard()
            val email: String =
                binding.email.text.toString().lowercase(Locale.ROOT).trim()
            val password: String = binding.password.text.toString()
            // The network check comes before the AppSet lookup, so an offline user sees the sheet
            // without the spinner ever starting.
            if (!AppHelper.isNetworkAvailable(this)) {
                showNoInternetDialog(supportFragmentManager)
                return
            }
            // With a cached ID, login starts at once. Without one, the spinner starts and
            // attemptLogin runs on success, failure or cancel alike, so login goes ahead even if
            // no ID is obtained.
            val appSetId = userPreferences().getString("AppSetId")
            if (appSetId != null) {
                attemptLogin(email, password)
            } else {
                showProgress(true, "Logging in...")
                AppSet.getClient(this).appSetIdInfo.addOnSuccessListener {
                    userPreferences().putString("AppSetId", it.id)
                    attemptLogin(email, password)
                }.addOnFailureListener { e ->
                    Logger.logException(e)
                    attemptLogin(email, password)
                }.addOnCanceledListener {
                    Logger.log("AppSetId fetch cancelled")
                    attemptLogin(email, password)
                }
            }
        }
    }

    private fun attemptLogin(email: String, password: String) {
        val vpn = isVpnActive(this)
        // When isVpnActive returns true, only the warning dialog is shown: nothing is tracked and
        // the view model is not called.
        if (vpn) {
            showErrorDialog(getString(R.string.vpn_connection_warning))
        } else {
            analytics().trackLoginSelected(loginViewModel.sessionId, "password")
            // Every call observes the new LiveData that login returns, tied to this activity's
            // lifecycle.
            loginViewModel.login(email, password).observe(this) {
                when (it) {
                    is LoadingState -> {
                        // Showing the progress spinner
                        showProgress(true, "Logging in...")
                    }
                    is DataResource<*> -> {
                        // Showing the end of progress spinner
                        showProgress(false, "Logging in...")
                        // The status is compared with DeviceSelectionResult names through
                        // toString. Any other value, or null, leaves the form showing with the
                        // spinner hidden.
                        val status: String? = it.data as String?
                        if (status == LoginStatus.SUCCESS_AS_PRIMARY.toString() || status == LoginStatus.SUCCESS_AS_SECONDARY.toString()) {
                            navigateHome()
                        } else if (status == LoginStatus.SET_PRIMARY_DEVICE.toString()) {
                            // SET_PRIMARY_DEVICE hands control to the accountLookup observer,
                            // which picks PIN creation or primary-device setup.
                            observeAccountState()
                        } else if (status == LoginStatus.REQUIRE_GRANT.toString()) {
                            // This screen is not finished here, so returning from
                            // ApproveLoginActivity lands back on the form.
                            startActivity(
                                Intent(applicationContext, ApproveLoginActivity::class.java).putExtra(
                                    "sessionID",
                                    loginViewModel.sessionId
                                )
                            )
                        }

                    }
                    is ErrorState -> {
                        // Hiding the progress spinner
                        showProgress(false, "Logging in...")

                        // For errors, data holds the raw response body. It is parsed as
                        // AccessTokenError, and the error code is lowercased, so
                        // "DISABLED_ACCOUNT" matches the first case. The dialog text falls back to
                        // errorDescription when message is null.
                        val errorBody = it.data as String?
                        var actionDone = false
                        if (errorBody != null) {
                            try {
                                val gson = Gson()

                                val error = gson.fromJson(errorBody, AccessTokenError::class.java)
                                if (error != null) {
                                    // Only these two codes get their own dialog; any other code
                                    // falls through to the generic dialog below.
                                    when (error.error?.lowercase(Locale.ROOT)) {
                                        "disabled_account" -> {
                                            AlertDialogBuilder(this).setTitle("Account Disabled")
                                                .setMessage(error.message ?: error.errorDescription)
                                                .setPositiveButton("Talk to Support") { _, _ ->
                                                    Intercom.client().loginUnidentifiedUser()
                                                    // loginUnidentifiedUser runs before present, so the
                                                    // messenger opens with a session for an anonymous
                                                    // user.
                                                    Intercom.client().present()
                                                }.show()
                                            actionDone = true
                                        }
                                        "proposed_deleted_account" -> {
                                            AlertDialogBuilder(this).setTitle("Reactivate your account")
                                                .setMessage(error.message ?: error.errorDescription)
                                                .setPositiveButton("Reactivate") { _, _ ->
                                                    // Reactivate the account
                                                    reactivateAccount(email, password)
                                                }
                                                .setNegativeButton("Go Back") { _, _ ->

                                                }.show()
                                            actionDone = true
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }

                        }
                        // The generic dialog covers a null body, a body that fails to parse (the
                        // exception is caught), and an unrecognised code.
                        if (!actionDone) {
                            val genericError = it.message
                            if (genericError != null) {
                                showErrorDialog(genericError)
                            }
                        }
                        // The failure is tracked whichever dialog was shown.
                        analytics().trackLoginFailed(
                            loginViewModel.sessionId,
                            "from_login_page",
                            it.message
                        )
                    }
                    is DialogState -> {
                        analytics().trackLoginFailed(loginViewModel.sessionId, "from_login_page", "No Internet")
                        showProgress(false, "Logging in...")
                        showNoInternetDialog(supportFragmentManager)
                    }
                }
            }
        }
    }

    private fun onForgotPasswordClicked(view: View?) {
        startActivity(
            Intent(
                applicationContext,
                ResetPasswordEmailActivity::class.java
            )
        )
    }

    private fun reactivateAccount(email: String, password: String) {
        // The content of checkEmail's data is ignored: any DataResource immediately repeats
        // attemptLogin with the same credentials, which goes through the whole status routing
        // again.
        loginViewModel.checkEmail(email).observe(this) {
            when (it) {
                is LoadingState -> {
                    // Showing the progress spinner
                    showProgress(true, "Reactivating...")
                }
                is DataResource<*> -> {
                    attemptLogin(email, password)
                }
                is ErrorState -> {
                    // Hiding the progress spinner
                    showProgress(false, "Logging in...")
                }
                is DialogState -> {
                    // Hiding the progress spinner
                    showProgress(false, "Logging in...")
                    // As in the other flows, a DialogState means no connection and shows the same
                    // bottom sheet after the spinner stops.
                    showNoInternetDialog(supportFragmentManager)
                }
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // The OK handler is empty; the button simply dismisses the dialog.
        AlertDialogBuilder(this).setMessage(message)
            .setPositiveButton("OK") { _, _ -> }.show()
    }


    private fun showProgress(show: Boolean, progText: String) {
        // The layout flags are switched together with the spinner, so every show must be matched
        // by a hide to restore the layout.
        if (show){
            AppHelper.setLayoutNoLimits(this)
        }else{
            AppHelper.clearLayoutNoLimits(this)
        }

        val login = binding.toLoginButton
        if (show) {
            login.hideView()
            login.showProgress {
                buttonText = progText
            progressColor = ContextCompat.getColor(this@LoginActivity, R.color.colorWhite) }
        } else {
            login.setViewAlpha()
            // The label always goes back to "Log in", whatever progText was shown.
            login.hideProgress("Log in")
        }
    }

    /**
     * Registered as a property initialiser because the Activity Result API requires registration
     * before the activity is started. Any result other than RESULT_OK, such as the user backing
     * out, queries update info again and relaunches the immediate flow, so the prompt keeps
     * returning while the conditions still hold.
     */
    private val appUpdateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) {
            try {
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

// Checks that the platform will allow the specified type of update.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                        appUpdateInfo.availableVersionCode() > 1772
                    ) {
                        // start an immediate update
                        startAppUpdateFlow(appUpdateManager, appUpdateInfo)
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    private fun startAppUpdateFlow(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        try {
            // The flow reports back through appUpdateLauncher. Exceptions from starting it are
            // logged, and the screen stays usable.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                appUpdateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun navigateHome() {
        analytics().trackLoginSuccessful(loginViewModel.sessionId, "from_login_page")
        userPreferences().saveEmail(userPreferences().authToken)
        userPreferences().remove("has_setup_customer_io")
        // A one-time refresh job is queued with no constraints as soon as login succeeds.
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(GlobalAppRefreshWorker::class.java).build()
        workManager.enqueue(workRequest)
        // The analytics events stored on this phone are sent to the server in the background.
        workManager.enqueue(OneTimeWorkRequest.Builder(CustomEventWorker::class.java).build())
        // HomeActivity is started only when this screen is the task root. finishAffinity then
        // closes this activity and those below it in the task that share its affinity.
        if (isTaskRoot){
            startActivity(Intent(applicationContext, HomeActivity::class.java))
        }
        finishAffinity()
    }

    private fun onRetryClicked(view: View?) {
        // A retry just observes accountLookup again with the same observer.
        observeAccountState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through the same back callback, so it also marks the session
                // active and opens LoginOrSignupActivity.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
