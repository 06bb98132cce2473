/*
 * Collects a username and creates the account as a chain of three asynchronous steps, each
 * observed on viewLifecycleOwner: checkUsername, then register on the activity-scoped
 * RegistrationViewModel, then login on LoginViewModel. Each step after the first starts only from
 * the success branch of the previous handler. The first two handlers map every state onto the
 * create-account button's progress display, an error snackbar or a no-internet sheet, while the
 * last only tells loading apart from a settled result. A TextWatcher enables or disables the
 * button by length. Once login settles, its outcome becomes the registered flag and the screen
 * moves to the success fragment.
 */
package com.beldavik.android.auth.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.auth.viewmodels.LoginViewModel
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.openUrl
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRegistrationUsernameBinding
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class RegistrationUsernameFragment : Hilt_RegistrationUsernameFragment(R.layout.fragment_registration_username) {
    private val registrationViewModel: RegistrationViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    private var _binding: FragmentRegistrationUsernameBinding? = null

    /**
     * This lets the text watcher skip work when _binding is null, where getBinding would throw.
     */
    private fun getBindingOf(): FragmentRegistrationUsernameBinding? {
        return _binding
    }

    private fun getBinding(): FragmentRegistrationUsernameBinding {
        return _binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentRegistrationUsernameBinding.bind(view)

        setupTermsText(getBinding().termsandconditions)

        // Suggest a handle built from the part before '@', lowercased, with '.' as '_' and no '+'
        getBinding().username.setText(registrationViewModel.getEmail().substringBefore("@").trim().lowercase().replace(".", "_").replace("+", ""))
        getBinding().username.requestFocus()

        // The button is registered with the progress-button library before showLoading calls
        // showProgress on it.
        bindProgressButton(getBinding().createAccountButton)

        getBinding().username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Usernames must be 2 to 25 characters long
            override fun afterTextChanged(s: Editable?) {
                // A too-short or too-long text sets the error and then falls through to disable
                // the button at the end; the elvis return fires only when the binding or layout is
                // null. For example, "a" (length 1) shows the short error and disables the button,
                // while "ab" clears the error and enables it.
                if (s.toString().length < 2)
                    getBindingOf()?.usernameLayout?.apply {
                        error = "Username is too short"
                    }
                    ?: return
                else if (s.toString().length > 25)
                    getBindingOf()?.usernameLayout?.apply {
                        error = "Username is too long"
                    }
                    ?: return
                else {
                    // Valid lengths return early so the final disable call is skipped.
                    getBindingOf()?.createAccountButton?.enable()
                    getBindingOf()?.usernameLayout?.apply {
                        error = null
                    }
                    return
                }

                getBindingOf()?.createAccountButton?.disable()
            }
        })

        getBinding().createAccountButton.setOnClickListener {
            onCreateAccountClick()
        }
    }

    private fun onCreateAccountClick() {
        // The text is captured once, so the same value is checked and later stored even if the
        // field is edited while the request runs.
        val usernameTxt = getBinding().username.text.toString()
        registrationViewModel.checkUsername(usernameTxt).observe(viewLifecycleOwner) {
            handleUsernameSubmitState(usernameTxt, it)
        }
    }

    private fun handleUsernameSubmitState(usernameTxt: String, state: Resource<*>) {
        when (state) {
            is LoadingState -> showLoading(true)
            is ResourceSuccess -> {
                showLoading(false)
                // Only a successful check stores the name, and only then does the register step
                // start.
                registrationViewModel.setUsername(usernameTxt)
                observeUsernameCheck()
            }

            is ErrorState -> {
                showLoading(false)
                showError(state.message)
            }

            is ResourceEmpty -> {
                showLoading(false)
                showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun observeUsernameCheck() {
        // This starts register on the shared view model; its states go to
        // handleUsernameCheckState.
        registrationViewModel.register().observe(viewLifecycleOwner) {
            handleUsernameCheckState(it)
        }
    }

    private fun handleUsernameCheckState(state: Resource<*>) {
        when (state) {
            is LoadingState -> showLoading(true, validating = false)
            is ResourceSuccess -> {
                showLoading(false, validating = false)
                getListener().onUsernameValidated()
                // Login follows registration at once, using the email and password stored in the
                // shared view model.
                observeRegistration()
            }

            is ErrorState -> {
                showLoading(false, validating = false)
                showError(state.message)
            }

            is ResourceEmpty -> {
                showLoading(false, validating = false)
                showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun observeRegistration() {
        loginViewModel.login(registrationViewModel.getEmail(), registrationViewModel.getPassword()).observe(viewLifecycleOwner) {
            handleRegistrationState(it)
        }
    }

    private fun handleRegistrationState(state: Resource<*>) {
        when (state) {
            is LoadingState -> showLoading(true, validating = false)
            else -> {
                // Error and empty results show nothing here; they only leave the registered flag
                // false before navigating.
                val isSuccess = state is ResourceSuccess

                registrationViewModel.setRegistered(isSuccess)

                if (isSuccess)
                    getListener().onLoginComplete()

                // The success screen logs in again itself when this attempt did not succeed
                findNavController().safeNavigate(R.id.action_registrationUsernameFragment_to_registrationSuccessFragment)
            }
        }
    }

    /**
     * Builds the agreement sentence with two colored clickable spans whose taps open the terms and
     * privacy pages through openUrl.
     */
    private fun setupTermsText(textView: TextView) {
        val clickableTerms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.openUrl("https://savings.example/terms")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This removes the underline that the base ClickableSpan draw state applies,
                // leaving only the color.
                ds.isUnderlineText = false
            }
        }
        val clickablePrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.openUrl("https://savings.example/privacy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val termsText = buildSpannedString {
            append("By tapping on 'Create Account', you agree to our ")
            inSpans(clickableTerms) {
                color(ContextCompat.getColor(textView.context, R.color.colorTextBlue)) {
                    append("Terms and Conditions")
                }
            }
            append(" and ")
            inSpans(clickablePrivacy) {
                color(ContextCompat.getColor(textView.context, R.color.colorTextBlue)) {
                    append("Privacy Policy")
                }
            }
        }

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(termsText, TextView.BufferType.SPANNABLE)
    }

    /**
     * validating picks the label shown while loading: true for the username check, false for
     * register and login. Hiding the progress always restores "Create account".
     */
    private fun showLoading(loading: Boolean, validating: Boolean = true) {
        val button = getBinding().createAccountButton

        if (loading) {
            button.showProgress {
                buttonText = if (validating) "Validating username..." else "Creating account..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.disable()
        } else {
            button.enable()
            button.hideProgress("Create account")
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
