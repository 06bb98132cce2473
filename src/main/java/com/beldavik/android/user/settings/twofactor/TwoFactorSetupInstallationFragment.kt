/*
 * Starts two-factor setup by making sure the activity-scoped AccountViewModel holds a secret key,
 * then offers three routes: hand the key to an authenticator app, open a store page to install
 * one, or go to manual key entry. The continue button gets its handler only once the account
 * lookup delivers a user, whose email goes into the link. Navigation to the PIN step follows only
 * a successful launch.
 */
package com.beldavik.android.user.settings.twofactor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SetupPromptBinding
import logging.Logger
import app.util.AppHelper
import app.util.navigateSafely as navigateTo
import app.util.observeOnce
import app.util.showErrorSnackbar as showMessage

@AndroidEntryPoint
class TwoFactorSetupInstallationFragment : Fragment(R.layout.fragment_two_factor_setup_installation) {

    /**
     * Scoped to the activity, so the key set here is the same one the PIN and manual-entry screens
     * read through getOtpSecretKey.
     */
    private val viewModel: AccountViewModel by activityViewModels()
    private var _binding: SetupPromptBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = SetupPromptBinding.bind(view)

        // ifEmpty keeps a key that is already stored, so returning to this screen reuses it
        // instead of issuing a new one; only an empty key leads to a fresh token.
        val generatedKey = viewModel.getOtpSecretKey().ifEmpty { AppHelper.randomToken() }
        viewModel.setOtpSecretKey(generatedKey)

        viewModel.accountLookup.observeOnce(viewLifecycleOwner) { resource ->
            val user = resource.data

            // Without a user there is no email for the link, so the continue button is left with
            // no click handler at all.
            if (user == null) {
                return@observeOnce
            }

            binding.continueButton.setOnClickListener {
                openAuthenticatorApp(generatedKey, user)
            }
        }

        binding.setupManually.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                append("Got trouble or using a different authenticator?")
                append("\n")
            }
            color(ContextCompat.getColor(requireContext(), R.color.colorTextBlue)) {
                append("Setup manually")
            }
        }

        binding.downloadButton.setOnClickListener {
            openAuthenticatorStore()
        }

        binding.setupManually.setOnClickListener {
            openManualSetup()
        }
    }

    private fun openAuthenticatorApp(generatedKey: String, user: User) {
        try {
            val uri = AppHelper.buildTotpUri(generatedKey, user.email, "Northwind")

            // If no app can handle the URI, startActivity throws, the catch shows the message, and
            // the navigation on the next line is skipped.
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).also { startActivity(it) }
            findNavController().navigateTo(R.id.action_twoFactorSetupInstallationFragment_to_twoFactorSetupPinFragment)
        } catch (e: Exception) {
            showMessage("Authenticator not found. Please set up manually.")
        }
    }

    private fun openAuthenticatorStore() {
        val packageName = "com.google.android.apps.authenticator2"
        val marketUrl = "https://play.google.com/store/apps/details?id=$packageName"

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
        } catch (e: Exception) {
            // A missing store handler is only logged; the user sees no message here.
            Logger.logError(e)
        }
    }


    private fun openManualSetup() {
        findNavController().navigateTo(R.id.action_twoFactorSetupInstallationFragment_to_twoFactorSetupAddKeyManuallyFragment)
    }

    override fun onDestroyView() {
        // Cleared here because the fragment can outlive its view, and the binding would otherwise
        // keep the destroyed view alive.
        _binding = null
        super.onDestroyView()
    }
}
