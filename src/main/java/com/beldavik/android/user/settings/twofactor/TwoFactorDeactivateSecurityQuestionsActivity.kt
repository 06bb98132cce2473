/*
 * Lets the user turn off two-factor protection by answering two security questions. onCreate
 * inflates the layout, sets up the views and observes linkAccount through responseObserver, which
 * puts the keys of the returned JSON object into the two answer hints. The done button sends both
 * answers, with the pin from the launching intent, to verifySecurityAnswers, and a successful
 * result closes the screen. The reset link asks for confirmation and then calls
 * resetSecurityQuestions; a positive pin result then opens SecurityQuestionIntroDialogFragment in
 * reset mode. A static flag in the companion object makes the next onResume load the questions
 * again.
 */
package com.beldavik.android.user.settings.twofactor

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.user.settings.pin.PINFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityTwoFactorDeactivateSecurityQuestionsBinding as TwoFactorDeactivateBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.google.gson.JsonObject as QuestionMap
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.hideView
import app.util.setViewAlpha as resetButtonElevation
import app.util.showPinFragment as resetSecurityQuestions
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showStateDialog
import app.util.trimText as trimTextOnFocusChange

@AndroidEntryPoint
class TwoFactorDeactivateSecurityQuestionsActivity : Hilt_TwoFactorDeactivateSecurityQuestionsActivity(), PINFragment.OtpResultListener {

    private val accountViewModel: AccountViewModel by viewModels()
    lateinit var binding: TwoFactorDeactivateBinding

