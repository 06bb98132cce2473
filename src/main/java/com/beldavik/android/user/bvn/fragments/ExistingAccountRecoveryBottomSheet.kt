/*
 * Shows a bottom sheet that lets a user with an existing account sign back in, either with email
 * and password or with a Google ID token fetched through the Credential Manager, and offers
 * support chat and password reset as side paths. The companion show stores the title, body,
 * provider and masked email as fragment arguments, which the Compose content and the event handler
 * read back when they need them. User input goes into the view model, and results come back as
 * events collected while the sheet is at least STARTED. A successful login event dismisses the
 * sheet and passes the returned access token to handleAccessToken, which picks the next activity
 * from the token's flags.
 */
package com.beldavik.android.user.bvn.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beldavik.android.auth.approval.ApproveLoginActivity
import com.beldavik.android.auth.onboarding.OnboardingActivity
import com.beldavik.android.auth.onboarding.funding.AlternativeFundingActivity
import com.beldavik.android.auth.registration.CreatePinActivity
import com.beldavik.android.auth.registration.SetPrimaryDeviceActivity
import com.beldavik.android.data.models.AuthProvider
import com.beldavik.android.data.network.models.AccessToken
import com.beldavik.android.user.HomeActivity
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.microsoft.clarity.Clarity
import com.beldavik.android.R
import events.CommonUiEvent
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.launch
import onboarding.OnboardingFlow
import onboarding.OnboardingFlowResolver
import screens.ExistingAccountRecoveryScreen
import theme.AppTheme
import timber.log.Timber
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar
import viewmodels.AccountRecoveryEvent
import viewmodels.ExistingAccountRecoveryViewModel

class ExistingAccountRecoveryBottomSheet : Hilt_ExistingAccountRecoveryBottomSheet() {

    /**
     * Set by Hilt field injection before routeToOnboardingFlow reads it, and used only for users
     * who are authenticated but not yet onboarded.
     */
    @Inject
    lateinit var onboardingFlowResolver: OnboardingFlowResolver

    /**
     * viewModels() scopes the model to this fragment, so form text, the loading flag and sessionId
     * survive configuration changes but not the removal of the sheet.
     */
    private val viewModel: ExistingAccountRecoveryViewModel by viewModels()
    /**
     * Assigned in onCreate; startGoogleSignIn relies on that having happened before any click can
     * reach it.
     */
    private lateinit var credentialManager: CredentialManager

    /**
     * A missing title gives an empty string rather than a crash, but requireArguments still throws
     * if the sheet has no arguments at all, and show always sets them.
     */
    private fun readTitle(): String {
        return requireArguments().getString(TITLE) ?: ""
    }

    private fun readBody(): String {
        return requireArguments().getString(BODY) ?: ""
    }

    /**
     * A null or unknown provider string goes to AuthProvider.fromValue, whose mapping decides the
     * result; the error handler compares that result with GOOGLE and NONE.
     */
    private fun readAuthProviderArgument(): AuthProvider {
        return AuthProvider.fromValue(requireArguments().getString(OAUTH_PROVIDER))
    }

    private fun readMaskedEmail(): String {
        return requireArguments().getString(MASKED_EMAIL) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the custom bottom
        // sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        credentialManager = CredentialManager.create(requireContext())
        // Runs on every creation of the fragment, so a sheet recreated after a configuration
        // change logs the screen view again.
        analytics().logScreenViewed(viewModel.sessionId, "masked_email_recovery")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply { setContent {
            AppTheme {
                // collectAsStateWithLifecycle stops collecting below STARTED, so loading, password
                // and email reach the screen only while the sheet is visible.
                val uiState by viewModel.state.collectAsStateWithLifecycle()
                val title = readTitle()
                val body = readBody()
                val authProvider = readAuthProviderArgument()
                val maskedEmail = readMaskedEmail()

                // Password login logs an attempt and hands off to the view model, whose outcome
                // arrives later as an event in observeUiState. Reset password opens another sheet
                // on the activity's fragment manager with the same masked email before dismissing
                // this one, so the new sheet does not depend on this fragment.
                ExistingAccountRecoveryScreen(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    isLoading = uiState.isLoading,
                    maskedEmail = maskedEmail,
                    passwordText = uiState.password,
                    emailAddressText = uiState.emailAddress,
                    title = title,
                    body = body,
                    authProvider = authProvider,
                    onEmailAddressChange = viewModel::setEmailAddress,
                    onPasswordChange = viewModel::setPassword,
                    onContinueWithPasswordClick = {
                        analytics().logLoginAttempt(viewModel.sessionId, "password")
                        viewModel.continueWithPassword()
                    },
                    onContinueWithGoogleClick = {
                        startGoogleSignIn()
                    },
                    onContactSupportClick = {
                        analytics().logContactSupportClicked("masked_email_recovery")
                        Intercom.client().loginUnidentifiedUser()
                        Intercom.client().present()
                    },
                    onResetPasswordClick = {
                        analytics().logResetPasswordClicked("masked_email_recovery")
                        ResetExistingAccountPasswordBottomSheet.show(requireActivity().supportFragmentManager, readMaskedEmail())
                        dismiss()
                    }
                )
            }
        } }
    }

