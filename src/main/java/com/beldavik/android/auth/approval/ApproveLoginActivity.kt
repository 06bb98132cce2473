/*
 * Runs the second step of a login. On a fresh start it requests a one-time code, then verifies the
 * code the user types. If the looked-up account has security questions, the user can instead pick
 * an option and answer two questions. Each request returns a LiveData of Resource states from
 * AuthApprovalViewModel, and observers map loading, data, error and dialog states onto button
 * progress, snackbars and sheets. Both success paths end in finishLogin, which clears the task and
 * opens HomeActivity. The try-another-way button reads the account held by AccountViewModel to
 * choose between the option dialog and Intercom support.
 */
package com.beldavik.android.auth.approval

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.binding.ApproveLoginBinding
import com.beldavik.android.R
import com.beldavik.android.auth.viewmodels.AuthApprovalViewModel
import com.beldavik.android.data.models.LoginApproval
import com.beldavik.android.data.models.User
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.workers.GlobalAppRefreshWorker
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.hideKeyboard
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar
import app.util.showErrorSnackbarForFragment

/**
 * Implements both dialog listener interfaces, so the option dialog and the security-question
 * dialog report back to this activity.
 */
@AndroidEntryPoint
class ApproveLoginActivity : HiltApproveLoginActivity(), LoginOptionDialogFragment.Companion.LoginOptionListener,
    AnswerSecurityQuestionsDialogFragment.AnswerListener {

    /**
     * Filled by Hilt field injection during super.onCreate, so it can't be used before that call;
     * finishLogin enqueues the refresh work through it.
     */
    @Inject
    lateinit var workManager: WorkManager

    /**
     * Assigned in onCreate before any listener or observer runs; every view access in this class
     * goes through it.
     */
    lateinit var binding: ApproveLoginBinding
    /**
     * Activity-scoped view models survive configuration changes, so a restored instance still
     * holds the approval id and the account lookup without new requests.
     */
    private val approvalViewModel: AuthApprovalViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ApproveLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Only on recreation: points any option or security-question dialog that the fragment
        // manager restored at this new activity instance, so their callbacks reach the live
        // activity.
        savedInstanceState?.run {
            AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.let {
                it.listener = this@ApproveLoginActivity
            }
            LoginOptionDialogFragment.findDialog(supportFragmentManager)?.let {
                it.setOptionListener(this@ApproveLoginActivity)
            }
        }


        // Every state other than LoadingState, including data and errors, stops the progress on
        // the try-another-way button.
        accountViewModel.accountLookup.observe(this) {
            when (it) {
                is LoadingState<*>   -> showProgress(true)
                else              -> showProgress(false)
            }
        }

        binding.run {
            otpEntry.setOnPinEnteredListener { _ ->
                hideKeyboard()
                // Each full PIN entry observes the LiveData returned by that verifyCode call with
                // the shared otpObserver.
                approvalViewModel.verifyCode(otpEntry.text.toString()).observe(this@ApproveLoginActivity, otpObserver)
            }

            resend.setOnClickListener {
                // Each tap observes the LiveData returned by getApprovalStatus with the shared
                // sendCodeObserver.
                approvalViewModel.getApprovalStatus().observe(this@ApproveLoginActivity, sendCodeObserver)
            }
        }

        // A fresh start requests a code at once, and the help button gets its listener only when
        // that request succeeds. A restored activity skips the request and wires the help button
        // directly.
        if (savedInstanceState == null) {
            binding.resend.performClick()
        } else {
            binding.tryAnotherWayButton.setOnClickListener(::onHelpClicked)
        }
    }

    override fun onOptionSelected(primary: Boolean) {
        // Records the chosen option before the security-question dialog opens, ahead of any answer
        // submission.
        approvalViewModel.setPrimary(primary)
        AnswerSecurityQuestionsDialogFragment.show(supportFragmentManager, "Verify", this)
    }

    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        submitSecurityAnswers(answer1, answer2)
    }

    /**
     * The dialog is looked up by tag on each state. If it has been dismissed, loading, error and
     * dialog states change no UI, while DataResource still finishes the login.
     */
    private fun submitSecurityAnswers(answer1: String, answer2: String)  {
        approvalViewModel.submitAnswers(answer1, answer2).observe(this) {
            when (it) {
                is LoadingState -> {
                    AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.setButtonLoading(true, "Please wait...")
                }

                is DataResource -> {
                    Toast.makeText(this, "Successful", Toast.LENGTH_LONG).show()
                    showProgress(false)
                    finishLogin()
                }

                is ErrorState -> {
                    AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.let { dialog ->
                        dialog.setButtonLoading(false, "Verify")
                        dialog.showErrorSnackbarForFragment(it.message)
                    }
                    // Logged as "security_questions" whether or not the dialog was found.
                    eventLogger().trackSecondaryLoginFailed(approvalViewModel.getSessionId(), "security_questions", it.message)
                }

                is DialogState -> {
                    AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)?.let { dialog ->
                        dialog.setButtonLoading(false, "Verify")
                        showDialog(dialog.childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * One Observer instance is shared by every resend tap.
     */
    private val sendCodeObserver = Observer<Resource<*>> {
        handleSendCodeState(it)
    }

    /**
     * Because this is an expression body, the when needs an else branch, and any other Resource
     * subtype is ignored.
     */
    private fun handleSendCodeState(state: Resource<*>) = when (state) {
        is LoadingState -> {
            showResendProgress(true)
        }

        is DataResource -> {
            showResendProgress(false)

            // A null payload or a null id stores an empty id.
            approvalViewModel.setApprovalId((state.data as LoginApproval?)?.id ?: "")
            Toast.makeText(this, "Code sent", Toast.LENGTH_SHORT).show()

            // Until a code has been sent in a fresh start, the help button has no click listener.
            binding.tryAnotherWayButton.setOnClickListener(::onHelpClicked)
        }

        is ErrorState -> {
            showResendProgress(false)
            // A null message shows no snackbar.
            state.message?.let { showErrorSnackbar(it) }
        }

        is DialogState -> {
            showResendProgress(false)
            showDialog(supportFragmentManager)
        }
        else -> {}
    }

    /**
     * This when is a statement, so any Resource subtype outside the four handled here is ignored.
     */
    private val otpObserver = Observer<Resource<*>> { resource ->
        when (resource) {
            is LoadingState -> {
                showProgress(true)
            }

            is DataResource -> {
                showProgress(false)
                finishLogin()
            }

            is ErrorState -> {
                // Clearing the PIN lets the user type a new code, which fires the pin-entered
                // listener again.
                binding.otpEntry.setText("")
                showProgress(false)
                showErrorSnackbar(resource.message)
                eventLogger().trackSecondaryLoginFailed(approvalViewModel.getSessionId(), "otp", resource.message)
            }

            is DialogState -> {
                binding.otpEntry.setText("")
                showProgress(false)
                showDialog(supportFragmentManager)
            }
        }
    }

    private fun finishLogin() {
        // Both the OTP and the security-question success paths come through here, and the success
        // event always reports the method as "otp".
        eventLogger().trackSecondaryLoginSuccessful(approvalViewModel.getSessionId(), "otp")
        preferences().saveEmail(preferences().authToken)
        preferences().remove("has_setup_customer_io")

        // Start a global refresh job
        val workRequest = OneTimeWorkRequest.Builder(GlobalAppRefreshWorker::class.java).build()
        // WorkManager runs the refresh outside this activity's lifecycle, so it outlives the
        // finishAffinity below.
        workManager.enqueue(workRequest)

        startActivity(Intent(applicationContext, HomeActivity::class.java))
        // Closes this activity and every activity below it in the task, so pressing back from
        // HomeActivity doesn't return to login.
        finishAffinity()
    }

    /**
     * Its signature fits a click listener, so it can be passed as ::onHelpClicked. If the lookup
     * holds no User yet, or the user has no security questions, Intercom support opens instead.
     */
    private fun onHelpClicked(v: View) {
        val user = (accountViewModel.accountLookup.value as Resource<*>?)?.data as User?
        if (user?.hasSecurityQuestions == true) {
            LoginOptionDialogFragment.show(supportFragmentManager, this)
        } else {
            Intercom.client().loginUnidentifiedUser()
            Intercom.client().present()
        }
    }

    /**
     * Called from the account lookup, OTP and security-answer flows, so the latest call sets the
     * state. When progress stops, the label follows the current lookup: a user with
     * hasSecurityQuestions true sees "Try other options", and anything else, including no data,
     * sees "Contact support".
     */
    fun showProgress(progress: Boolean) {
        val button = binding.tryAnotherWayButton
        val hasSecurityQuestions = (accountViewModel.accountLookup.value as Resource<*>?)?.data.let {
            val user = it as User?
            user?.hasSecurityQuestions == true
        }
        when {
            progress -> {
                button.showProgress {
                    progressColor = ContextCompat.getColor(button.context, R.color.colorTextBlue)
                    buttonText = "Please wait..."
                }
                button.hideView()
            }

            else -> {
                button.hideProgress(if (hasSecurityQuestions) "Try other options" else "Contact support")
                button.setViewElevation()
            }
        }
    }

    /**
     * Same pattern as showProgress, but on the resend button and with fixed labels.
     */
    private fun showResendProgress(progress: Boolean) {
        val button = binding.resend
        when {
            progress -> {
                button.showProgress {
                    progressColor = ContextCompat.getColor(button.context, R.color.colorTextBlue)
                    buttonText = "Resending..."
                }
                button.hideView()
            }

            else -> {
                button.hideProgress("Resend code")
                button.setViewElevation()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through the back dispatcher, so any registered back
                // callbacks apply just as they do for system back.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
