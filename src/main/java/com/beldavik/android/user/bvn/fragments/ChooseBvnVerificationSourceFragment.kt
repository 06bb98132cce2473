/*
 * Lets the user pick one of the contact channels that the shared BvnViewModel reports, then asks
 * for a one-time code over that channel. onViewCreated adds one radio button per channel, in list
 * order, and onSendCodeClicked depends on that order to match the checked button back to its
 * channel. The LiveData from sendOtp is observed for the life of the view. It switches the
 * continue button between a spinner and its normal label. When data arrives, it stores an expiry
 * time in the view model and then opens the OTP screen with the message, channel and contact.
 */
package com.beldavik.android.user.bvn.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.BvnOtpResponse
import com.beldavik.android.user.viewmodels.BvnViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccessOptionsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.hideView
import app.util.navigateSafely as navigateWithArgs
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showConnectionErrorDialog
import app.util.showErrorSnackbar as showErrorForFragment
import app.util.showErrorSnackbarForFragment
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import java.util.Calendar

@AndroidEntryPoint
class ChooseBvnVerificationSourceFragment :
    Hilt_ChooseBvnVerificationSourceFragment(R.layout.fragment_choose_bvn_verification_source) {

    /**
     * Non-null only between onViewCreated and onDestroyView; getBinding throws if it is read
     * outside that window.
     */
    private var binding: AccessOptionsBinding? = null
    private val getBinding get() = binding!!
    /**
     * Scoped to the host activity, so the expiry time set here is shared with any screen on that
     * activity that uses BvnViewModel.
     */
    private val viewModel: BvnViewModel by activityViewModels()

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy reachable.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccessOptionsBinding.bind(view)

        // Passing false for attachToRoot makes inflate return the RadioButton itself, which is why
        // the cast works. Each button is then added by hand, so group children follow the channel
        // list's order.
        viewModel.getAvailableBanks().forEach { channel ->
            (layoutInflater.inflate(
                R.layout.item_bvn_channel,
                getBinding.radioGroup,
                false
            ) as RadioButton)
                .apply {
                    isClickable = true
                    text = channel.contact
                    getBinding.radioGroup.addView(this)
                }
        }

        getBinding.noAccess.setOnClickListener {
            showBvnContactsDialog(it)
        }

        getBinding.btnContinue.setOnClickListener { onSendCodeClicked(it) }
    }


    /**
     * Show BVN linked contacts dialog
     *
     */
    private fun showBvnContactsDialog(view: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("BVN linked contacts ")
            .setMessage("If you don’t have access to any of your BVN linked contacts, please reach out to your bank to have your BVN information updated.")
            .setPositiveButton(
                "GOT IT"
            ) { dialog, which ->
                onDialogConfirmed(dialog, which)
            }
            .show()
    }

    private fun onDialogConfirmed(dialog: DialogInterface?, i: Int) {

    }


    /**
     * Send OTP button click handler
     */
    private fun onSendCodeClicked(view: View) {
        // RadioGroup reports -1 when no button is checked.
        val selectedId: Int = getBinding.radioGroup.checkedRadioButtonId
        if (selectedId != -1) {
            // The checked button's position among the group's children serves as the index into
            // the channel list. This holds only while the group contains exactly the buttons added
            // in onViewCreated.
            val idx: Int = getBinding.radioGroup.children.indexOfFirst { child ->
                return@indexOfFirst child.id == getBinding.radioGroup.checkedRadioButtonId
            }
            val selectedChannel = viewModel.getAvailableBanks()[idx]
            val result = viewModel.sendOtp(
                selectedChannel.channel,
                selectedChannel.contact
            )

            // Each click creates and observes a new LiveData tied to the view's lifecycle.
            result.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is LoadingState -> {
                        showProgress(true, "Sending OTP...")
                    }

                    is DataResource -> {
                        eventTracker.trackBvnOtpRequested(viewModel.getSessionId())
                        showProgress(false, "Send code")

                        (response.data as BvnOtpResponse?)?.also { otpResponse ->
                            val nextRetryTime = otpResponse.backOffTimeoutInSeconds.toInt()
                            // Stores the current time plus the back-off in milliseconds; for
                            // example, a back-off of 60 gives now + 60000 ms.
                            viewModel.setExpireTime(
                                Calendar.getInstance().timeInMillis + (nextRetryTime * 1000L))

                            // Navigation happens only when the response carries non-null data;
                            // otherwise the button is restored and the user stays on this screen.
                            findNavController().navigateWithArgs(
                                R.id.action_chooseBvnVerificationSourceFragment_to_bvnOtpFragment,
                                bundleOf(
                                    "message" to response.message,
                                    "channel" to selectedChannel.channel,
                                    "contact" to selectedChannel.contact
                                )
                            )
                        }

                    }

                    is ErrorState -> {
                        showProgress(false, "Send code")
                        showErrorForFragment(response.message)
                    }

                    is DialogState -> {
                        showProgress(false, "Send code")
                        showConnectionErrorDialog(childFragmentManager)
                    }
                }
            }
        } else {

            // No request is sent until an option is checked.
            showErrorSnackbarForFragment(
                this, "Please select an option",
                getBinding.btnContinue
            )
        }
    }

    /**
     * When true, replaces the button content with a white spinner and the given label. When false,
     * restores the alpha and puts buttonText back in place of the spinner.
     */
    private fun showProgress(shouldShow: Boolean, buttonText: String) {

        if (shouldShow) {

            getBinding.btnContinue.showProgress {
                this.buttonText = buttonText
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }

            getBinding.btnContinue.hideView()
        } else {

            getBinding.btnContinue.setViewAlpha()
            getBinding.btnContinue.hideProgress(buttonText)
        }
    }


}