    /**
     * Accepts only a custom credential of the Google ID token type; every other credential shape,
     * and a token that fails to parse, ends in the same sign-in-failed text through
     * viewModel.showError. On success the raw ID token and the account id go to signInWithGoogle,
     * whose result comes back as a GoogleLoginSuccess or Error event.
     */
    private fun processCredentialResult(result: GetCredentialResponse) {
        when (val credential = result.credential) {
            is CustomCredential -> {
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val tokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        viewModel.signInWithGoogle(
                            tokenCredential.idToken,
                            tokenCredential.id
                        )
                    } catch (e: GoogleIdTokenParsingException) {
                        Timber.e(e)
                        val errorMessage = getString(R.string.google_sign_in_failed)
                        viewModel.showError(errorMessage)
                    }
                } else {
                    val errorMessage = getString(R.string.google_sign_in_failed)
                    viewModel.showError(errorMessage)
                }
            }
            else -> {
                val errorMessage = getString(R.string.google_sign_in_failed)
                viewModel.showError(errorMessage)
            }
        }
    }

    /**
     * Loading is set before the async request so the screen shows progress while the system
     * account picker is open.
     */
    private fun startGoogleSignIn() {
        viewModel.setLoading(isLoading = true)
        // With setFilterByAuthorizedAccounts(false) the picker lists every Google account on the
        // device, not only accounts that have authorized the app before.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // The request runs on lifecycleScope, so it is cancelled if the fragment is destroyed. The
        // cancellation catch must stay above the general GetCredentialException catch, because it
        // is a subclass; otherwise a user closing the picker would be logged and shown an error
        // instead of just clearing loading.
        lifecycleScope.launch {
            try {
                val credentialResponse = credentialManager.getCredential(requireActivity(), request)
                processCredentialResult(result = credentialResponse)
            } catch (_: GetCredentialCancellationException) {
                viewModel.setLoading(isLoading = false)
            } catch (e: GetCredentialException) {
                viewModel.setLoading(isLoading = false)
                Timber.e(e)
                val errorMessage = getString(R.string.google_sign_in_failed)
                viewModel.showError(errorMessage)
            }
        }
    }

    /**
     * Routes by the token flags in a fixed order: no PIN goes to PIN creation; otherwise a primary
     * device goes to onboarding if not onboarded, or else home; otherwise a required approval
     * opens the approval screen with the session id; anything else goes to primary device setup.
     * The flags are compared to true or false, so a null hasPin skips the PIN branch. Example:
     * hasPin true, isPrimaryDevice false and requiresLoginApproval null leads to
     * SetPrimaryDeviceActivity.
     */
    private fun handleAccessToken(accessToken: AccessToken?, isGoogleAuth: Boolean = false) {
        // Runs before the null check, so the Clarity user id is set even when no token came back.
        Clarity.setCustomUserId(userPreferences().getUserId())
        accessToken?.let { token ->
            if (token.hasPin == false) {
                val intent = Intent(requireActivity(), CreatePinActivity::class.java)
                startActivity(intent)
                dismiss()
            } else if (token.isPrimaryDevice == true) {
                if (token.isOnboarded == false) {
                    routeToOnboardingFlow()
                } else {
                    navigateToHome()
                }
            } else if (token.requiresLoginApproval == true) {
                val intent = Intent(requireContext(), ApproveLoginActivity::class.java)
                    .putExtra("sessionID", viewModel.sessionId)
                    .putExtra("hasSecurityQuestions", token.hasSecurityQuestions)
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), SetPrimaryDeviceActivity::class.java)
                    .putExtra("hasSq", token.hasSecurityQuestions)
                startActivity(intent)
                dismiss()
            }

            // Logged once per non-null token, after whichever branch ran, with google_auth only
            // when the caller passed isGoogleAuth.
            analytics().logLoginSuccess(
                viewModel.sessionId,
                "from_existing_account_recovery_screen",
                if (isGoogleAuth) "google_auth" else "default"
            )
        }
    }

    /**
     * The resolver chooses between alternative funding and standard onboarding, and both targets
     * start with a cleared task.
     */
    private fun routeToOnboardingFlow() {
        when (onboardingFlowResolver.resolve()) {
            OnboardingFlow.AlternativeFunding -> openAlternativeFunding()
            OnboardingFlow.Standard -> openOnboarding()
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the current task, so pressing back from this
     * screen does not return to the login screens.
     */
    private fun openAlternativeFunding() {
        val intent = Intent(requireContext(), AlternativeFundingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        requireActivity().startActivity(intent)
    }

    private fun openOnboarding() {
        val intent = Intent(requireContext(), OnboardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        requireActivity().startActivity(intent)
    }

    /**
     * Starts home without clearing the task, unlike the two onboarding routes.
     */
    private fun navigateToHome() {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Event collection starts only once the view exists.
        observeUiState()
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the sheet reaches STARTED and cancels
            // collection when it stops, so events are handled here only while the sheet is at
            // least started.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is AccountRecoveryEvent.LoginSuccess -> {
                            analytics().logLoginSuccess(
                                viewModel.sessionId,
                                "masked_email_recovery",
                                "default"
                            )
                            dismiss()
                            handleAccessToken(event.accessToken)
                        }

                        is AccountRecoveryEvent.GoogleLoginSuccess -> {
                            analytics().logLoginSuccess(
                                viewModel.sessionId,
                                "masked_email_recovery",
                                "google_auth"
                            )
                            dismiss()
                            handleAccessToken(event.accessToken, isGoogleAuth = true)
                        }

                        // The generic error event shows the shared error sheet on the parent
                        // fragment manager.
                        CommonUiEvent.ShowErrorDialog -> parentFragmentManager.showErrorDialog()

                        is AccountRecoveryEvent.Error -> {
                            // The failure is logged only when the provider argument is GOOGLE or
                            // NONE, with GOOGLE mapped to google_auth and NONE to password. Any
                            // other provider skips the log but still shows the message below.
                            if (readAuthProviderArgument() == AuthProvider.GOOGLE || readAuthProviderArgument() == AuthProvider.NONE) {
                                val authMethod = when (readAuthProviderArgument()) {
                                    AuthProvider.GOOGLE -> "google_auth"
                                    else -> "password"
                                }

                                analytics().logLoginFailed(
                                    viewModel.sessionId,
                                    "maskedEmail",
                                    event.message,
                                    authMethod
                                )
                            }

                            // Only this exact message text gets a dialog with its own title; any
                            // other text, including a near match, goes to a snackbar. The OK
                            // listener is empty because the dialog closes itself when a button is
                            // pressed.
                            if (event.message == "You may have signed up with a different email address. Try signing in with that instead.") {
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle("This email isn't linked to a Northwind account")
                                    .setMessage(event.message)
                                    .setNegativeButton(getString(R.string.ok)) { _, _ ->  }
                                    .show()
                            }
                            else {
                                showErrorSnackbar(message = event.message)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val BODY = "body"
        private const val OAUTH_PROVIDER = "oauthProvider"
        private const val MASKED_EMAIL = "maskedEmail"
        /**
         * The same tag is used to find an existing sheet and to show a new one, which keeps one
         * instance per fragment manager.
         */
        private const val TAG = "ExistingAccountRecoveryFragment"

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            body: String,
            oAuthProvider: String,
            maskedEmail: String
        ) {
            // Reuses a sheet already registered under TAG and replaces its arguments with the new
            // values. show is called only when the sheet is not yet added, so repeated calls never
            // stack two sheets.
            val fragment =
                fragmentManager.findFragmentByTag(TAG) as? ExistingAccountRecoveryBottomSheet
                    ?: ExistingAccountRecoveryBottomSheet()

            fragment.arguments = bundleOf(
                TITLE to title,
                BODY to body,
                OAUTH_PROVIDER to oAuthProvider,
                MASKED_EMAIL to maskedEmail
            )
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }
}
