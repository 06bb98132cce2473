/*
 * Shows a bottom sheet for choosing a duo partner from the user's contacts. A search box filters
 * the local list at once and, after a pause in typing, looks up the username remotely.
 * onViewCreated expands the sheet, queues a contact sync when the stored sync time is old, and
 * sets up observers for circles, the search text and circleInvites. Typing starts a
 * SearchDelayTimer, whose onFinish stores a LiveData in searchResults and attaches a
 * SearchResultObserver that appends the found user to the filtered list. A tapped contact goes
 * through onContactSelected, which invites non-users, rejects the current user and users with a
 * pending invite, and otherwise passes the contact to the registered listener and dismisses.
 */
package com.beldavik.android.circles.duo

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import app.transfer.ContactSelectionListener as ContactClickListener
import app.transfer.ContactListAdapter
import com.beldavik.android.workers.ContactSyncWorker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.hideKeyboard as hideSoftKeyboard
import app.util.showNoInternetSheet as showEmptyResultDialog
import app.util.showToast
import app.util.inviteContact as startContact
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ContactListBinding as DuoChoosePartnerBinding
import javax.inject.Inject
import com.beldavik.android.data.models.Contact
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import com.beldavik.android.data.network.models.ResolvedUser as InviteInfo

@AndroidEntryPoint
class DuoChoosePartnerDialogFragment : Hilt_DuoChoosePartnerDialogFragment(), ContactClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. requireBinding throws outside that window,
     * so the nested helper classes read this field with safe calls, and a late callback then does
     * nothing.
     */
    private var binding: DuoChoosePartnerBinding? = null
    /**
     * Scoped to the host activity, so circles and circleInvites come from the same instance the
     * activity uses.
     */
    private val viewModel: DuoViewModel by activityViewModels()

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Held as a plain field, so it is lost when the fragment is recreated and must be set again
     * through show.
     */
    private var contactClickListener: ContactClickListener? = null

    /**
     * Cancelled on every text change and in onStop, so a new keystroke replaces the earlier
     * countdown instead of adding another.
     */
    var searchTimer: CountDownTimer? = null
    /**
     * Its observers are removed on each edit, so a result for an old query cannot overwrite the
     * new list. The circles observer can still merge its last value.
     */
    var searchResults: LiveData<Resource<InviteInfo>>? = null

    fun setContactClickListener(listener: ContactClickListener) {
        contactClickListener = listener
    }

    /**
     * Called by the adapter when a row is tapped.
     */
    override fun onContactSelected(contact: Contact) {
        activity?.hideSoftKeyboard(requireBinding.searchTextInput)

        // Contacts who are not users get an invite through startContact and are not selected.
        if (!contact.isUser) {
            eventTracker.trackDuoContactInvite()
            requireContext().startContact(contact, workManager)
        } else if (contact.email == customDataSource.email) {
            requireContext().showToast("You cannot select yourself")
        } else {
            // Reads the cached invites. If circleInvites has not loaded yet, this is null and the
            // contact is accepted.
            val pendingInvites = viewModel.circleInvites.value?.data
            // A pending invite in either direction blocks selection. For example, contact 'ann' is
            // blocked by an invite with status 'PENDING' whose ownerUsername is 'Ann' or whose
            // inviteeUsername is 'ANN'.
            val pendingInvite = pendingInvites?.firstOrNull { invite ->
                invite.status.equals(
                    "Pending",
                    ignoreCase = true
                ) && (contact.userName
                    .equals(invite.ownerUsername, ignoreCase = true) || contact.userName
                    .equals(invite.inviteeUsername, ignoreCase = true))
            }

            if (pendingInvite == null) {
                contactClickListener?.onContactSelected(contact)
                dismiss()
            } else {
                requireContext().showToast("You have a pending invite with this user")
            }

        }
    }

    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView.
     */
    private val requireBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DuoChoosePartnerBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Stops a pending countdown so onFinish does not start a lookup while the sheet is hidden.
        // Nothing restarts it, so the query is searched again only after the next edit.
        searchTimer?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior?.apply {
                // Opens at full height and skips the collapsed state when dragged down.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }

        // Stored as epoch milliseconds in a string. A missing value counts as 0, so the first open
        // always syncs.
        val lastSyncTimestamp = customDataSource.getString(
            "lastContactSync"
        )?.toLong() ?: 0L
        val currentTime = System.currentTimeMillis()
        // For example, a last sync at 1,000,000 and a current time of 44,300,000 give 43,300,000,
        // which is above the limit, so a sync is queued.
        val timeSinceLastSync = currentTime - lastSyncTimestamp

        // Sync again when the last sync is older than 12 hours
        if (timeSinceLastSync > 43200000L) {
            // Start contact sync
            val uploadWorkRequest: WorkRequest =
                OneTimeWorkRequestBuilder<ContactSyncWorker>()
                    .build()

            // KEEP leaves a ContactSync that is already queued or running in place rather than
            // starting a second one.
            workManager
                .enqueueUniqueWork("ContactSync", ExistingWorkPolicy.KEEP, uploadWorkRequest as OneTimeWorkRequest)

            // Looked up by unique name, so this can report an earlier run. Only SUCCEEDED with an
            // empty circles list hides the shimmer here. A failed or cancelled sync leaves it
            // showing.
            workManager.getWorkInfosForUniqueWorkLiveData("ContactSync").observe(
                viewLifecycleOwner
            ) { workInfos: List<WorkInfo>? ->
                val workInfo = workInfos?.firstOrNull()
                if (workInfo == null) {
                    return@observe
                }

                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    // A null circles value leaves the shimmer unchanged.
                    viewModel.circles.value?.let { contacts ->
                        if (contacts.isEmpty()) {
                            // Sync done but DB is still empty. Hide shimmer.
                            requireBinding.loadingLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // One adapter instance is shared by the circles observer, the text watcher and the search
        // helpers, so they all replace the same list.
        val contactAdapter = ContactListAdapter().also {
            requireBinding.contactListRecyclerview.adapter = it
        }

        contactAdapter.clickListener = this

        // Observe contact list and submit to adapter
        viewModel.circles.observe(viewLifecycleOwner) { contacts ->
            if (contacts.isNotEmpty()) {
                // Show recyclerview when contacts are available
                requireBinding.contactListRecyclerview.visibility = View.VISIBLE
                requireBinding.loadingLayout.visibility = View.GONE

                // Filter contacts based on existing search query
                val searchQuery = requireBinding.searchTextInput.text.toString().trim()
                    .substringBefore("@")
                val filteredContacts = contacts.filter { contact ->
                    val name =
                        "${contact.firstName}${contact.lastName}${contact.userName}"
                    name.contains(searchQuery, ignoreCase = true)
                }.toMutableList()

                // Check if we have search results to add
                val currentSearchResults = searchResults?.value?.data
                // Re-adds a stored remote result whose username equals the
                // query, so a refresh of circles does not drop it from the list.
                if (currentSearchResults != null && currentSearchResults.username
                        .equals(searchQuery, ignoreCase = true)
                ) {

                    // Skipped when a local contact already has that username, so the user is not
                    // listed twice.
                    val resultContact = filteredContacts.find { contact ->
                        contact.userName.equals(searchQuery, ignoreCase = true)
                    }

                    if (resultContact == null) {
                        filteredContacts.add(currentSearchResults.toContact())
                    }
                }

                contactAdapter.submitList(filteredContacts)
            } else if (timeSinceLastSync <= 43200000L) {
                // Only stop shimmer immediately if sync is recent and no contacts found
                // If sync is old, we wait for WorkManager to finish
                requireBinding.loadingLayout.visibility = View.GONE
            }
        }

        // Search functionality with debounce
        requireBinding.searchTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including programmatic ones.
            override fun afterTextChanged(s: Editable?) {
                // Cancel any ongoing search when user types
                searchTimer?.cancel()
                // Detaches the previous lookup so a late result cannot append to a list filtered
                // for an old query.
                searchResults?.removeObservers(viewLifecycleOwner)
                binding?.progressBar?.visibility = View.GONE

                val searchQuery = s?.toString()?.trim() ?: return

                val searchQ = searchQuery.substringBefore("@")

                // Get current contacts from ViewModel
                val currentContacts = viewModel.circles.value ?: return

                // Filter contacts based on search
                val filteredContacts = currentContacts.filter { contact ->
                    val name =
                        "${contact.firstName}${contact.lastName}${contact.userName}"
                    // Uses the same joined-name rule as the circles observer, so both paths show
                    // the same rows for a query.
                    name.contains(searchQ, ignoreCase = true)
                }

                // Submit filtered list immediately
                contactAdapter.submitList(filteredContacts)

                // An empty query, or one starting with '@', shows the full list and starts no
                // remote search.
                if (searchQ.isBlank()) return

                // Check if we already have an exact match in filtered contacts
                val exactMatch = filteredContacts.find { contact ->
                    contact.userName.equals(searchQ, ignoreCase = true)
                }

                // If no exact match found, start search timer for remote search
                if (exactMatch == null) {
                    // The filtered list becomes the base that the remote result is appended to.
                    searchTimer = SearchDelayTimer(
                        this@DuoChoosePartnerDialogFragment,
                        searchQ,
                        filteredContacts,
                        contactAdapter
                    ).start()
                }
            }
        })

        // Observed so the invites stay loaded for the pending-invite check
        viewModel.circleInvites.observe(viewLifecycleOwner) { }
    }

    companion object {
        const val DUO_CHOOSE_PARTNER_TAG = "DuoChoosePartnerDialogFragment"

        fun show(
            fragmentManager: FragmentManager,
            contactClickListener: ContactClickListener
        ) {
            // Reuses an instance already registered under the tag, so repeated calls update its
            // listener instead of stacking sheets.
            val dialog = fragmentManager.findFragmentByTag(DUO_CHOOSE_PARTNER_TAG) as? DuoChoosePartnerDialogFragment
                ?: DuoChoosePartnerDialogFragment()

            dialog.setContactClickListener(contactClickListener)

            // Only a new instance is shown. An existing one just gets the new listener.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, DUO_CHOOSE_PARTNER_TAG)
            }
        }
    }

    // Observes the remote search result for a username
    private class SearchResultObserver(
        private val fragment: DuoChoosePartnerDialogFragment,
        private val originalContacts: List<Contact>,
        private val contactAdapter: ContactListAdapter
    ) : Observer<Resource<InviteInfo>> {

        /**
         * Each emission sets the progress bar from the loading state. Success shows
         * originalContacts plus the found user. An error shows a toast only when the local filter
         * matched nothing. An empty result opens the sheet from showEmptyResultDialog.
         */
        override fun onChanged(next: Resource<InviteInfo>) {
            // Show loading state for search
            fragment.binding?.progressBar?.visibility =
                if (next is LoadingState) View.VISIBLE else View.GONE

            when (next) {
                is ResourceSuccess -> {
                    next.data?.let { searchResultItem ->
                        run {
                            // Copied so originalContacts stays unchanged and the adapter receives
                            // a new list instance.
                            val updatedContacts = originalContacts.toMutableList()
                            updatedContacts.add(searchResultItem.toContact())
                            contactAdapter.submitList(updatedContacts)

                            // Ensure recyclerview is visible
                            fragment.binding?.contactListRecyclerview?.visibility = View.VISIBLE
                            fragment.binding?.loadingLayout?.visibility = View.GONE
                        }
                    }
                }

                is ErrorState -> {
                    if (originalContacts.isEmpty()) {
                        // orEmpty turns a null message into empty toast text.
                        fragment.requireContext().showToast(next.message.orEmpty())
                    }
                }

                is ResourceEmpty -> {
                    fragment.childFragmentManager.showEmptyResultDialog()
                }

                else -> {
                }
            }
        }
    }

    // Delays the remote search until typing pauses
    private class SearchDelayTimer(
        private val fragment: DuoChoosePartnerDialogFragment,
        private val searchQuery: String,
        private val currentContacts: List<Contact>,
        private val contactAdapter: ContactListAdapter
    ) : CountDownTimer(1000, 1500) {

        /**
         * Ticks are unused; only the end of the countdown matters.
         */
        override fun onTick(p0: Long) {}

        /**
         * Fires about one second after start, unless a newer edit or onStop cancels it first.
         */
        override fun onFinish() {
            // Only run while the fragment still has a view
            if (fragment.view != null) {
                // Stored so the text watcher can detach its observers and the circles observer can
                // merge its data.
                fragment.searchResults = fragment.viewModel.getUserProfile(searchQuery)

                fragment.searchResults?.observe(
                    fragment.viewLifecycleOwner,
                    SearchResultObserver(fragment, currentContacts, contactAdapter)
                )
            }
        }
    }
}
