/*
 * Verifies a BVN one-time code and manages the countdown before a new code may be requested. A
 * full pin entry calls verifyOtp, which asks the activity-scoped BvnViewModel for a LiveData and
 * reacts to its loading, data, dialog and error states: it shows or hides one blocking dialog,
 * makes tracking calls and shows a result sheet. The resend countdown is driven by an expiry time
 * kept in the view model. onResume restarts the countdown from that time and onPause cancels it.
 * When the countdown ends, the resend text calls requestNewOtp, which stores a new expiry and
 * starts the countdown again.
 */
package com.beldavik.android.user.bvn.fragments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.auth.registration.AddBvnResultFragment
import com.beldavik.android.user.viewmodels.BvnViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentBvnOtpBinding as PinEntryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.ConsentType
import app.util.AppHelper as DialogUtils
import app.util.hideKeyboard
import app.util.showErrorSnackbar as showErrorAlert
import app.util.showNoInternetSheet as showRetryDialog
import app.util.showToast
import java.util.Calendar

@AndroidEntryPoint
class BvnOtpFragment: Hilt_BvnOtpFragment(R.layout.fragment_bvn_otp) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. The countdown coroutine reads it through
     * _binding?. so that a view torn down mid-tick is skipped instead of throwing.
     */
    private var _binding: PinEntryBinding? = null
    /**
     * Scoped to the activity, so the session id and the stored expiry time outlive this fragment's
     * view.
     */
    private val viewModel by activityViewModels<BvnViewModel>()

    private var loadingDialog: AlertDialog? = null
    /**
     * Holds the latest countdown so that onPause can cancel it.
     */
    private var timerJob: Job? = null

    /**
     * Throws if used before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PinEntryBinding.bind(view)
        // Kept as one instance that setLoadingVisible shows and dismisses. Because it is not
        // cancelable, the user cannot close it while a request is running.
        loadingDialog = DialogUtils.showAlert(requireActivity(), message = "Please wait...")
        loadingDialog?.setCancelable(false)
        setupViews()
    }

    private fun setupViews() {
        // When there is no "message" argument, the subtitle keeps its layout text.
        arguments?.getString("message")?.let {
            binding.subText.text = it
        }
        // The resend text gets no listener here; only startResendTimer assigns one.
        binding.txtPinEntry.setOnPinEnteredListener(::verifyOtp)
        binding.verifyAnotherWay.setOnClickListener(::onResendClick)
    }

    private fun verifyOtp(verificationCode: CharSequence) {
        beldavikEvent.trackBvnOtpSubmitted(viewModel.getSessionId())
        activity?.hideKeyboard()
        // The code is read back from the pin field. The observer is bound to the view lifecycle,
        // so it is dropped when the view is destroyed.
        val otpResult = viewModel.verifyOtp(binding.txtPinEntry.text.toString())
        otpResult.observe(viewLifecycleOwner, { result ->
            when(result) {
                is DataResource -> {
                    setLoadingVisible(false)
                    val sessionId = viewModel.getSessionId()
                    // Falls back to "home_screen" when the extra is absent or the fragment is
                    // detached from its activity.
                    val entryPoint = activity?.intent?.getStringExtra("entryPoint") ?: "home_screen"
                    beldavikEvent.trackBvnAdded(sessionId, entryPoint, ConsentType.NATIVE_CONSENT.key)
                    beldavikEvent.trackStashActivated()
                    customDataSource.setBvnVerified()
                    // Defaults to true when the extra is missing.
                    val canShowSqNudge = activity?.intent?.getBooleanExtra("canShowSqNudge", true) ?: true
                    // The success sheet passes true as its fifth argument, where the error branch
                    // passes false.
                    AddBvnResultFragment.show(
                        childFragmentManager,
                        "BVN Verified",
                        "Your BVN information has been verified!",
                        "Continue",
                        true,
                        true,
                        false,
                        false,
                        canShowSqNudge
                    )
                }
                is DialogState -> {
                    val sessionId = viewModel.getSessionId()
                    beldavikEvent.trackBvnOtpVerificationFailed(sessionId, result.message)
                    val entryPoint = activity?.intent?.getStringExtra("entryPoint") ?: "home_screen"
                    beldavikEvent.trackBvnNotAdded(sessionId, entryPoint, ConsentType.NATIVE_CONSENT.key, result.message)
                    // Clears the pin field so the user can type a new code.
                    binding.txtPinEntry.setText("")
                    setLoadingVisible(false)
                    // A DialogState opens the sheet imported as showRetryDialog instead of a
                    // result sheet.
                    showRetryDialog(childFragmentManager)
                }
                is ErrorState-> {
                    binding.txtPinEntry.setText("")
                    val sessionId = viewModel.getSessionId()
                    beldavikEvent.trackBvnOtpVerificationFailed(sessionId, result.message)
                    val entryPoint = activity?.intent?.getStringExtra("entryPoint") ?: "home_screen"
                    beldavikEvent.trackBvnNotAdded(sessionId, entryPoint, ConsentType.NATIVE_CONSENT.key, result.message)
                    setLoadingVisible(false)
                    // errorResponse may be null, and each field then falls back. For example, a
                    // null response gives title "Invalid BVN", button "Re-enter BVN", not
                    // dismissible, and no help or support options.
                    val errorMessage = result.errorResponse
                    val title = errorMessage?.title ?: "Invalid BVN"
                    val message = errorMessage?.message ?: "Your BVN is invalid. Please enter a correct BVN "
                    // Only an explicit true selects "Continue"; both null and false give "Re-enter
                    // BVN".
                    val buttonText = if (errorMessage?.dismissible == true) "Continue" else "Re-enter BVN"
                    val dismissible = errorMessage?.dismissible ?: false
                    val needHelp = errorMessage?.needHelp ?: false
                    val contactSupport = errorMessage?.contactSupport ?: false
                    val canShowSqNudge = activity?.intent?.getBooleanExtra("canShowSqNudge", true) ?: true
                    AddBvnResultFragment.show(
                        childFragmentManager,
                        title,
                        message,
                        buttonText,
                        false,
                        dismissible,
                        needHelp,
                        contactSupport,
                        canShowSqNudge
                    )
                }
                is LoadingState -> {
                    setLoadingVisible(true)
                }
            }
        }
        )
    }

    private fun onResendClick(view: View) {
        // Returns to the previous destination rather than opening another screen here.
        findNavController().navigateUp()
    }

    /**
     * Reachable only as the resend click listener that is set when a countdown finishes. A missing
     * channel or contact is sent as an empty string.
     */
    private fun requestNewOtp(view: View) {
        val channel = arguments?.getString("channel") ?: ""
        val contact = arguments?.getString("contact") ?: ""
        val verifyResult = viewModel.sendOtp(channel, contact)
        verifyResult.observe(viewLifecycleOwner, { result ->
            when(result) {
                is DataResource -> {
                    beldavikEvent.trackBvnOtpRequested(viewModel.getSessionId())
                    setLoadingVisible(false)
                    binding.txtPinEntry.setText("")
                    requireContext().showToast("OTP sent")
                    val otpResponse: com.beldavik.android.data.network.models.BvnOtpResponse? = result.data as com.beldavik.android.data.network.models.BvnOtpResponse?
                    otpResponse?.let {
                        // For example, a back-off of 90 gives an expiry of now + 90000 ms. The
                        // 1000L keeps the product in Long arithmetic.
                        val expirySeconds: Int = it.backOffTimeoutInSeconds.toInt()
                        viewModel.setExpireTime(Calendar.getInstance().timeInMillis + expirySeconds * 1000L)
                        // Reads the expiry back from the view model so this countdown and the one
                        // in onResume use the same value.
                        viewModel.getExpireTime()?.let { expiryTime ->
                            val timerMillis = expiryTime - Calendar.getInstance().timeInMillis
                            startResendTimer(timerMillis)
                        }
                    }
                }
                is ErrorState -> {
                    setLoadingVisible(false)
                    showErrorAlert(result.message)
                }
                is DialogState -> {
                    setLoadingVisible(false)
                    showRetryDialog(childFragmentManager)
                }
                is LoadingState -> {
                    setLoadingVisible(true)
                }
            }
        })
    }

    /**
     * After onDestroyView the dialog is null, so both branches do nothing.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) loadingDialog?.show() else loadingDialog?.dismiss()
    }

    /**
     * Installed as the resend listener during the countdown so that taps do nothing until it ends.
     */
    private fun noOpClick(view: View) {
    }

    // Counts down once per second until a new code may be requested, then enables "Resend code".
    private fun startResendTimer(timerMillis: Long){
        // Runs in the view lifecycle scope, so it also stops when the view is destroyed, not only
        // in onPause.
        timerJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Integer division truncates, so 4500 ms gives 4. A zero or negative remainder skips
            // the loop and goes straight to the finished state.
            var gapExpiryTime: Long = (timerMillis.div(1000))

            if (gapExpiryTime > 0) {
                // The first decrement happens after one second. With 90 seconds left, the first
                // label shown is "01 : 29".
                delay(1000)
                while (true) {
                    gapExpiryTime--
                    Logger.log("Time left: $gapExpiryTime")
                    _binding?.resendCode?.let { resendTextView ->
                        val spanBuilder = SpannableStringBuilder().apply {
                            // Each setSpan colors only the text appended since start was recorded.
                            var start = length
                            append("Resend code in ")
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorNavy
                                    )
                                ),
                                start,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            start = length
                            append(
                                String.format(
                                    "%02d : %02d",
                                    gapExpiryTime.div(60),
                                    gapExpiryTime.rem(60)
                                )
                            )
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        when {
                                            // More than 30 seconds left shows green; 30 or fewer
                                            // shows red.
                                            gapExpiryTime > 30 -> R.color.colorGreen
                                            else -> R.color.colorRed
                                        }
                                    )
                                ),
                                start,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )

                        }
                        resendTextView.text = SpannedString.valueOf(spanBuilder)
                    }
                    // Reapplied on every tick, which keeps resend inert while counting. The
                    // alternative link stays hidden until the countdown finishes.
                    _binding?.resendCode?.setOnClickListener(::noOpClick)
                    _binding?.verifyAnotherWay?.visibility = View.GONE
                    // The loop exits only after "00 : 00" has been shown.
                    if (gapExpiryTime <= 0) break
                    delay(1000)
                }
            }
            Logger.log("Timer finished!")
            // The finished state shows the alternative link again, sets a plain blue "Resend code"
            // label and makes it request a new code.
            _binding?.verifyAnotherWay?.visibility = View.VISIBLE
            _binding?.resendCode?.let { resendTextView ->
                val spanBuilder = SpannableStringBuilder().apply {
                    var start = length
                    append("Resend code")
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextBlue)), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                resendTextView.text = SpannedString.valueOf(spanBuilder)
            }
            _binding?.resendCode?.setOnClickListener(::requestNewOtp)
        }
    }

    override fun onDestroyView() {
        // The binding is dropped and the dialog dismissed before super so that no dialog window
        // outlives the view.
        _binding = null
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the ticking while paused. The remaining time is not saved here, because onResume
        // recomputes it from the stored expiry.
        timerJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        // The remaining time comes from the wall clock, so time spent paused still counts. If the
        // expiry has already passed, the finished state appears at once. If no expiry is stored,
        // no countdown starts.
        viewModel.getExpireTime()?.let { startResendTimer(it -  Calendar.getInstance().timeInMillis) }
        super.onResume()
    }
}
