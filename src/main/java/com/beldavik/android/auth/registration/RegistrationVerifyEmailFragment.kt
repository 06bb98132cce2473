/*
 * Runs the email-verification step of registration. It shows the address held by the
 * activity-scoped RegistrationViewModel, takes a code and submits it through verifyOtp, whose
 * LiveData states drive the progress button, tracking events and navigation. The view bindings
 * exist only between onViewCreated and onDestroyView, so every click handler assumes the view is
 * alive. Other handlers open a mail app, with fallbacks, or go back to restart with a different
 * address.
 */
package com.beldavik.android.auth.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.EmailCodeBinding
import app.binding.WadImagesBinding
import app.util.setViewAlpha as animateAlpha
import app.util.animateWadImages
import app.util.buildClickableText as createClickableText
import app.util.hideView
import app.util.navigateBack
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet as showNoInternetDialog
import app.util.trimText as trimTextOnFocusChange
import com.beldavik.android.R
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class RegistrationVerifyEmailFragment :
    Hilt_RegistrationVerifyEmailFragment(R.layout.fragment_registration_verify_email) {

    /**
     * Scoped to the activity, so the email and sessionId set in earlier registration steps are the
     * same values read here.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()

    private var binding: EmailCodeBinding? = null
    /**
     * Throws outside the onViewCreated to onDestroyView window, and every listener reads through
     * it, so handlers must only fire while the view exists.
     */
    private val requireBinding get() = binding!!

    /**
     * Bound against the same root as binding and used only to start the image animation.
     */
    private var toolbarBinding: WadImagesBinding? = null

    private val onContinueClick = View.OnClickListener {
        val code = requireBinding.code.text.toString()
        // An empty field sets an inline error and skips both tracking and the request; the text
        // watcher clears that error on the next edit.
        if (code.isEmpty()) {
            requireBinding.codeInputLayout.error = "Verification code is required"
            return@OnClickListener
        }

        // Tracked before the request is made, so a submit event is recorded even when verification
        // later fails.
        eventTracker.trackOtpSubmitted(viewModel.sessionId)
        // Each tap starts a fresh verifyOtp call whose result is observed on the view lifecycle.
        observeVerification(code)
    }

    private val onOpenEmailClick = View.OnClickListener {
        try {
            if (viewModel.getEmail().lowercase().trim().contains("@gmail.com")) {
                val intent = requireContext().packageManager.getLaunchIntentForPackage("com.google.android.gm")
                // The launch intent is null when that package is not installed, which falls
                // through to the generic email-category intent.
                if (intent != null) {
                    // Open Gmail on the user's account, searching recent mail from the sender
                    intent.data = Uri
                        .parse("https://mail.google.com/mail/u/${viewModel.getEmail()}/#search/from:@app-mail.example+in%3Aanywhere+newer_than%3A1h")
                    startActivity(intent)
                    return@OnClickListener
                } else {
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addCategory(Intent.CATEGORY_APP_EMAIL)
                    }

                    startActivity(intent)
                }
            } else {
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addCategory(Intent.CATEGORY_APP_EMAIL)
                }

                startActivity(intent)
            }
        } catch (e: Exception) {
            // Reached if any launch above throws, for example when no activity handles the intent.
            // It retries the generic intent without the new-task flag, and a second failure is
            // only logged.
            try {
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_APP_EMAIL)
                }

                startActivity(intent)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private val onStartOverClick = View.OnClickListener {
        findNavController().navigateBack()
    }

    /**
     * Both bindings are nulled so the fragment keeps no views after destruction; requireBinding
     * throws from then on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbarBinding = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EmailCodeBinding.bind(view)
        toolbarBinding = WadImagesBinding.bind(requireBinding.root)

        requireBinding.emailText.text = viewModel.getEmail()

        bindProgressButton(requireBinding.continueButton)
        requireBinding.continueButton.setOnClickListener(onContinueClick)
        requireBinding.checkEmailText.setOnClickListener(onOpenEmailClick)
        requireBinding.code.trimTextOnFocusChange()
        requireBinding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit clears the required-code error set by onContinueClick.
            override fun afterTextChanged(editable: Editable?) {
                requireBinding.codeInputLayout.error = null
            }
        })
        requireBinding.wrongEmailText.setOnClickListener(onStartOverClick)
        // Both the view's click listener and the clickable span navigate back.
        requireBinding.wrongEmailText.text =
            requireContext().createClickableText("Wrong email?", "Start over") {
                findNavController().navigateBack()
            }

        toolbarBinding?.animateWadImages()
    }

    /**
     * true swaps the button label to "Verifying..." with a white spinner, and false restores the
     * "Continue" label.
     */
    private fun showProgress(showProgress: Boolean) {
        with(requireBinding.continueButton) {
            if (showProgress) {
                showProgress {
                    buttonText = "Verifying..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }

                hideView()
            } else {
                animateAlpha()
                hideProgress("Continue")
            }
        }
    }

    private fun observeVerification(code: String) {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, matching the
        // binding lifetime. LoadingState only shows progress, and each other state restores the
        // button first.
        viewModel.verifyOtp(code).observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> showProgress(true)

                is DataResource -> {
                    showProgress(false)
                    eventTracker.trackOtpVerificationSuccessful(viewModel.sessionId)
                    findNavController().navigateTo(R.id.action_registrationVerifyEmailFragment_to_registrationAccountFragment)
                }

                is ErrorState -> {
                    showProgress(false)
                    // The failure event carries the error's message, while the no-internet case
                    // below logs the fixed reason "No Internet".
                    eventTracker.trackOtpVerificationFailed(viewModel.sessionId, it.message)
                    showErrorSnackbar(it.message)
                }

                is DialogState -> {
                    showProgress(false)
                    eventTracker.trackOtpVerificationFailed(viewModel.sessionId, "No Internet")
                    // Shown through childFragmentManager, so the sheet belongs to this fragment.
                    childFragmentManager.showNoInternetDialog()
                }
            }
        }
    }
}
