/*
 * Runs the last sign-up screen: it checks the form, saves the fields to an activity-scoped
 * RegistrationViewModel, then moves through profile submission, account registration and login.
 * Each stage returns LiveData that is observed with viewLifecycleOwner. A stage's success handler
 * starts the next stage: completeProfile, then register, then login through the shared
 * resultObserver. A successful login queues background work, starts the onboarding or PIN screen
 * and finishes the activity. Both progress helpers and the failure retry act on the same continue
 * button, so its label and click listener change as the flow moves through these stages.
 */
package com.beldavik.android.auth.registration

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beldavik.android.R
import com.beldavik.android.auth.registration.halal.EnableHalalDialogFragment
import com.beldavik.android.auth.registration.halal.HalalOnBoardingActivity
import com.beldavik.android.auth.viewmodels.LoginViewModel
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import com.beldavik.android.workers.FcmTokenRegistrationWorker
import com.beldavik.android.workers.IntercomRegistrationWorker
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SignUpFormBinding
import javax.inject.Inject
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.hideView
import app.util.openUrl
import app.util.setViewAlpha as restoreView
import app.util.showErrorSnackbar as showAlert
import app.util.showNoInternetSheet as showNoInternetDialog

@AndroidEntryPoint
class RegistrationAccountFragment :
    Hilt_RegistrationAccountFragment(R.layout.fragment_registration_account) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: SignUpFormBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView. The text watchers use the
     * nullable binding for that reason.
     */
    private val requireBinding: SignUpFormBinding
        get() = binding!!

    /**
     * Activity-scoped, so it holds the email and password from earlier steps and is shared with
     * other fragments of the same activity. getEmail is read in onViewCreated to suggest a
     * username.
     */
    private val registrationViewModel by activityViewModels<RegistrationViewModel>()

    /**
     * Fragment-scoped, used only to run the login after the account has been registered.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * One Observer instance that receives every login attempt, including retries started from the
     * continue button after a failure.
     */
    private val resultObserver = Observer<Resource<*>> {
        onRegistrationResult(it)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Runs only after completeProfile succeeds. Calling register() creates a new LiveData, and a
     * successful result leads to loginUser.
     */
    private fun observeRegistrationEvents() {
        val registerData = registrationViewModel.register()

        registerData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LoadingState -> updateSignUpProgress(true, false)
                is DataResource -> {
                    updateSignUpProgress(false, false)

                    if (registrationViewModel.isHalal()) {
                        analytics.trackHalalActivated("signup")
                    }

                    analytics.trackSignUpSuccessful(registrationViewModel.sessionId)

                    // Login uses the email and password already stored in registrationViewModel,
                    // so the user does not type them again.
                    loginUser()
                }
                is ErrorState -> {
                    updateSignUpProgress(false, false)

                    analytics.trackSignUpFailed(registrationViewModel.sessionId, event.message)

                    showAlert(this, event.message)
                }
                is DialogState -> {
                    updateSignUpProgress(false, false)

                    analytics.trackSignUpFailed(registrationViewModel.sessionId, "No Internet")

                    showNoInternetDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Builds "By tapping on 'Create Account', you agree to our Terms and Conditions and Privacy
     * Policy". Each of the two link phrases gets a ClickableSpan that opens a URL and a blue
     * ForegroundColorSpan, both covering the same range.
     */
    private fun setupTermsText(view: TextView) {
        val builder = SpannableStringBuilder()
        builder.append("By tapping on 'Create Account', you agree to our ")
        val colorSpan1 =
            ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.colorTextBlue))
        // start equals end at this point, because nothing is appended between them. The colour
        // span and the click span therefore cover exactly the same characters.
        var start = builder.length
        val clickSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // context is null once the fragment is detached, and in that case the tap does
                // nothing.
                context?.let { openUrl(it, "https://savings.example/terms") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        var end = builder.length
        builder.append("Terms and Conditions")
        builder.setSpan(clickSpan1, end, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.setSpan(colorSpan1, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(" and ")

        val colorSpan2 =
            ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.colorTextBlue))
        start = builder.length
        val clickSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                context?.let { openUrl(it, "https://savings.example/privacy") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        end = builder.length
        builder.append("Privacy Policy")
        builder.setSpan(clickSpan2, end, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(colorSpan2, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps never reach the ClickableSpans and the links cannot be
        // clicked.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(SpannedString(builder), TextView.BufferType.SPANNABLE)
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one field error
     * is shown and that field gets focus. Only the first and last name errors are cleared here.
     * The username, phone and password errors are cleared by the text watchers set up in
     * onViewCreated.
     */
    private fun validateInputs(): Boolean {
        requireBinding.firstNameLayout.error = null
        requireBinding.lastNameLayout.error = null
        val view =
            when {
                // Trimming means a name made only of spaces counts as empty.
                requireBinding.firstNameField.text.toString().trim().isEmpty() -> {
                    requireBinding.firstNameLayout.error = getString(R.string.error_invalid_firstname)
                    requireBinding.firstNameField
                }
                requireBinding.lastNameField.text.toString().trim().isEmpty() -> {
                    requireBinding.lastNameLayout.error = getString(R.string.error_invalid_surname)
                    requireBinding.lastNameField
                }
                requireBinding.username.text.toString().trim().isEmpty() -> {
                    requireBinding.usernameLayout.error = getString(R.string.error_tiny_username)
                    requireBinding.username
                }
                (requireBinding.phoneNumber.text?.length ?: 0) < 7 -> {
                    requireBinding.phoneNumberLayout.error = getString(R.string.error_invalid_phone)
                    requireBinding.phoneNumber
                }
                // The password is checked untrimmed, which matches the untrimmed value saved at
                // setPassword.
                !AppHelper.isValidPassword(requireBinding.password.text.toString()) -> {
                    requireBinding.passwordLayout.error = getString(R.string.error_invalid_password)
                    requireBinding.password
                }
                else -> null
            }

        if (view != null) {
            view.requestFocus()
            return false
        }

        return true
    }

    /**
     * Handles every result from loginUser. Success queues an Intercom worker, asks Firebase for
     * the push token, and opens the next screen.
     */
    private fun onRegistrationResult(res: Resource<*>) {
        // Login is only reached after register returned data. Pointing the button straight at
        // loginUser means a retry does not submit the profile or register again.
        if (res is ErrorState || res is DialogState) {
            // let the user retry the login after a failure
            requireBinding.continueButton.setOnClickListener {
                loginUser()
            }
        }

        when (res) {
            is LoadingState -> {
                showLogInProgress(true)
            }
            is DataResource -> {
                showLogInProgress(false)

                analytics.trackLoginSuccessful(registrationViewModel.sessionId, "from_signup")

                // send user info to intercom
                val request = OneTimeWorkRequest
                    .Builder(IntercomRegistrationWorker::class.java)
                    .setInputData(
                        workDataOf(
                            "user_id" to customDataSource.userId,
                            "firstname" to registrationViewModel.getFirstName(),
                            "email" to registrationViewModel.getEmail(),
                            "phone" to registrationViewModel.getPhoneNumber()
                        )
                    )
                    .build()

                // The worker input keys must match what IntercomRegistrationWorker reads.
                // customDataSource.userId is read at the moment the request is built.
                workManager.enqueue(request)

                // register the device's push token for the new account
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    // res.data is the login result payload, sent as "id" together with the token.
                    val fcmRegistrationRequest = OneTimeWorkRequest
                            .Builder(FcmTokenRegistrationWorker::class.java)
                        .setInputData(
                            workDataOf(
                                "firebase_token" to it,
                                "id" to res.data
                            )
                        )
                        .build()

                    workManager.enqueue(fcmRegistrationRequest)
                }

                // Halal accounts go to HalalOnBoardingActivity and all others go to
                // CreatePinActivity. Both receive the session id and signup=true.
                startActivity(
                    Intent(
                        requireContext(),
                        if (registrationViewModel.isHalal()) HalalOnBoardingActivity::class.java
                        else CreatePinActivity::class.java
                    ).apply {
                        putExtra("sessionID", registrationViewModel.sessionId)
                        putExtra("signup", true)
                    }
                )

                // Finishing the activity removes the registration screens, so Back does not return
                // to this form.
                requireActivity().finish()
            }
            is ErrorState -> {
                showLogInProgress(false)

                showAlert(this, res.message)

                analytics.trackLoginFailed(registrationViewModel.sessionId, "from_signup", res.message)

            }
            is DialogState -> {
                showLogInProgress(false)

                showNoInternetDialog(childFragmentManager)
                analytics.trackLoginFailed(registrationViewModel.sessionId, "from_signup", "No Internet")
            }
        }
    }

    /**
     * Each call starts a new login request and observes its LiveData with the shared
     * resultObserver, tied to the view lifecycle.
     */
    private fun loginUser() {
        loginViewModel.login(registrationViewModel.getEmail(), registrationViewModel.getPassword())
            .observe(viewLifecycleOwner, resultObserver)
    }

    /**
     * The invite code field stays hidden until this runs. If it is never shown,
     * onCreateAccountClicked reads an empty invite code.
     */
    private fun showCodeLayout(view: View) {
        requireBinding.codeLayout.visibility = View.VISIBLE
        requireBinding.gotCodeButton.visibility = View.GONE
    }

    private fun showHalalInfo(view: View) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Halal Account")
            .setMessage("Halal accounts are great for muslims who want only Shariah-compliant investments and no interest on their savings.")
            .setPositiveButton("GOT IT") { _, _ -> }
            .show()
    }

    /**
     * The click arrives after the switch has already flipped. Turning it on is undone at once and
     * is restored only by the callback passed to EnableHalalDialogFragment.show. Turning it off
     * needs no confirmation.
     */
    private fun onHalalToggled(view: View) {
        if(requireBinding.halalSwitch.isChecked) {
            requireBinding.halalSwitch.isChecked = false
            EnableHalalDialogFragment
                .show(childFragmentManager) {
                    requireBinding.halalSwitch.isChecked = true
                }
        }
    }

    /**
     * Does nothing if validation fails. Otherwise it copies the trimmed fields, the raw password
     * and the halal flag into the view model before completeProfile reads them.
     */
    private fun onCreateAccountClicked(view: View) {
        if(validateInputs()) {
            registrationViewModel.apply {
                setFirstName(requireBinding.firstNameField.text.toString().trim())
                setLastName(requireBinding.lastNameField.text.toString().trim())
                setUsername(requireBinding.username.text.toString().trim())
                setPhoneNumber(requireBinding.phoneNumber.text.toString().trim())
                setInviteCode(requireBinding.inviteCodeField.text.toString().trim())
                setPassword(requireBinding.password.text.toString())
                setHalal(requireBinding.halalSwitch.isChecked)
            }

            val completeProfileData = registrationViewModel.completeProfile()

            completeProfileData.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is LoadingState -> updateSignUpProgress(true)
                    is DataResource -> {
                        updateSignUpProgress(false)

                        analytics.trackProfileSubmitted(registrationViewModel.sessionId)

                        // Registration starts only after the profile has been accepted. Each click
                        // that reaches this point observes a new register() LiveData.
                        observeRegistrationEvents()
                    }
                    is ErrorState -> {
                        updateSignUpProgress(false)
                        showAlert(this, event.message)
                    }
                    is DialogState -> {
                        updateSignUpProgress(false)
                        showNoInternetDialog(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as updateSignUpProgress, but the restored label is "Continue", matching the
     * retry-login role the button takes after a login failure.
     */
    private fun showLogInProgress(show: Boolean) {
        val button = requireBinding.continueButton

        if(show) {
            button.showProgress {
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                buttonText = "Please wait..."
            }

            hideView(button)
        } else {
            restoreView(button)
            button.hideProgress("Continue")
        }
    }

    /**
     * show=true puts a white spinner with a stage label on the button. show=false restores it with
     * "Create account" as the label.
     */
    private fun updateSignUpProgress(show: Boolean, validating: Boolean = true) {
        val button = requireBinding.continueButton

        if(show) {
            button.showProgress {
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                buttonText = if(validating) "Validating..." else "Creating account..."
            }

            hideView(button)
        } else {
            restoreView(button)
            button.hideProgress("Create account")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any requireBinding access below.
        binding = SignUpFormBinding.bind(view)

        setupTermsText(requireBinding.termsandconditions)

        // suggest a username from the part of the email before "@"
        requireBinding.username.setText(
            registrationViewModel.getEmail()
                .substringBefore("@")
                .trim()
                .lowercase()
                .replace(".", "_")
                .replace("+", "")
        )

        requireBinding.gotCodeButton.setOnClickListener(this::showCodeLayout)
        requireBinding.halalInfo.setOnClickListener(this::showHalalInfo)
        requireBinding.halalSwitch.setOnClickListener(this::onHalalToggled)
        // This is the initial handler. onRegistrationResult replaces it with a login retry after a
        // failed login.
        requireBinding.continueButton.setOnClickListener(this::onCreateAccountClicked)

        // Clears the username error as soon as the user edits the field, because validateInputs
        // does not reset it.
        requireBinding.username.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.usernameLayout?.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        // Clears the phone error on edit. The next check runs only when the button is tapped
        // again.
        requireBinding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.phoneNumberLayout?.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        // Clears the password error on edit, using the nullable binding in case the callback fires
        // after the view is destroyed.
        requireBinding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding?.passwordLayout?.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }


}
