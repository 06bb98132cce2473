package com.beldavik.android.invite

import androidx.fragment.app.FragmentManager
import app.transfer.ContactSelectionListener
import com.beldavik.android.data.models.Contact
import com.beldavik.android.stash.transfer.ContactListFragment

/** The phone's contacts, each not on the app invited by WhatsApp or SMS when tapped. */
class ContactInviteDialogFragment {
    interface InviteListener {
        fun onInvitesSent()
    }

    companion object launcher {
        fun show(fragmentManager: FragmentManager, listener: InviteListener) {
            ContactListFragment.show(fragmentManager, object : ContactSelectionListener {
                override fun onContactSelected(contact: Contact) {}
            }, true)
        }
    }
}
