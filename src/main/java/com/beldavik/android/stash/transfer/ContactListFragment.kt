/*
 * Shows a searchable list of the device's contacts and lets the user pick one, invite a non-user
 * or find a remote user by username. Once contacts permission is granted, showContactList may
 * start a background sync, then watches the shared view model's contact list and filters it on the
 * search text. When no local contact matches a username-like query, a debounced lookup on the view
 * model appends the resolved user to the list. A selection goes to the listener set through the
 * companion's show, which also supplies the invitation flag that onViewCreated reads.
 */
package com.beldavik.android.stash.transfer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.beldavik.android.R
import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.network.models.ResolvedUser
import com.beldavik.android.stash.transfer.viewmodels.TransferToUserViewModel
import com.beldavik.android.workers.ContactSyncWorker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.transfer.ContactListAdapter
import app.transfer.ContactSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentContactListBinding
import javax.inject.Inject
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.UserSessionHelper
import app.util.hideKeyboard
import app.util.inviteContact
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showMessage

@AndroidEntryPoint
class ContactListFragment : Hilt_ContactListFragment(), ContactSelectionListener {
    @Inject lateinit var workManager: WorkManager

    @Inject lateinit var customDataSource: UserSessionHelper

    /**
     * Held only in a plain field, not in the arguments, so after the system recreates the fragment
     * it stays null until setContactClickListener is called again, and selections then reach no
     * listener.
     */
    private var contactClickListener: ContactSelectionListener? = null
    private var binding: FragmentContactListBinding? = null
    
    /**
     * Pending debounce timer for the remote username lookup; each text change cancels it before a
     * new one may be started.
     */
    private var searchTimer: CountDownTimer? = null
    /**
     * The lookup currently being observed, kept so that the next keystroke can detach its
     * observers and the contacts observer can re-add its user.
     */
    private var resolvedUserLiveData: LiveData<Resource<ResolvedUser>>? = null

    private val viewModel: TransferToUserViewModel by activityViewModels()

