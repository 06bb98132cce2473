/*
 * Starting step for choosing a next of kin, offering manual entry or a pick from the device
 * contacts. Manual entry clears the next-of-kin fields in the activity-scoped NextOfKinViewModel
 * and opens the edit form. The contacts path first makes sure READ_CONTACTS is granted, using an
 * explanatory dialog and a permission launcher. It then may enqueue a background contact sync and
 * shows a ContactListFragment as a child. This fragment is that list's ContactSelectionListener:
 * the chosen contact is copied into the view model, and navigation goes to the relationship step
 * when contact.isUser is true, otherwise to the edit form.
 */
package com.beldavik.android.user.nok

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.binding.AddContactsBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.data.models.Contact
import com.beldavik.android.stash.transfer.ContactListFragment
import com.beldavik.android.user.viewmodels.NextOfKinViewModel
import com.beldavik.android.workers.ContactSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Inject
import app.transfer.ContactSelectionListener
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class NokLandingFragment : Hilt_NokLandingFragment(R.layout.fragment_nok_landing), ContactSelectionListener {
    private var _binding: AddContactsBinding? = null
    private fun requireBinding() = checkNotNull(_binding)
    private val viewModel: NextOfKinViewModel by activityViewModels()

    @Inject
    lateinit var workManager: WorkManager

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AddContactsBinding.bind(view)
        // Only needed on restore; on first creation showContactList passes this listener to the
        // list directly.
        if (savedInstanceState != null) {
            // Reattach the listener to a contact list restored with the fragment state
            ContactListFragment.findContactListFragment(childFragmentManager)
                ?.setContactClickListener(this)
        }
        requireBinding().addManually.setOnClickListener(::onNewContactClick)
        requireBinding().addFromContacts.setOnClickListener(::onSyncContactsClick)
    }

    /**
     * Registered in a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. A denied result does nothing, and the user must tap again
     * to retry.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) {
            eventTracker.trackContactAccessGranted()
            showContactList()
        }
    }

    private fun onNewContactClick(view: View) {
        viewModel.apply {
            // The view model outlives this fragment, so these are reset to make the edit form open
            // blank instead of showing an earlier selection.
            nokFirstName = ""
            nokLastName = ""
            nokPhoneNumber = ""
            nokEmail = ""
            nokAvatar = ""
            isNokUser = false
        }
        eventTracker.trackStartNokAddM()
        findNavController().navigateTo(R.id.action_nokLandingFragment_to_nokEditDetailsFragment)
    }


    private fun onSyncContactsClick(view: View) {
        // With permission already granted the list opens at once. Otherwise the dialog's positive
        // button starts the request and the negative button only dismisses it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            AlertDialogBuilder(requireContext())
                .setMessage("We need your permission to sync your contact, so you can select your next of kin")
                .setPositiveButton("OK cool") { _,_ ->
                    permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
                .setNegativeButton(R.string.confirm_negative_text) { _,_ ->}
                .show()
        } else {
            showContactList()
        }
    }


    private fun showContactList() {
        val lastContactSync = customDataSource.getString("lastContactSync")
        // A missing key gives 0, so the difference is always above the threshold and a sync is
        // enqueued. A sync 13 hours ago gives 46,800,000 ms and enqueues one. A sync 2 hours ago
        // gives 7,200,000 ms and skips it.
        val lastSync = lastContactSync?.toLong() ?: 0L
        // Sync contacts again only when the last sync is older than 12 hours
        if ((System.currentTimeMillis() - lastSync) > 43_200_000L) {
            val workRequest = OneTimeWorkRequest.Builder(ContactSyncWorker::class.java).build()
            // The unique name with KEEP means a "ContactSync" job that is still pending or running
            // is kept and this request is dropped, so repeated taps do not stack syncs.
            workManager.enqueueUniqueWork("ContactSync", ExistingWorkPolicy.KEEP, workRequest)
        }
        // The list is shown right away, without waiting for any enqueued sync to finish.
        ContactListFragment.show(childFragmentManager, this, false)
    }

    override fun onContactSelected(contact: Contact) {
        viewModel.apply {
            nokFirstName = contact.firstName
            nokLastName = contact.lastName
            nokPhoneNumber = contact.number
            nokEmail = contact.email
            nokAvatar = contact.avatar
            isNokUser = contact.isUser
        }
        eventTracker.trackStartNokAddC()
        // Contacts marked isUser skip the edit form. All others go to it so their details can be
        // completed and validated.
        if (contact.isUser) {
            findNavController().navigateTo(R.id.action_nokLandingFragment_to_nokRelationshipFragment)
        } else {
            findNavController().navigateTo(R.id.action_nokLandingFragment_to_nokEditDetailsFragment)
        }
    }
}
