/*
 * Finishes registration by logging in with the email and password held in the activity-scoped
 * RegistrationViewModel, unless that model already reports the account as registered. Each login
 * state drives the action button's progress display, an error snackbar or a no-internet sheet. A
 * successful login sets the shared registered flag, which changes the next button tap from
 * retrying login to opening CreatePinActivity.
 */
package com.beldavik.android.auth.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.auth.viewmodels.LoginViewModel
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRegistrationSuccessBinding
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class RegistrationSuccessFragment : Hilt_RegistrationSuccessFragment(R.layout.fragment_registration_success) {
    /**
     * The model is shared with the other registration screens through the activity, so the email,
     * password and registered flag set earlier are visible here.
     */
    private val registrationViewModel: RegistrationViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    private var _binding: FragmentRegistrationSuccessBinding? = null

    /**
     * This throws when no view exists; it is reached only from click handlers and observers tied
     * to viewLifecycleOwner, which stop before onDestroyView clears the field.
     */
    private fun getBinding(): FragmentRegistrationSuccessBinding {
        return _binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentRegistrationSuccessBinding.bind(view)

        customDataSource.initialize()

        // Log in right away unless the account was already signed in during registration
        if (!registrationViewModel.isRegistered()) {
            observeLogin()
        }

        getBinding().actionButton.setOnClickListener {
            onActionClick()
        }
    }

    private fun observeLogin() {
        // The observer is bound to viewLifecycleOwner, so login updates stop once the view is
        // destroyed instead of reaching a null binding.
        loginViewModel.login(registrationViewModel.getEmail(), registrationViewModel.getPassword()).observe(viewLifecycleOwner) { handleLoginState(it) }
    }

    private fun handleLoginState(state: Resource<*>) {
        when (state) {
            is LoadingState -> showLoading(true)
            is ResourceSuccess -> {
                showLoading(false)
                registrationViewModel.setRegistered(true)
                getListener().onLoginComplete()
                // The label is set after showLoading(false), because that call resets it to "Log
                // in" and would otherwise overwrite it.
                getBinding().actionButton.text = "GET STARTED"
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

    private fun onActionClick() {
        if (registrationViewModel.isRegistered()) {
            startActivity(Intent(context, CreatePinActivity::class.java))
            // finishAffinity closes this activity and those below it in the task, so back from the
            // PIN screen does not return to registration.
            activity?.finishAffinity()
        } else {
            observeLogin()
        }
    }

    private fun showLoading(loading: Boolean) {
        val button = getBinding().actionButton

        if (loading) {
            button.disable()

            button.showProgress {
                buttonText = "Logging in..."
                progressColor = ContextCompat.getColor(button.context, R.color.colorWhite)
            }
        } else {
            button.enable()
            button.hideProgress("Log in")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