    /**
     * Defaults to true but is overwritten from the arguments in onViewCreated, before
     * showContactList builds the adapter with it.
     */
    private var clickNonContactsTriggersInvitation = true

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        isGranted -> onPermissionResult(isGranted)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) showContactList()
    }

    /**
     * Throws IllegalStateException outside onCreateView to onDestroyView; callbacks that may run
     * after the view is gone use binding?. instead.
     */
    private val requireBinding get() = checkNotNull(binding)

    private fun onRequestPermissionClick(view: View) {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun showContactList() {
        requireBinding.run {
            noDataGroup.visibility = View.GONE
            header.visibility = View.VISIBLE
            searchTextInputLayout.visibility = View.VISIBLE
            loadingLayout.visibility = View.VISIBLE
        }
        
        // A missing stored value gives 0, so the list counts as stale and a sync always runs the
        // first time.
        val lastSyncTime = customDataSource.getString("lastContactSync")?.toLong() ?: 0L
        val isStale = (System.currentTimeMillis() - lastSyncTime) > 43200000L // 12 hours
        
        if (isStale) {
            val request = OneTimeWorkRequest.Builder(ContactSyncWorker::class.java).build()
            // KEEP leaves an already queued or running sync in place rather than starting a second
            // one under the same unique name.
            workManager.enqueueUniqueWork("ContactSync", ExistingWorkPolicy.KEEP, request)
            // While a stale sync runs, the contacts observer keeps the loading layout up for an
            // empty list, so this observer hides it if the sync succeeded and still left no
            // contacts.
            workManager.getWorkInfosForUniqueWorkLiveData("ContactSync").observe(viewLifecycleOwner) { infos ->
                if (infos?.any { it.state == WorkInfo.State.SUCCEEDED } == true) {
                    val currentList = viewModel.contacts.value
                    if (currentList != null && currentList.isEmpty()) {
                        requireBinding.loadingLayout.visibility = View.GONE
                    }
                }
            }
        }

        val adapter = ContactListAdapter(clickNonContactsTriggersInvitation)
        requireBinding.run {
            contactListRecyclerview.adapter = adapter
        }
        adapter.clickListener = this

        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            if (contacts.isNotEmpty()) {
                requireBinding.run {
                    contactListRecyclerview.visibility = View.VISIBLE
                    loadingLayout.visibility = View.GONE
                }
                
                // Strips one leading "0" and then one leading "@", so "@alice" and "0712" search
                // as "alice" and "712"; "@0x" loses only the "@".
                val query = requireBinding.searchTextInput.text.toString()
                    .trim().removePrefix("0").removePrefix("@")
                
                // Fields are joined with no separator before matching, so "janedoe" matches first
                // name Jane with last name Doe, and a query may match across the boundary of two
                // fields.
                val filteredContacts = contacts.filter { contact ->
                    "${contact.firstName}${contact.lastName}${contact.number}${contact.userName}"
                        .contains(query, ignoreCase = true)
                }.toMutableList()
                
                // When the contact list changes, a user already resolved for this exact query is
                // added back unless a local contact has the same username.
                val currentResolved = resolvedUserLiveData?.value?.data
                if (currentResolved != null && currentResolved.username.equals(query, ignoreCase = true)) {
                    if (filteredContacts.none { it.userName.equals(query, ignoreCase = true) }) {
                        filteredContacts.add(currentResolved.toContact())
                    }
                }

                adapter.submitList(filteredContacts)
            } else if (!isStale) {
                // An empty list with a fresh sync means there is nothing more to wait for; when
                // stale, the loading layout stays until the sync observer above clears it.
                requireBinding.loadingLayout.visibility = View.GONE
            }
        }

        requireBinding.searchTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke cancels the pending lookup and detaches the previous lookup's
                // observers, so only the latest query can update the list or progress bar.
                searchTimer?.cancel()
                resolvedUserLiveData?.removeObservers(viewLifecycleOwner)
                binding?.progressBar?.visibility = View.GONE

                if (text == null) return
                val query = text.toString().trim().removePrefix("0").removePrefix("@")
                val currentContacts = viewModel.contacts.value
                
                if (currentContacts != null) {
                    val filtered = currentContacts.filter {
                         "${it.firstName}${it.lastName}${it.number}${it.userName}"
                            .contains(query, ignoreCase = true)
                    }
                    // Local filtering is immediate; the remote lookup below only adds to this
                    // list.
                    adapter.submitList(filtered)

                    // Only auto-lookup if no local results and query is a valid username
                    if (query.isNotBlank() && !TextUtils.isDigitsOnly(query) && 
                        filtered.none { it.userName.equals(query, ignoreCase = true) }) {
                        
                        // Works as a debounce: onFinish runs about one second after the last
                        // keystroke unless another change cancels it first, and the empty onTick
                        // is never used.
                        searchTimer = object : CountDownTimer(1000, 1500) {
                            override fun onTick(millisUntilFinished: Long) {}
                            override fun onFinish() {
                                // The view may have been destroyed while the timer ran, and
                                // viewLifecycleOwner would throw without one.
                                if (view != null) {
                                    resolvedUserLiveData = viewModel.lookupUser(query)
                                    resolvedUserLiveData?.observe(viewLifecycleOwner) { resource ->
                                        val isLoading = resource is LoadingState<*>
                                        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
                                        
                                        when (resource) {
                                            is DataResource<*> -> {
                                                (resource.data as ResolvedUser?)?.let { user ->
                                                    val newList = filtered.toMutableList()
                                                    // Appends to the list filtered when the timer
                                                    // started, not to the current contact list, so a
                                                    // contact sync that lands meanwhile is not reflected
                                                    // until the next change.
                                                    newList.add(user.toContact())
                                                    adapter.submitList(newList)
                                                    binding?.contactListRecyclerview?.visibility = View.VISIBLE
                                                }
                                            }
                                            is ErrorState<*> -> {
                                                // A lookup error is shown only when the local search
                                                // also found nothing, so a failed remote search does
                                                // not interrupt visible results.
                                                if (filtered.isEmpty()) {
                                                    showMessage(
                                                        this@ContactListFragment,
                                                        resource.message
                                                    )
                                                }
                                            }
                                            is DialogState<*> -> {
                                                // A DialogState result opens the imported sheet
                                                // helper in this fragment's child fragment manager
                                                // instead of a snackbar.
                                                showDialog(childFragmentManager)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }.start()
                    }
                }
            }
        })
    }

    fun setContactClickListener(listener: ContactSelectionListener) {
        contactClickListener = listener
    }

    /**
     * Users go to the listener unless they are the signed-in account, matched by email. Non-users
     * are invited when the flag is set, and that path returns before dismiss so the list stays
     * open. Otherwise the non-user is passed to the listener like a user.
     */
    override fun onContactSelected(contact: Contact) {
        activity?.let { it.hideKeyboard(requireBinding.searchTextInput) }
        if (contact.isUser) {
            // The email equality is the only self-check; choosing oneself shows a message and
            // leaves the sheet open.
            if (contact.email == customDataSource.email) {
                showMessage(this, "You cannot select yourself")
                return
            }
            contactClickListener?.onContactSelected(contact)
        } else {
            if (clickNonContactsTriggersInvitation) {
                requireContext().inviteContact(contact, workManager)
                return
            }
            contactClickListener?.onContactSelected(contact)
        }
        // Reached only after the contact was handed to the listener.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so that the style is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing keeps the destroyed view hierarchy alive; callbacks
        // afterwards see a null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet rather
            // than stopping at the collapsed height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        // requireArguments throws if the fragment was created without the arguments that show
        // sets; a missing key reads as false.
        clickNonContactsTriggersInvitation = requireArguments().getBoolean("clickNonContactsTriggersInvitation")
        // Without the permission only the enable button is wired up, and the list appears once the
        // launcher reports a grant; a denial changes nothing.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requireBinding.enableContactButton.setOnClickListener { v -> onRequestPermissionClick(v) }
        } else {
            showContactList()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            contactClickListener: ContactSelectionListener,
            clickNonContactsTriggersInvitation: Boolean
        ) {
            // Reuses a fragment already registered under the tag, so repeated calls update one
            // instance instead of stacking sheets.
            val existingFragment = fragmentManager.findFragmentByTag("ContactListFragment") as? ContactListFragment
            val fragment = existingFragment ?: ContactListFragment()
            fragment.setContactClickListener(contactClickListener)
            // The flag is stored in the arguments so that onViewCreated can read it; the listener
            // cannot go in a bundle and is set directly instead.
            fragment.arguments = bundleOf("clickNonContactsTriggersInvitation" to clickNonContactsTriggersInvitation)
            // An instance that is already added keeps its current sheet; only its listener and
            // arguments change.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "ContactListFragment")
            }
        }

        /**
         * Returns null when nothing under the tag is registered or the fragment there is of
         * another type.
         */
        fun findContactListFragment(fragmentManager: FragmentManager): ContactListFragment? {
            return fragmentManager.findFragmentByTag("ContactListFragment") as? ContactListFragment
        }
    }
}
