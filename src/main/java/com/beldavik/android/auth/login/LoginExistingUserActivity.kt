/*
 * Signs a returning user back in with a password or a biometric prompt, then routes them onward
 * based on the result the login reports. The authState LiveData fills the greeting and wires the
 * login button. Every login and session fetch is observed through loginObserver into
 * handleLoginState, which finishes to HomeActivity, starts the account lookup handled by
 * handleUserState, or opens ApproveLoginActivity. Both login paths first make sure an AppSetId is
 * stored, but they still send the request if that fetch fails or is cancelled. On creation the
 * screen also asks Remote Config and Play in-app updates whether to force an immediate update.
 */
package com.beldavik.android.auth.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.beldavik.android.R
import com.beldavik.android.auth.approval.ApproveLoginActivity
import com.beldavik.android.auth.registration.CreatePinActivity
import com.beldavik.android.auth.registration.SetPrimaryDeviceActivity
import com.beldavik.android.auth.resetpassword.ResetPasswordEmailActivity
import com.beldavik.android.auth.viewmodels.LoginViewModel
import com.beldavik.android.data.AppDatabase
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.AccessTokenError
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.binding.WadImagesBinding
import app.binding.LoginExistingUserBinding
import timber.log.Timber
import io.intercom.android.sdk.Intercom
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.DeviceSelectionResult
import app.util.animateWadImages
import app.util.buildClickableText as createLinkText
import app.util.setViewAlpha as dimView
import app.util.hideKeyboard
import app.util.hideView
import app.util.isNetworkAvailable as isVpnConnected
import app.util.showNoInternetSheet as showNoInternetDialog
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen for a user whose account is already known from authState, so only the password or
 * biometrics are asked for.
 */
class LoginExistingUserActivity : HiltLoginExistingUserActivity() {
    /**
     * Supplies authState (the remembered user), sessionId for event tracking, and the LiveData
     * returned by login, fetchSession and checkEmail.
     */
    private val loginViewModel by viewModels<LoginViewModel>()
    lateinit var binding: LoginExistingUserBinding
    private lateinit var wadsBinding: WadImagesBinding

    private val accountViewModel by viewModels<AccountViewModel>()

    /**
     * One shared observer instance, so password login and biometric session fetch both end in
     * handleLoginState.
     */
    private val loginObserver = androidx.lifecycle.Observer<Resource<*>> {
        handleLoginState(it)
    }

    /**
     * Attached only by observeAccountState, after a login reports SET_PRIMARY_DEVICE.
     */
    private val userObserver = androidx.lifecycle.Observer<Resource<*>> {
        handleUserState(it)
    }

    /**
     * Read only in logoutUser; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appDatabase: AppDatabase

    /**
     * Toggles the layout's no-limits mode together with the button spinner; passing false restores
     * the "Log in" text, which is why onPause calls it to clear a spinner left running.
     */
    private fun showProgress(loading: Boolean, message: String = "Logging in...") {
        if (loading) AppHelper.setLayoutNoLimits(this)
        else AppHelper.clearLayoutNoLimits(this)

        binding.loginButton.run {
            if (loading) {
                hideView(this)
                showProgress {
                    buttonText = message
                    progressColor = ContextCompat.getColor(this@LoginExistingUserActivity, R.color.colorWhite)
                }
            } else {
                dimView(this)
                hideProgress("Log in")
            }
        }
    }

