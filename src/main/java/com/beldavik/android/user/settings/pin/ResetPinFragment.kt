/*
 * Lets the user choose a new four-digit PIN and submits it along with the otp argument. The
 * button's click listener checks the two entry fields, and only a valid pair reaches submitNewPin.
 * That method passes the PIN and otp to the activity-scoped AccountViewModel and observes the
 * LiveData it returns. Each state it emits drives showProgress on the same button, which
 * onViewCreated bound as a progress button.
 */
package com.beldavik.android.user.settings.pin

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ConfirmPinBinding
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showToast

@AndroidEntryPoint
class ResetPinFragment : Hilt_ResetPinFragment(R.layout.fragment_reset_pin) {

    /**
     * Null outside the view lifecycle, so getBinding throws if called before onViewCreated or
     * after onDestroyView.
     */
    private var binding: ConfirmPinBinding? = null
    private fun getBinding() = binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ConfirmPinBinding.bind(view)

        // Length is checked before equality. For 123 and 123 the user sees the length toast, while
        // 1234 and 1243 cause vibration, a shake and the mismatch toast.
        getBinding().button.setOnClickListener {
            // validate
            if (getBinding().pinEntry.text.toString().length != 4) {
                requireContext().showToast("Please enter a 4 digit PIN")
                getBinding().pinEntry.requestFocus()
            } else if (getBinding().pinEntry.text.toString() != getBinding().pinEntryConfirm.text.toString()) {
                AppHelper.vibrate(view.context)
                AppHelper.shakeView(view)
                requireContext().showToast("PINs do not match")
                getBinding().pinEntryConfirm.requestFocus()
            } else {
                submitNewPin()
            }
        }

        bindProgressButton(getBinding().button)
        getBinding().button.attachTextChangeAnimator()
    }


    private fun submitNewPin() {
        // Either field works here, because validation has already made them equal.
        val newPin = getBinding().pinEntryConfirm.text.toString()
        val otp = requireArguments().getString("otp", "")
        val result = viewModel.verifyPinAndOtp(newPin, otp)
        // Each valid click registers a new observer on a new result. The observers are tied to
        // viewLifecycleOwner, so they are removed when the view is destroyed.
        result.observe(viewLifecycleOwner) { response ->
            when (response) {
                is LoadingState -> showProgress(true, "Resetting PIN...")
                is DataResource<*> -> {
                    eventTracker.trackPinReset()
                    showProgress(false, "Update")
                    AddPinSuccessFragment.show(childFragmentManager)
                }
                is ErrorState -> {
                    showProgress(false, "Update")
                    requireContext().showToast(response.message.orEmpty())
                }
                is DialogState -> {
                    showProgress(false, "Update")
                    showErrorDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * While busy the button shows a white spinner with the given text. Otherwise it restores the
     * button with updateText as its label, which is Update for every non-loading state.
     */
    private fun showProgress(show: Boolean, updateText: String) {
        getBinding().button.run {
            if (show) {
                showProgress {
                    buttonText = updateText
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }

                hideView()
            } else {
                setViewAlpha()
                hideProgress(updateText)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view.
        binding = null
        super.onDestroyView()
    }

}
