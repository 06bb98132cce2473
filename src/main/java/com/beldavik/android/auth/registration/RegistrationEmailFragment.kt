/*
 * Collects a sign-up email address, checks it in two network steps, then moves to the email
 * verification screen. A continue tap lowercases, trims and format-checks the address. It then
 * calls resendOtp on the shared view model, and only after that succeeds calls
 * checkEmailAvailable. Only when the second call succeeds does the fragment store the address, log
 * the code request and navigate. Both steps drive the same progress button, and both a button and
 * a styled link open the login screen instead.
 */
package com.beldavik.android.auth.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import app.binding.OnboardingEmailBinding
import app.binding.WadImagesBinding
import app.util.AppHelper
import app.util.setViewAlpha as animateAlpha
import app.util.animateWadImages
import app.util.hideView
import app.util.isNetworkAvailable
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showMessage
import app.util.trimText as trimTextOnFocusChange
import app.util.navigateSafely as navigateTo
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt injects this fragment through the generated base class, which inflates the registration
 * email layout and is where customDataSource and eventTracker come from.
 */
@AndroidEntryPoint
class RegistrationEmailFragment :
    Hilt_RegistrationEmailFragment(R.layout.fragment_registration_email) {
    /**
     * Scoped to the activity, so the email set here stays available to the later registration
     * fragments.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()

    private var _binding: OnboardingEmailBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because onDestroyView sets the
     * backing field to null.
     */
    private val binding get() = _binding!!
    private var _wadsBinding: WadImagesBinding? = null

    private fun onContinueClick(view: View) {
        var email = binding.email.text.toString().lowercase(Locale.ROOT)
        email = email.trim()

        // A bad format sets an inline error and focuses the field without any network call; the
        // text watcher clears that error on the next edit.
        if (!AppHelper.isValidEmail(email)) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_email)
            binding.email.requestFocus()
            return
        }
        validateEmail(email)
    }

    private fun onSignInClick(view: View) {
        startActivity(
            Intent(context, LoginActivity::class.java)
        )
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back does not return to registration.
        activity?.finishAffinity()
    }

    private fun sendSignupEmail(email: String) {
        // The result is observed with the view lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.checkEmailAvailable(email).observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState<*> -> showProgress(true)

                is DataResource<*> -> {
                    showProgress(false)
                    // Runs before navigating, so the verification screen can read the address from
                    // the shared view model.
                    viewModel.setEmail(email)
                    customDataSource.putString("signupEmail", email)

                    eventTracker.trackOtpRequested(viewModel.sessionId)

                    findNavController().navigateTo(
                        actionId = R.id.action_registrationEmailFragment_to_registrationVerifyEmailFragment
                    )

                }

                is ErrorState<*> -> {
                    showProgress(false)
                    showMessage(message = state.message)
                }

                is DialogState<*> -> {
                    showProgress(false)
                    showDialog(childFragmentManager)
                }

                else -> {}
            }
        }

    }

    /**
     * validating only picks the loading label and has no effect when isLoading is false.
     */
    private fun showProgress(isLoading: Boolean, validating: Boolean = false) {
        val btn = binding.getStartedButton
        if (isLoading) {
            btn.showProgress {
                buttonText = when (validating) {
                    true -> "Validating email..."
                    false -> "Sending code..."
                }
                progressColor = (
                    ContextCompat
                        .getColor(requireContext(), R.color.colorWhite)
                )
            }

            btn.hideView()
        } else {
            btn.animateAlpha()
            // Puts back the sign-up label that showProgress replaced.
            btn.hideProgress(R.string.action_signup_text)
        }
    }

    private fun validateEmail(email: String) {
        if (requireContext().isNetworkAvailable()) {
            showMessage(
                message = getString(R.string.vpn_connection_warning)
            )
            return
        }

        // Success here leads into sendSignupEmail, so the whole flow makes two sequential
        // requests, each with its own progress label.
        viewModel.resendOtp(email).observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is LoadingState<*> -> showProgress(
                    validating = true,
                    isLoading = true
                )

                is DataResource<*> -> {
                    showProgress(
                        validating = true,
                        isLoading = false
                    )
                    sendSignupEmail(email)
                }


                is ErrorState<*> -> {
                    showProgress(
                        validating = true,
                        isLoading = false
                    )
                    showMessage(message = state.message)
                }

                is DialogState<*> -> {
                    showProgress(
                        validating = false,
                        isLoading = false
                    )
                    showDialog(childFragmentManager)
                }
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _wadsBinding = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = OnboardingEmailBinding.bind(view)
        // The image views are looked up inside the root of the main binding, so both bindings
        // share one view tree.
        _wadsBinding = WadImagesBinding.bind(binding.root)

        // Registers the button with the progress-button library, which the showProgress and
        // hideProgress calls on it rely on.
        bindProgressButton(binding.getStartedButton)

        binding.getStartedButton.setOnClickListener(::onContinueClick)

        binding.email.trimTextOnFocusChange()
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Uses the nullable field rather than binding, so a text change while the binding
                // is null is skipped instead of throwing.
                _binding?.emailInputLayout?.error = null
            }
        })

        binding.gotAccount.setOnClickListener(::onSignInClick)

        val accountText = SpannableStringBuilder()
        val greyColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
        val greyColorSpan = ForegroundColorSpan(greyColor)
        var start = accountText.length
        // "Got an account?" is 15 characters, so the grey span covers indices 0 to 15.
        accountText.append("Got an account?")
        accountText.setSpan(
            greyColorSpan,
            start,
            accountText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Does the same as onSignInClick, but only for taps on the " Sign in" part of the text.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(
                    Intent(context, LoginActivity::class.java)
                )
                activity?.finishAffinity()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour from the blue span but turns off the default link
                // underline.
                ds.isUnderlineText = false
            }
        }
        start = accountText.length
        val blueColor = ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
        val blueColorSpan = ForegroundColorSpan(blueColor)
        // start and end are both read before the append, so both equal 15 and each span after the
        // append covers 15 to 23.
        val end = accountText.length
        accountText.append(" Sign in")
        accountText.setSpan(blueColorSpan, end, accountText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        accountText.setSpan(
            clickableSpan,
            start,
            accountText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Copies the builder into an immutable SpannedString before setting it on the view.
        binding.gotAccount.text = SpannedString(accountText)

        _wadsBinding?.animateWadImages()
    }
}
