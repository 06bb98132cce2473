/*
 * Asks for the contacts permission from a dialog. Enable launches the system READ_CONTACTS
 * request, the result calls the listener only when access is granted, and the dialog closes in
 * either case.
 */
package com.beldavik.android.invite

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Asks for access to the phone's contacts before inviting them. */
class EnableContactInviteDialogFragment : DialogFragment() {
    interface ContactEnabledListener {
        fun onContactEnabled2()
    }

    private var listener: ContactEnabledListener? = null

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) listener?.onContactEnabled2()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("Allow access to your contacts to invite them")
            .setPositiveButton("Enable", null)
            .create().apply {
                // Set on show, so Enable keeps the dialog (and its launcher) open until the answer dismisses it.
                setOnShowListener { getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { permissionLauncher.launch(Manifest.permission.READ_CONTACTS) } }
            }

    companion object launcher {
        fun show(fragmentManager: FragmentManager, listener: ContactEnabledListener) {
            // The listener is set on the new instance before show(), so the permission result can
            // reach it.
            EnableContactInviteDialogFragment().apply { this.listener = listener }.show(fragmentManager, "EnableContactInvite")
        }
    }
}
