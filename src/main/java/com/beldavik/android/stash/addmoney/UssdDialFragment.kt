/*
 * Shows a prepared USSD code, copies it and dials it, then records the user's confirmation that
 * they have paid. The code and the kobo amount arrive as string arguments from the USSD option
 * screen. Copying first checks for CALL_PHONE. If the permission is already held, or is granted
 * through the launcher prompt, the code currently in the text field is dialled; a refusal only
 * shows an explanatory dialog. Confirming payment logs an event, navigates to the transfer success
 * screen with the amount and an addMoney flag, and finishes the host activity.
 */
package com.beldavik.android.stash.addmoney

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.util.setViewAlpha as disable
import app.util.hideView as enable
import app.util.navigateSafely as navigate
import app.util.toTelUri
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import u5.UssdDialBinding

class UssdDialFragment : BaseFragment(R.layout.fragment_ussd_dial) {

    private var _binding: UssdDialBinding? = null
    private val binding get() = _binding!!

    /**
     * The code is read lazily, after the fragment has its arguments; a missing "ussd" key gives an
     * empty string.
     */
    private val ussdCode by lazy { requireArguments().getString("ussd", "") }

    /**
     * The launcher is registered in a property initializer, because activity-result launchers must
     * be registered before the fragment reaches the started state.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            dialUssdCode()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Call permission")
                .setMessage("We need call permission to dial the USSD Code. You can enable it from the app settings")
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = UssdDialBinding.bind(view)

        // koboAmount is null when the argument is absent, and is passed on unchanged to the
        // success screen.
        val koboAmount = requireArguments().getString("koboAmount")

        binding.ussdCode.setText(ussdCode)
        binding.paidBtn.enable()
        binding.copyBtn.setOnClickListener { copyUssdAndRequestCall(it) }
        binding.paidBtn.setOnClickListener { onPaidConfirmed(koboAmount, it) }
    }

    private fun copyUssdAndRequestCall(it: View) {
        binding.paidBtn.disable()

        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("USSD Code", ussdCode)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, "USSD Code copied!", Toast.LENGTH_LONG).show()

        // Request permission if necessary
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            dialUssdCode()
        } else {
            // The launcher's callback calls dialUssdCode or shows the dialog, so dialling never
            // happens from this branch directly.
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }

    private fun dialUssdCode() {
        // The code is read from the text field rather than from ussdCode, so whatever the field
        // holds at tap time is dialled; it starts out as the argument.
        val code = binding.ussdCode.text.toString()
        // ACTION_CALL places the call without the dialer confirming it first, which is why
        // CALL_PHONE must be held before this runs.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = code.toTelUri()
        startActivity(intent)
    }

    private fun onPaidConfirmed(koboAmount: String?, view: View) {
        analytics.logUssdPaymentConfirmed()

        navigate(
            findNavController(),
            R.id.action_ussdDailFragment_to_transferSuccessActivity2,
            bundleOf(
                "koboAmount" to koboAmount,
                "addMoney" to true
            )
        )

        // Finishing after navigating removes this add-money activity from the back stack, so going
        // back from the success screen doesn't return here.
        activity?.finish()
    }
}
