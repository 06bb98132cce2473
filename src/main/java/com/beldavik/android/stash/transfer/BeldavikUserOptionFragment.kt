/*
 * Lets the user pick a transfer recipient, either from recent transfers or from phone contacts,
 * and writes the choice into the activity-scoped TransferToUserViewModel before navigating to the
 * transfer screen. Recent transfers arrive as Resource states that switch between an empty view, a
 * placeholder list and a loading indicator. Contacts load only once READ_CONTACTS is granted,
 * either at view creation or through the permission launcher, and both paths end in
 * setupContactList2. That method enqueues a unique ContactSyncWorker when the stored sync time is
 * stale, then fills the contact list from userSuggestions or shows an invite banner when there are
 * none.
 */
package com.beldavik.android.stash.transfer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.workers.ContactSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import databinding.CowrywiseUserOptionBinding
import javax.inject.Inject
import com.beldavik.android.data.models.Contact
import models.TransferUser
import resource.LoadingState
import resource.Resource
import resource.DataResource as ResourceSuccess
import app.util.UserSessionHelper as CustomDataSource
import app.util.navigateSafely as navigateTo
import app.transfer.ContactListAdapter as ContactsAdapter
import app.transfer.ContactSelectionListener as ContactClickListener

@AndroidEntryPoint
class BeldavikUserOptionFragment :
    Hilt_BeldavikUserOptionFragment(R.layout.fragment_beldavik_user_option),
    ContactClickListener,
    RecentTransfersAdapter.ClickListener {
    /**
     * Hilt injects this before the view exists, so setupContactList2 can enqueue work whenever the
     * contact list is set up.
     */
    @Inject
    lateinit var workManager: WorkManager

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; the binding getter
     * below throws outside that window.
     */
    private var _binding: CowrywiseUserOptionBinding? = null
    /**
     * Both view models are scoped to the activity, so the recipient fields set here are read by
     * the transfer screen reached by navigation.
     */
    private val transferViewModel: TransferToUserViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. A denial does nothing, so the permission prompt stays
     * visible and the button can ask again.
     */
    private val contactPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                beldavikEvent.trackContactAccessGranted()
                setupContactList2()
            }
        }

    /**
     * Dropping the binding here lets the old view hierarchy be released while the fragment
     * instance stays on the back stack.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CowrywiseUserOptionBinding.bind(view)

        binding.newUserButton.setOnClickListener { navigateToNewUserOption() }

        // Recent transfers
        val recentTransfersAdapter = RecentTransfersAdapter()
        recentTransfersAdapter.setListener(this)
        binding.recentTransfersRecyclerView.adapter = recentTransfersAdapter
        // Tied to viewLifecycleOwner so updates stop before onDestroyView clears the binding.
        transferViewModel.recentTransferUsers.observe(viewLifecycleOwner) {
            updateRecentTransfers(recentTransfersAdapter, it)
        }

        // Contact list
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without permission the contact section stays unset until the launcher reports a
            // grant.
            binding.permissionPrompt.visibility = View.VISIBLE
            binding.grantPermissionButton.setOnClickListener {
                requestContactsPermission()
            }
        } else {
            setupContactList2()
        }
    }

    private val binding get() = _binding!!

    private fun navigateToNewUserOption() {
        findNavController()
            .navigateTo(R.id.action_beldavikUserOptionFragment_to_newBeldavikUserOptionFragment)
    }

    /**
     * Only success and loading states change the UI; any other Resource state leaves the current
     * views as they are.
     */
    private fun updateRecentTransfers(
        recentTransfersAdapter: RecentTransfersAdapter, state: Resource<out List<TransferUser>>
    ) {
        when (state) {
            is ResourceSuccess -> {
                if (state.data.isNullOrEmpty()) {
                    binding.recentTransfersEmpty.visibility = View.VISIBLE
                    binding.recentTransfersRecyclerView.visibility = View.GONE
                } else {
                    recentTransfersAdapter.submitList(state.data)
                    binding.recentTransfersEmpty.visibility = View.GONE
                    binding.recentTransfersRecyclerView.visibility = View.VISIBLE
                }
                binding.recentTransfersLoading.visibility = View.GONE
            }
            is LoadingState -> {
                // With no cached data, one dummy TransferUser is submitted and the list is made
                // INVISIBLE rather than GONE, so it keeps its layout space while the loading
                // indicator shows. When loading already carries data, that data is shown directly.
                if (state.data.isNullOrEmpty()) {
                    // Placeholder item shown while the recent transfers load
                    val fakeRecentTransfer = TransferUser(
                        "1", null, "", "", "", "", ""
                    )
                    recentTransfersAdapter.submitList(listOf(fakeRecentTransfer))
                    binding.recentTransfersEmpty.visibility = View.GONE
                    binding.recentTransfersRecyclerView.visibility = View.INVISIBLE
                    binding.recentTransfersLoading.visibility = View.VISIBLE
                } else {
                    recentTransfersAdapter.submitList(state.data)
                    binding.recentTransfersEmpty.visibility = View.GONE
                    binding.recentTransfersRecyclerView.visibility = View.VISIBLE
                    binding.recentTransfersLoading.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    private fun requestContactsPermission() {
        contactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Also called from the permission callback, so it must not assume anything about the prompt's
     * previous state; it hides the prompt first.
     */
    private fun setupContactList2() {
        binding.permissionPrompt.visibility = View.GONE
        binding.syncProgress.visibility = View.VISIBLE
        binding.contactsLoading.visibility = View.VISIBLE

        // Sync contacts when the last sync is more than 12 hours old
        val lastSync = customDataSource.getString("lastContactSync")?.toLong() ?: 0L
        // A missing stored value falls back to 0, so the difference equals the current epoch time
        // and a sync always runs; 43200000 ms is 12 × 60 × 60 × 1000.
        if (System.currentTimeMillis() - lastSync > 43200000L) {
            val request = OneTimeWorkRequestBuilder<ContactSyncWorker>().build()
            // KEEP means a sync already queued or running under this name is left alone, and this
            // new request is dropped.
            workManager.enqueueUniqueWork(
                "ContactSync", ExistingWorkPolicy.KEEP, request
            )
            // Each emitted WorkInfo is checked, and only a SUCCEEDED one triggers the
            // empty-suggestions check.
            workManager.getWorkInfosForUniqueWorkLiveData("ContactSync").observe(viewLifecycleOwner) {
                it?.forEach(::onContactSyncFinished)
            }
        } else {
            // When no sync is needed, the invite banner depends only on the suggestions already
            // loaded.
            transferViewModel.userSuggestions.observe(viewLifecycleOwner, ::showInviteIfNoSuggestions)
        }

        binding.contactListButton.setOnClickListener { showContactListDialog() }
        val contactsAdapter = ContactsAdapter()
        contactsAdapter.clickListener = this
        binding.contactsRecyclerView.adapter = contactsAdapter

        // This observer fills the list for both branches above, while the empty case is left to
        // the sync or suggestions checks.
        transferViewModel.userSuggestions.observe(viewLifecycleOwner) {
            updateContactsList(contactsAdapter, it)
        }

        binding.inviteBanner.inviteText.setText("Enjoy free money transfer to your friends when they signup on Pennyvault")

        // The invite button reuses the contact list button's handler, so both open the same
        // dialog.
        binding.inviteBanner.inviteButton.setOnClickListener { forwardClick() }
    }

    private fun forwardClick() {
        binding.contactListButton.performClick()
    }

    /**
     * Reads the current suggestions value at the moment of success rather than waiting for a later
     * emission.
     */
    private fun onContactSyncFinished(workInfo: WorkInfo) {
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            showInviteIfNoSuggestions(transferViewModel.userSuggestions.value)
        }
    }

    /**
     * A null list is treated as not yet known and changes nothing; only a confirmed empty list
     * hides the loading and list views and shows the invite button.
     */
    private fun showInviteIfNoSuggestions(values: List<Contact>?) {
        if (values?.isEmpty() == true) {
            binding.contactsLoading.visibility = View.GONE
            binding.contactListContainer.visibility = View.GONE
            binding.inviteBanner.inviteButton.visibility = View.VISIBLE
        }
    }

    /**
     * Passes this fragment as the selection listener, so a pick in the dialog lands in
     * onContactSelected.
     */
    private fun showContactListDialog() {
        ContactListFragment.show(childFragmentManager, this, true)
    }

    /**
     * An empty list leaves the loading indicator showing. The empty case is handled by
     * onContactSyncFinished, or in setupContactList2 when no sync is needed.
     */
    private fun updateContactsList(contactsAdapter: ContactsAdapter, suggestions: List<Contact>) {
        if (suggestions.isNotEmpty()) {
            contactsAdapter.submitList(suggestions)
            binding.contactsLoading.visibility = View.GONE
            binding.contactListContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The !! makes a contact without a userName throw before anything is navigated to, although
     * the earlier fields will already have been set.
     */
    override fun onContactSelected(contact: Contact) {
        transferViewModel.setEmail(contact.email)
        transferViewModel.setFirstName(contact.firstName)
        transferViewModel.setLastName(contact.lastName)
        transferViewModel.setUsername(contact.userName!!)
        transferViewModel.setAvatar(contact.avatar)
        findNavController().navigateTo(
            R.id.action_beldavikUserOptionFragment_to_transferToUserFragment,
        )
    }

    /**
     * Same hand-off as onContactSelected, but username is passed through without a null check.
     */
    override fun onRecentTransferSelected(recentTransferToUser: TransferUser) {
        transferViewModel.setEmail(recentTransferToUser.email)
        transferViewModel.setFirstName(recentTransferToUser.firstName)
        transferViewModel.setLastName(recentTransferToUser.lastName)
        transferViewModel.setUsername(recentTransferToUser.username)
        transferViewModel.setAvatar(recentTransferToUser.avatar)
        findNavController().navigateTo(
            R.id.action_beldavikUserOptionFragment_to_transferToUserFragment,
        )
    }
}