    /**
     * Maps each Resource state from a login or session fetch to the next screen or dialog.
     */
    private fun handleLoginState(it: Resource<*>) {
        when (it) {
            is LoadingState -> showProgress(true)
            is DataResource -> {
                showProgress(false)
                // Non-string data becomes null, matches no branch below, and only stops the
                // spinner.
                val resource = it.data as? String

                // Results are compared against the DeviceSelectionResult names via toString;
                // primary and secondary success lead to the same path.
                if (resource == DeviceSelectionResult.SUCCESS_AS_PRIMARY.toString() || resource == DeviceSelectionResult.SUCCESS_AS_SECONDARY.toString()) {
                    onLoginSuccess()
                } else if (resource == DeviceSelectionResult.SET_PRIMARY_DEVICE.toString()) {
                    // The account lookup decides between PIN creation and primary-device setup.
                    observeAccountState()
                } else if (resource == DeviceSelectionResult.REQUIRE_GRANT.toString()) {
                    // This activity is not finished here, so it stays under the approval screen.
                    startActivity(
                        Intent(applicationContext, ApproveLoginActivity::class.java)
                    )
                }
            }
            is ErrorState -> {
                showProgress(false)
                // Stays true unless a recognised error type below has already shown its own
                // dialog, so the user never sees two dialogs.
                var showAlert = true
                (it.data as? String)?.let { errorStr ->
                    try {
                        // The error data may be a JSON body; a string that is not JSON throws into
                        // the catch below, and the generic dialog is then shown instead.
                        val error = Gson().fromJson(errorStr, AccessTokenError::class.java)
                        error?.let { errorObj ->
                            val errorType = errorObj.error?.lowercase()
                            // Matching is case-insensitive because errorType was lowercased, so
                            // "Disabled_Account" also lands here.
                            if (errorType == "disabled_account") {
                                // Prefers the server's message and falls back to errorDescription
                                // when message is null.
                                MaterialAlertDialogBuilder(this)
                                    .setTitle("Account Disabled")
                                    .setMessage(errorObj.message ?: errorObj.errorDescription)
                                    .setPositiveButton(
                                        "Talk to Support"
                                    ) { _, _ ->
                                        val intercom = Intercom.client()
                                        // The chat opens as an unidentified user because the login
                                        // did not succeed.
                                        intercom.loginUnidentifiedUser()
                                        intercom.present()
                                    }
                                    .show()
                                showAlert = false
                            } else if (errorType == "proposed_deleted_account") {
                                // Offers reactivation using the authState email, lowercased; if
                                // authState or its email is null, tapping Reactivate does nothing.
                                MaterialAlertDialogBuilder(this)
                                    .setTitle("Reactivate your account")
                                    .setMessage(errorObj.message ?: errorObj.errorDescription)
                                    .setPositiveButton("Reactivate") { _, _ ->
                                        loginViewModel.authState.value?.email?.lowercase()
                                            ?.let { email ->
                                                reactivateAccount(email)
                                            }
                                    }
                                    .setNegativeButton("Go Back") { _, _ ->

                                    }
                                    .show()
                                showAlert = false
                            }
                        }
                    } catch (ex: Exception) {
                        // Not a structured error, fall back to the plain message
                    }
                }
                // The generic dialog uses the state's message, not its data; a null message means
                // no dialog at all.
                if (showAlert) {
                    it.message?.let {
                        showErrorDialog(it)
                    }
                }

                // Failures are tracked only when this screen is the task root, with the error
                // message as the reason.
                if (isTaskRoot) beldavikEvent.trackLoginFailed(
                    loginViewModel.sessionId,
                    "from_login_page",
                    it.message
                )
            }
            is DialogState -> {
                // DialogState is treated as a missing connection, both in tracking and in the
                // sheet shown.
                if (isTaskRoot) beldavikEvent.trackLoginFailed(
                    loginViewModel.sessionId,
                    "from_login_page",
                    "No Internet"
                )
                showProgress(false)
                showNoInternetDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Plain message dialog; OK only dismisses it.
     */
    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton("OK") { _, _ -> }
            .show()
    }

    /**
     * Reactivates through checkEmail and, on success, chains into loginWithCredentials when a
     * password is already typed, so its result returns through handleLoginState.
     */
    private fun reactivateAccount(email: String) {
        val mutableLiveData = loginViewModel.checkEmail(email)
        // Each call observes the new LiveData that checkEmail returns, bound to this activity's
        // lifecycle.
        mutableLiveData.observe(this) { state: Resource<*> ->
            when (state) {
                is LoadingState -> {
                    showProgress(true, "Reactivating...")
                }
                is DataResource -> {
                    // Log in again right away if a password was already typed in
                    val passwordText = binding.password.text?.toString()
                    if (!passwordText.isNullOrBlank()) {
                        loginWithCredentials(email, passwordText)
                    } else {
                        showProgress(false)
                        showErrorDialog("Your account has been reactivated. You need to login with your password.")
                    }
                }
                is ErrorState -> {
                    // Errors only stop the spinner here; no message is shown.
                    showProgress(false)
                }
                is DialogState -> {
                    showProgress(false)
                    showNoInternetDialog(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Ends the local session and clears stored data, push token, installation ID and Intercom
     * identity.
     */
    private fun logoutUser() {
        // Stops the onCreate authState observer from reacting to later changes, since its null
        // branch would call logoutUser again and open LoginActivity.
        loginViewModel.authState.removeObservers(this)
        customDataSource.logout()
        // Tables are cleared on the IO dispatcher; a failure is passed to Timber.e and does not
        // stop the token and Intercom cleanup below.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Room refuses clearAllTables on the main thread, hence the IO coroutine.
                appDatabase.clearAllTables()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // These Firebase calls return tasks that are not awaited, so logout goes on without their
        // results.
        FirebaseMessaging.getInstance().deleteToken()
        FirebaseInstallations.getInstance().delete()
        Intercom.client().logout()
    }

    /**
     * Completes a successful login and leaves this screen.
     */
    private fun onLoginSuccess() {
        customDataSource.saveEmail(customDataSource.authToken)
        customDataSource.remove("has_setup_customer_io")
        // When this activity sits on top of another, it just finishes and reveals that screen
        // instead of opening Home.
        if (isTaskRoot) {
            beldavikEvent.trackLoginSuccessful(loginViewModel.sessionId, "from_login_page")
            startActivity(Intent(applicationContext, HomeActivity::class.java))
        }
        finish()
    }

    private fun observeAccountState() {
        accountViewModel.accountLookup.observe(this, userObserver)
    }

    /**
     * Handles the account lookup result, sending the user to PIN creation or primary-device setup.
     */
    private fun handleUserState(it: Resource<*>) {
        // On failure the login button is rewired to repeat the lookup, which replaces the
        // password-login listener set in onCreate.
        if (it is DialogState || it is ErrorState) {
            binding.loginButton.setOnClickListener {
                observeAccountState()
            }
        }

        if (it is LoadingState) {
            showProgress(true)
        } else if (it is DataResource) {
            showProgress(false)
            (it.data as? User)?.let { user ->
                if (user.pinHash.isNullOrEmpty()) {
                    val intent = Intent(
                        applicationContext,
                        CreatePinActivity::class.java
                    )
                    if (user.isNewAccount) intent.putExtra("signup", true)
                    else intent.putExtra("setBVN", !user.isBvnSet)
                    startActivity(intent)
                } else {
                    // A user with a PIN goes to primary-device setup, told whether security
                    // questions exist.
                    startActivity(
                        Intent(
                            applicationContext,
                            SetPrimaryDeviceActivity::class.java
                        ).putExtra("hasSq", user.hasSecurityQuestions)
                    )
                }
                // Finishes only when the data is a User; other data leaves this screen open with
                // the spinner stopped.
                finish()
            }
        } else if (it is ErrorState) {
            showProgress(false)
            it.message?.let { m ->
                showErrorDialog(m)
            }
        } else if (it is DialogState) {
            showProgress(false)
            showNoInternetDialog(supportFragmentManager)
        }
    }

    /**
     * Switches account: full logout, then the login-or-signup screen, and finishAffinity closes
     * this activity and those below it in the task.
     */
    private fun onLoginOrSignupClicked(view: View?) {
        logoutUser()
        startActivity(
            Intent(
                applicationContext,
                LoginOrSignupActivity::class.java
            )
        )
        finishAffinity()
    }

    private fun onForgotPasswordClicked(view: View?) {
        startActivity(
            Intent(
                applicationContext,
                ResetPasswordEmailActivity::class.java
            )
        )
    }

    /**
     * Shows a biometric prompt and, on success, fetches a session instead of sending a password.
     */
    private fun onBiometricClicked(view: View?) {
        // BiometricPrompt requires negative button text when device credentials are not allowed,
        // so "Cancel" must stay set for build() to succeed.
        val builder: BiometricPrompt.PromptInfo.Builder = BiometricPrompt.PromptInfo.Builder().setTitle("Biometric login")
                .setSubtitle(" ").setDescription(" ")
                .setNegativeButtonText("Cancel")
                .setConfirmationRequired(true)

        // Only success is overridden; errors and failed attempts fall through to the callback's
        // empty defaults.
        val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                if (isTaskRoot) beldavikEvent.trackLoginSelected(loginViewModel.sessionId, "biometrics")
                // Connectivity is checked only after the user has authenticated.
                if (!AppHelper.isNetworkAvailable(this@LoginExistingUserActivity)) {
                    showNoInternetDialog(supportFragmentManager)
                } else {
                    // Same AppSetId pattern as loginWithCredentials: fetchSession runs once in
                    // whichever listener fires, and an AppSetId is stored only on success.
                    if (customDataSource.getString("AppSetId") != null) {
                        loginViewModel.fetchSession().observe(this@LoginExistingUserActivity, loginObserver)
                    } else {
                        AppSet.getClient(this@LoginExistingUserActivity).appSetIdInfo.addOnSuccessListener { appSetIdInfo ->
                            customDataSource.putString("AppSetId", appSetIdInfo.id)
                            loginViewModel.fetchSession().observe(this@LoginExistingUserActivity, loginObserver)
                        }.addOnFailureListener {
                            Timber.e(it)
                            loginViewModel.fetchSession().observe(this@LoginExistingUserActivity, loginObserver)
                        }.addOnCanceledListener {
                            Timber.d("AppSetId fetch cancelled")
                            loginViewModel.fetchSession().observe(this@LoginExistingUserActivity, loginObserver)
                        }
                    }
                }
            }

        })

        biometricPrompt.authenticate(builder.build())
    }

    override fun onPause() {
        super.onPause()
        showProgress(false)
    }

    /**
     * A property initializer, so it is registered before the activity starts, as
     * registerForActivityResult requires; any result other than OK re-queries Play and restarts
     * the immediate flow while the same conditions hold.
     */
    private val appUpdateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            // The update did not complete, check again and restart the immediate update flow
            try {
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                        info.availableVersionCode() > 1772
                    ) {
                        startUpdateFlow(appUpdateManager, info)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Uses appUpdateLauncher so the flow's result comes back to it, which keeps the update loop
     * going; a launch failure is only logged.
     */
    private fun startUpdateFlow(appUpdateManager: AppUpdateManager, info: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                info,
                appUpdateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginExistingUserBinding.inflate(layoutInflater)
        // The wad images view is bound onto the same root, so both bindings share one view tree.
        wadsBinding = WadImagesBinding.bind(binding.root)
        setContentView(binding.root)
        AppHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark))

        // setup status bar
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // A non-null user wires up the screen; a null user means nobody is remembered, so the app
        // logs out and moves to LoginActivity.
        loginViewModel.authState.observe(this) {
            if (it != null) {
                // A first name F gives "Welcome back, F"; an empty name gives "Welcome back".
                binding.welcomeUserSalutation.text = "Welcome back${if (it.firstName.isEmpty()) "" else ", ${it.firstName}"}"

                // The listener captures the user from this emission, and each new emission
                // replaces it.
                binding.loginButton.setOnClickListener { _ ->
                    hideKeyboard()

                    // An invalid password only sets the field error; the text watcher clears it on
                    // the next edit.
                    if (AppHelper.isValidPassword(binding.password.text.toString())) {
                        loginWithCredentials(
                            it.email.lowercase(
                                Locale.ROOT
                            ), binding.password.text.toString()
                        )
                    } else {
                        binding.passwordInputLayout.error = getString(R.string.error_required_password)
                    }
                }

                // With an empty first name, only "Switch account" shows; tapping the link fires
                // notYou's own click listener.
                binding.notYou.text = createLinkText(
                    "${if (it.firstName.isNotEmpty()) "Not " + it.firstName + "?" else ""}",
                    "Switch account"
                ) {
                    binding.notYou.performClick()
                }
            } else {
                logoutUser()
                val intent = Intent(
                    this,
                    LoginActivity::class.java
                )
                startActivity(intent)
                finish()
            }
        }

        val password = binding.password

        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                binding.passwordInputLayout.error = null
            }
        })

        binding.notYou.setOnClickListener { v -> onLoginOrSignupClicked(v) }

        binding.forgotPasswordText.setOnClickListener { v ->
            onForgotPasswordClicked(v)
        }

        // The icon gets a click listener only when the flag is stored and the API level is at
        // least 23; otherwise the performClick in onResume has no listener to run.
        if (customDataSource.getString("fingerPrintEnabled") != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.fingerPrintIcon.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    onBiometricClicked(this)
                }
            }
        }

        wadsBinding.animateWadImages()
        bindProgressButton(binding.loginButton)
        binding.loginButton.attachTextChangeAnimator()

        // Firebase app update check
        FirebaseRemoteConfig.getInstance().apply {
            // The completion listener runs whether the fetch succeeded or not; checkForAppUpdate
            // then reads whatever values are active.
            fetchAndActivate()
                .addOnCompleteListener { task ->
                    checkForAppUpdate(this, savedInstanceState, task)
                }
        }

        // Prefetches the AppSetId so a later login can skip that step.
        AppSet.getClient(this).appSetIdInfo.addOnSuccessListener { appSetIdInfo ->
            customDataSource.putString("AppSetId", appSetIdInfo.id)
        }

        // Handle back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back closes every activity in the task instead of returning to a previous screen.
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // A logged-in user on a stacked copy of this screen is sent back; otherwise the biometric
        // prompt opens on its own when the icon has a listener.
        if (customDataSource.isLoggedIn() && !isTaskRoot) {
            finish()
        } else {
            binding.fingerPrintIcon.performClick()
        }
    }


    /**
     * Starts the immediate update only when Remote Config's should_update is true, on first
     * creation, and when Play offers an update above version code 1772.
     */
    private fun checkForAppUpdate(
        remoteConfig: FirebaseRemoteConfig,
        savedInstanceState: Bundle?,
        task: Task<Boolean>
    ) {
        if (remoteConfig.getBoolean("should_update")) {
            // A saved state means this is a recreation, so the check is skipped there to avoid
            // relaunching the flow.
            if (savedInstanceState == null) {
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                        info.availableVersionCode() > 1772
                    ) {
                        startUpdateFlow(appUpdateManager, info)
                    }
                }
            }
        }
    }

    /**
     * Password login: blocks when isVpnConnected reports true, checks connectivity, then logs in
     * once the AppSetId step settles.
     */
    private fun loginWithCredentials(email: String, password: String) {
        // The warning returns before any tracking, so a blocked attempt is not recorded as a login
        // choice.
        if (isVpnConnected(this)) {
            showErrorDialog(getString(R.string.vpn_connection_warning))
            return
        }
        if (isTaskRoot) beldavikEvent.trackLoginSelected(loginViewModel.sessionId, "password")
        if (!AppHelper.isNetworkAvailable(this)) {
            showNoInternetDialog(supportFragmentManager)
        } else {

            if (customDataSource.getString("AppSetId") != null) {
                loginViewModel.login(email, password).observe(this@LoginExistingUserActivity, loginObserver)
            } else {
                // The spinner covers the AppSetId fetch; the login's own LoadingState keeps it
                // shown afterwards.
                showProgress(true)
                AppSet.getClient(this).appSetIdInfo.addOnSuccessListener { appSetIdInfo ->
                    customDataSource.putString("AppSetId", appSetIdInfo.id)
                    // Login runs once in whichever of the three listeners fires, so a failed or
                    // cancelled fetch still lets the user in.
                    loginViewModel.login(email, password).observe(this@LoginExistingUserActivity, loginObserver)
                }.addOnFailureListener {
                    Timber.e(it)
                    loginViewModel.login(email, password).observe(this@LoginExistingUserActivity, loginObserver)
                }.addOnCanceledListener {
                    Timber.d("AppSetId fetch cancelled")
                    loginViewModel.login(email, password).observe(this@LoginExistingUserActivity, loginObserver)
                }
            }
        }
    }

}
