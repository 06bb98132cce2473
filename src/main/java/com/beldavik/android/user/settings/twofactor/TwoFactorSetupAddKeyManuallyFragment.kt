/*
 * Displays the one-time-password secret from the shared AccountViewModel so it can be entered by
 * hand. Tapping the text copies the key to the clipboard, and the continue button moves to the pin
 * step through the navigation graph.
 */
package com.beldavik.android.user.settings.twofactor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PinEntryBinding
import app.util.copyToClipboard
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class TwoFactorSetupAddKeyManuallyFragment : Hilt_TwoFactorSetupAddKeyManuallyFragment(R.layout.fragment_two_factor_setup_add_key_manually) {

    private var binding: PinEntryBinding? = null
    private val getBinding get() = binding!!

    private val viewModel: AccountViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel get() = viewModel

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PinEntryBinding.bind(view)
        // Show the key in groups of four characters
        val text = accountViewModel.getOtpSecretKey()?.uppercase()?.replace("(.{4})(?=.{4})".toRegex(), "$1 ")
        getBinding.txtPinEntry.text = text
        getBinding.txtPinEntry.setOnClickListener(::onCopyKeyClicked)
        getBinding.continueButton.setOnClickListener(::onNextClicked)
    }

    private fun onCopyKeyClicked(view: View) {
        // The clipboard gets the key as stored, without the upper-casing and spaces added for
        // display.
        requireContext().copyToClipboard(accountViewModel.getOtpSecretKey()!!, label = "Finvale Secret Key")
    }

    private fun onNextClicked(view: View) {
        findNavController().navigateTo(R.id.action_twoFactorSetupAddKeyManuallyFragment_to_twoFactorSetupPinFragment)
    }

}
