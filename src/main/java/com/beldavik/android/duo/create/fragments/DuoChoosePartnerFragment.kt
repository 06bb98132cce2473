/*
 * Lets the user pick a partner from a contact list: a registered user gets a request dialog, and
 * anyone else gets a shared invitation text. The shared view model's userDuosLiveData feeds the
 * list, which is filtered by the search field. When no local username exactly matches the typed
 * text, a one-second timer starts a remote lookup through viewModel.findUser and appends the
 * resolved user. A WorkManager job resyncs contacts when the stored sync time is stale. Once the
 * request dialog reports success, the chosen contact is stored on the view model and navigation
 * moves on.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.beldavik.android.R
import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.network.models.ResolvedUser
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.workers.ContactSyncWorker
import app.transfer.ContactListAdapter
import app.transfer.ContactSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ContactListBinding
import javax.inject.Inject
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.hideKeyboard
import app.util.navigateSafely
import app.util.shareText
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorMessage

@AndroidEntryPoint
class DuoChoosePartnerFragment : Hilt_DuoChoosePartnerFragment(R.layout.fragment_duo_choose_partner),
    ContactSelectionListener, DuoSendRequestDialogFragment.LAUNCHER.SendRequestListener {
    @Inject
    lateinit var workManager: WorkManager
    /**
     * Scoped to the activity, so partner and onboarding set here are still there for the next
     * fragment after navigation.
     */
    private val viewModel by activityViewModels<DuoCreationViewModel>()
    private var _binding: ContactListBinding? = null
    /**
     * Throws after onDestroyView, which is why the timer and lookup callbacks go through _binding
     * with safe calls instead.
     */
    private val binding get() = _binding!!
    /**
     * The latest remote lookup is kept so the userDuos observer can re-add the resolved user when
     * the list refreshes, and so its observers can be dropped when the text changes.
     */
    private var searchResults: LiveData<Resource<ResolvedUser>>? = null
    private var searchTimer: CountDownTimer? = null
    override fun onContactSelected(contact: Contact) {
        activity?.hideKeyboard(binding.searchTextInput)
        if (contact.isUser) {
            // A registered contact whose email equals the one held by customDataSource is rejected
            // before any invite check.
            if (contact.email == customDataSource.email) {
                showErrorMessage(this, "You cannot select yourself")
                return
            }

            // Matches a pending invite case-insensitively in either direction, as invitee or
            // owner. If invite data is not loaded yet, the result is null and the dialog is shown.
            val pendingInvite = viewModel.inviteCardLiveData.value?.data?.find {
                it.status.equals("Pending", true) && (contact.userName.equals(it.inviteeUsername, true)
                        || contact.userName.equals(it.ownerUsername, true))
            }
            if (pendingInvite == null) {
                // Passing this as the listener is what leads to onRequestSent once the dialog
                // succeeds.
                DuoSendRequestDialogFragment.show(childFragmentManager, contact, this)
            } else {
                showErrorMessage(this, "You have a pending invite with this user")
            }
        } else {
            eventTracker.trackDuoContactInvite()
            // Non-users are identified by phone number, and the share sheet is opened with a text
            // naming them.
            viewModel.inviteByPhone(contact.number)
            val message =
                "Hi ${contact.firstName} ${contact.lastName}, I am inviting you to save together with me on Money Duo on the Nestwell app. Click here to sign up and  get started. https://nestwell.example/invite"
            shareText(requireContext(), message, "Share Money Duo")
        }
    }

    override fun onRequestSent(contact: Contact) {
        // The partner is set before navigating, so the next screen can read it from the shared
        // view model.
        viewModel.partner = contact
        viewModel.onboarding = true
        findNavController().navigateSafely(R.id.action_duoChoosePartnerFragment_to_duoGoldenAmountFragment)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Cancelling here stops a pending debounce from starting a lookup while the fragment is
        // not visible.
        searchTimer?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ContactListBinding.bind(view)
        if (savedInstanceState != null) {
            // After recreation the dialog is restored by the FragmentManager but its listener
            // reference is not, so it is attached again.
            DuoSendRequestDialogFragment.find(childFragmentManager)?.setListener(this)
        }

        // Stored as epoch milliseconds in a string. When it is absent it becomes 0, so timeDiff is
        // huge and a sync is queued.
        val lastSync = customDataSource.getString("lastContactSync")?.toLong() ?: 0L
        val timeDiff = System.currentTimeMillis() - lastSync
        // Contacts are synced again once the last sync is older than 12 hours
        if (timeDiff > 43200000L) {
            val workRequest = OneTimeWorkRequest.Builder(ContactSyncWorker::class.java)
                .build()
            // KEEP leaves an already queued or running ContactSync job in place and drops this new
            // request.
            workManager.enqueueUniqueWork("ContactSync", ExistingWorkPolicy.KEEP, workRequest)
            // The loading layout is hidden here only if a sync succeeded and the list is still
            // empty; a non-empty list hides it in the userDuos observer instead.
            workManager.getWorkInfosForUniqueWorkLiveData("ContactSync").observe(viewLifecycleOwner) { infos ->
                if (infos?.any { it.state == WorkInfo.State.SUCCEEDED } == true && viewModel.userDuosLiveData.value?.isEmpty() == true) {
                    binding.loadingLayout.visibility = View.GONE
                }
            }
        }
        val adapter = ContactListAdapter()
        binding.contactListRecyclerview.adapter = adapter
        adapter.clickListener = this
        viewModel.userDuosLiveData.observe(viewLifecycleOwner, { list ->
            if (list.isNotEmpty()) {
                binding.contactListRecyclerview.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.GONE
                // Uses the same normalisation as afterTextChanged, so " @Ana " becomes "Ana" in
                // both paths.
                val searchText =
                    binding.searchTextInput.text.toString().trim().removePrefix("@")
                // The names are joined without separators, so "AnaLee" matches first name Ana and
                // last name Lee, and an empty search keeps every contact.
                val filteredList =
                    list.filter {
                        (it.firstName + it.lastName + it.userName).contains(
                            searchText, true,
                        )
                    }
                val updatedList = filteredList.toMutableList()
                // If the last lookup found a user whose username equals the current text, that
                // user is appended unless already listed. This keeps a found user from vanishing
                // when the contacts refresh.
                searchResults?.value?.let { resource ->
                    val user = resource.data
                    if (user != null && user.username.equals(searchText, true)) {
                        if (updatedList.none { it.userName.equals(searchText, true) }) {
                            updatedList.add(user.toContact())
                        }
                        adapter.submitList(updatedList)
                        return@observe
                    }
                }
                adapter.submitList(updatedList)
            } else if (timeDiff <= 43200000L) {
                binding.loadingLayout.visibility = View.GONE
            }
        })

        with(binding.searchTextInput) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit cancels the previous timer and stops observing the older lookup,
                    // so a stale result cannot overwrite the list.
                    searchTimer?.cancel()
                    searchResults?.removeObservers(viewLifecycleOwner)
                    _binding?.progressBar?.visibility = View.GONE
                    if (s != null) {
                        val searchText =
                            s.toString().trim().removePrefix("@")
                        val localContacts =
                            viewModel.userDuosLiveData.value?.filter {
                                (it.firstName + it.lastName + it.userName).contains(
                                    searchText, true,
                                )
                            } ?: return

                        adapter.submitList(localContacts)
                        // A remote search runs only for non-blank text that matches no local
                        // username exactly.
                        if (searchText.isNotBlank() && localContacts.find {
                                it.userName.equals(searchText, true)
                            } == null) {
                            searchTimer =
                                object : CountDownTimer(1000, 1500) {
                                    override fun onTick(p0: Long) {}
                                    override fun onFinish() {
                                        // The view may have been destroyed while the timer ran,
                                        // which would make viewLifecycleOwner unavailable.
                                        if (this@DuoChoosePartnerFragment.view == null) return
                                        searchResults =
                                            viewModel.findUser(searchText)
                                        searchResults?.observe(viewLifecycleOwner) { res ->
                                            _binding?.progressBar?.visibility =
                                                if (res is LoadingState) View.VISIBLE else View.GONE
                                            when (res) {
                                                is DataResource -> {
                                                    val resolvedContact = res.data
                                                    if (resolvedContact != null) {
                                                        // Copies the local matches captured when this timer
                                                        // was created and appends the resolved user at the
                                                        // end.
                                                        val localContacts1 = localContacts.toMutableList()
                                                        localContacts1.add(resolvedContact.toContact())
                                                        adapter.submitList(localContacts1)
                                                        _binding?.contactListRecyclerview?.visibility =
                                                            View.VISIBLE
                                                        _binding?.loadingLayout?.visibility = View.GONE
                                                    }
                                                }
                                                is ErrorState -> {
                                                    // The lookup error is shown only when there are no
                                                    // local matches on screen.
                                                    if (localContacts.isEmpty()) showErrorMessage(
                                                        this@DuoChoosePartnerFragment,
                                                        res.message,
                                                    )
                                                }
                                                is DialogState -> showDialog(childFragmentManager)
                                                else -> {}
                                            }
                                        }
                                    }
                                }.start()
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        // An empty observer keeps inviteCardLiveData active for the view's lifetime, because
        // onContactSelected reads its current value for the pending-invite check.
        viewModel.inviteCardLiveData.observe(viewLifecycleOwner) { }
    }
}