    /**
     * Sends the two typed answers and the pin to the view model and maps each state it emits to
     * the button and dialogs. A new observer is attached on each call, so each press of the done
     * button gets its own result stream.
     */
    private fun verifyAnswers(pin: String) {
        accountViewModel.verifySecurityAnswers(
            binding.answer1.text.toString(),
            binding.answer2.text.toString(),
            pin,
        ).observe(this) { resource ->
            when (resource) {
                is LoadingState -> setButtonLoading(true)
                is DataResource -> {
                    eventTracker.trackTwoFaOff()
                    setButtonLoading(false)
                    // A non-null message is shown in a dialog, and the screen finishes only when
                    // that dialog is dismissed, whether by "Ok" or by cancelling. With no message,
                    // the screen finishes at once.
                    resource.message?.let {
                        AlertDialogBuilder(this@TwoFactorDeactivateSecurityQuestionsActivity)
                            .setMessage(it)
                            .setPositiveButton("Ok") { _, _ -> }
                            .setOnDismissListener {
                                finish()
                            }
                            .show()
                    } ?: finish()
                }
                is ErrorState -> {
                    setButtonLoading(false)
                    showErrorDialog(message = resource.message)
                }
                is DialogState -> {
                    setButtonLoading(false)
                    showStateDialog(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Shared by onCreate and onResume, so a reload of the questions updates the same hints and
     * button state as the first load.
     */
    private val responseObserver = Observer<Resource<*>> { response ->
        when (response) {
            is LoadingState -> setButtonLoading(true)
            is DataResource<*> -> {
                setButtonLoading(false)
                setQuestionHints(response.data as QuestionMap?)
            }
            is ErrorState -> {
                setButtonLoading(false)
                showErrorDialog(message = response.message)
            }
            is DialogState -> {
                setButtonLoading(false)
                showStateDialog(supportFragmentManager)
            }
        }
    }

    /**
     * A null response leaves the current hints as they are.
     */
    private fun setQuestionHints(response: QuestionMap?) {
        response?.let {
            // JsonObject keeps keys in insertion order, so the first key becomes the first hint.
            // For example, keys ["Pet name?", "First city?"] give hint 1 "Pet name?" and hint 2
            // "First city?". With fewer than two keys, the indexing below throws.
            val questions = it.keySet().toList()
            binding.answerLayout1.hint = questions[0]
            binding.answerLayout2.hint = questions[1]
        }
    }

    private fun setupViews() {
        binding.apply {
            answer1.trimTextOnFocusChange()
            answer2.trimTextOnFocusChange()

            doneButton.hideView()

            // Builds "Can’t remember? Reset your questions." The outer text is grey and only the
            // middle phrase is clickable and blue.
            resetSecurityQuestions.text = buildSpannedString {
                color(ContextCompat.getColor(this@TwoFactorDeactivateSecurityQuestionsActivity, R.color.colorTextDark70)) {
                    append("Can’t remember? ")
                }

                // The span is created with underline set to false, so the link is shown by its
                // colour alone.
                inSpans(ResetLinkSpan(false, this@TwoFactorDeactivateSecurityQuestionsActivity)) {
                    color(ContextCompat.getColor(this@TwoFactorDeactivateSecurityQuestionsActivity, R.color.colorTextBlue)) {
                        append("Reset your questions")
                    }
                }

                color(ContextCompat.getColor(this@TwoFactorDeactivateSecurityQuestionsActivity, R.color.colorTextDark70)) {
                    append(".")
                }
            }
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
            // link would do nothing.
            resetSecurityQuestions.movementMethod = LinkMovementMethod.getInstance()

            // The pin extra is required. If the intent lacks it, this throws while the views are
            // being set up.
            val pin = intent.getStringExtra("pin")!!
            doneButton.setOnClickListener {
                // Answers are checked before any request is sent, so blank fields never reach the
                // view model.
                if (allAnswersFilled()) {
                    verifyAnswers(pin)
                } else {
                    showErrorDialog(message = "Please answer all questions.")
                }
            }
        }
    }

    /**
     * Called with true on each loading state and with false on every final state, so the "Verify"
     * label returns after success, error or dialog alike.
     */
    private fun setButtonLoading(loading: Boolean) {
        if (loading) {
            binding.doneButton.showProgress {
                buttonText = "Please wait..."
                progressColor = ContextCompat.getColor(this@TwoFactorDeactivateSecurityQuestionsActivity, R.color.colorWhite)
            }
            binding.doneButton.hideView()
        } else {
            binding.doneButton.resetButtonElevation()
            binding.doneButton.hideProgress("Verify")
        }
    }

    /**
     * isNullOrBlank treats whitespace-only input as empty. For example, answer1 = "   " makes this
     * false and shows the "Please answer all questions." message.
     */
    private fun allAnswersFilled(): Boolean {
        return binding.answer1.text.isNullOrBlank().not() && binding.answer2.text.isNullOrBlank().not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupViews and the observers run, because they all
        // read it.
        binding = TwoFactorDeactivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.registrationToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        setupViews()

        accountViewModel.linkAccount().observe(this, responseObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves exactly like the
        // system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one call to setRefreshFlag(true) causes one
        // reload.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            accountViewModel.linkAccount().observe(this, responseObserver)
        }
    }

    companion object {
        // When set, the questions are loaded again the next time this screen resumes.
        private var shouldRefreshOnResume = false

        fun setRefreshFlag(shouldRefresh: Boolean) {
            shouldRefreshOnResume = shouldRefresh
        }
    }

    /**
     * A false status is ignored. On success, the confirmed pin is passed on so the intro dialog
     * can start a reset.
     */
    override fun onPinResult(status: Boolean, pin: String, pinSetupBundle: String?) {
        if (status) {
            SecurityQuestionIntroDialogFragment.show(
                supportFragmentManager,
                pin,
                reset = true,
            )
        }
    }

    /**
     * Holds a reference to the activity so the click can open a dialog and start the reset from
     * it.
     */
    internal class ResetLinkSpan(private val underline: Boolean, private val activity: TwoFactorDeactivateSecurityQuestionsActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The confirmation dialog runs resetSecurityQuestions only on the positive button.
            // "CANCEL" just closes the dialog.
            AlertDialogBuilder(activity)
                .setTitle("Reset security questions?")
                .setMessage("Resetting your security questions will clear your current answers. ")
                .setPositiveButton("YES, CONTINUE") { _, _ ->
                    activity.resetSecurityQuestions(activity)
                }
                .setNegativeButton("CANCEL") { _, _ ->
                }
                .show()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super, which underlines by default, so the underline flag passed to the
            // constructor wins.
            ds.isUnderlineText = underline
        }
    }

}
