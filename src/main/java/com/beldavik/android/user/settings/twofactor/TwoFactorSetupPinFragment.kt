/*
 * Takes the code the user reads from their authenticator and, when it matches the value derived
 * from the shared secret key, runs the account-link PIN check through AccountViewModel. The PIN
 * comes either from the host activity's intent extra or, when that extra is missing, from a child
 * PIN screen that reports back through onPinResult. Both routes end in observeVerification, which
 * maps loading, data, error and dialog states onto the button, an error message, a sheet or
 * navigation to the completion screen.
 */
package com.beldavik.android.user.settings.twofactor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.settings.pin.PINFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OtpEntryBinding
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.setViewAlpha as fadeTo
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.showPinFragmentInChild as setLoadingState
import app.util.showErrorSnackbar as showMessage
import app.util.showNoInternetSheet as showPinDialog

@AndroidEntryPoint
class TwoFactorSetupPinFragment : BaseFragment(R.layout.fragment_two_factor_setup_pin),
    PINFragment.OtpResultListener {

    private val viewModel: AccountViewModel by activityViewModels()
    private var _binding: OtpEntryBinding? = null
    private val binding get() = _binding!!

    /**
     * Called back by the child PIN screen; a failed result is ignored, so the user simply stays on
     * this screen.
     */
    override fun onPinResult(success: Boolean, pin: String, createPin: String?) {
        if (success) {
            observeVerification(pin)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = OtpEntryBinding.bind(view)

        binding.apply {
            otpInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Hides the keyboard once the field holds exactly six characters.
                    if (editable != null && editable.length == 6) {
                        AppHelper.hideKeyboard(requireActivity())
                    }
                }
            })

            continueButton.setOnClickListener {
                if (otpInput.text.toString().trim() == AppHelper.digestToHex(viewModel.getOtpSecretKey()).trim()) {
                    // When the activity intent carries a pin extra, it is verified directly;
                    // observeVerification returns Unit, so the elvis branch runs only when the
                    // extra is missing.
                    activity?.intent?.getStringExtra("pin")?.let { pin ->
                        observeVerification(pin)
                    } ?: setLoadingState(this@TwoFactorSetupPinFragment)
                } else {
                    showMessage("Code not valid. Check your authenticator app for a new code and try again.")
                }
            }
        }
    }

    private fun observeVerification(pin: String) {
        // The observer is tied to the view lifecycle, so it stops receiving states once the view
        // is destroyed.
        viewModel.verifyAccountLinkPin(pin).observe(viewLifecycleOwner) { state ->
            when(state as resource.Resource<*>?) {
                is LoadingState -> { showLoading(true) }
                is DataResource -> {
                    // This branch does not reset the loading button, because the screen navigates
                    // away right after tracking.
                    eventTracker.trackTwoFaComplete()
                    findNavController().navigateTo(R.id.action_twoFactorSetupPinFragment_to_twoFactorSetupCompleteFragment)
                }
                is ErrorState -> {
                    showLoading(false)
                    showMessage(state.message)
                }
                is DialogState -> {
                    showLoading(false)
                    showPinDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Only ErrorState and DialogState call this with false, which restores the button and resets
     * its label to Verify.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            binding.continueButton.showProgress {
                buttonText = "Please wait..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            binding.continueButton.hideView()
        } else {
            binding.continueButton.fadeTo()
            binding.continueButton.hideProgress("Verify")
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not keep holding the destroyed view.
        _binding = null
        super.onDestroyView()
    }
}
