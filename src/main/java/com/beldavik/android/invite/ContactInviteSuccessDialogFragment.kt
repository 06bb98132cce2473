/*
 * Confirmation dialog shown after invites are sent. onCreateDialog builds an AlertDialog whose OK
 * button only closes it, and the launcher companion shows a new instance under the
 * "ContactInviteSuccess" tag.
 */
package com.beldavik.android.invite

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Tells the user the invites were sent. */
class ContactInviteSuccessDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage("Your invites have been sent").setPositiveButton("OK", null).create()

    companion object launcher {
        fun show(fragmentManager: FragmentManager) {
            ContactInviteSuccessDialogFragment().show(fragmentManager, "ContactInviteSuccess")
        }
    }
}
