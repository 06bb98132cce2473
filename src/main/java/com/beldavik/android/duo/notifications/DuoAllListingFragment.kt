/*
 * Shows the duo screen: a preview of up to three duo plans, plus two paged lists of pending duo
 * invites, those the user sent and those received from others, with swipe-to-refresh and a
 * floating add button. onViewCreated wires everything. Plan data arrives as Resource states from
 * podLiveData, while both invite adapters consume the same membersFlow and are told apart by
 * comparing each invite's dash-stripped ownerId with customDataSource.userId. Each invite
 * adapter's load states drive its own loading layout, group visibility and error reporting through
 * onLoadStateChanged. Tapping the button checks the contacts permission and, if needed, asks for
 * it through permissionLauncher before DuoCreationActivity opens; an invite carried in the
 * launching intent is opened once, on first creation.
 */
package com.beldavik.android.duo.notifications

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.filter
import app.binding.DuoListBinding
import app.duo.invite.DuoInviteActionListener
import app.duo.invite.DuoInviteAdapter
import app.util.DividerItemDecoration
import app.util.navigateTo
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkErrorDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.data.models.User
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.details.DuoDetailsActivity
import com.beldavik.android.duo.viewmodels.DuoListingViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import ixvario.DuoListEventListener
import ixvario.DuoPlanAdapter
import java.io.IOException
import java.util.UUID
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

/**
 * Acts as click listener for both kinds of adapter: DuoPlanAdapter rows route to onDuoPlanClicked
 * and DuoInviteAdapter rows to onInviteClicked.
 */
@AndroidEntryPoint
class DuoAllListingFragment :
    Hilt_DuoAllListingFragment(R.layout.fragment_duo_all_listing),
    DuoListEventListener,
    DuoInviteActionListener {

    /**
     * Scoped to the host activity, so the same instances are shared with that activity's other
     * fragments and outlive this fragment's view.
     */
    private val listingViewModel by activityViewModels<DuoListingViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()

    private var _binding: DuoListBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException, so callbacks that touch it must be tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. A denial does nothing and leaves the user on the list; only
     * a grant goes on to open creation.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                eventTracker.trackContactAccessGranted()
                openDuoCreation()
            }
        }

    override fun onInviteClicked(duoInvite: DuoInvite) {
        eventTracker.trackSelectDuoRequest()
        // Hyphens are stripped before comparing with customDataSource.userId, so an ownerId of
        // "ab-12" matches a userId of "ab12". For invites the user owns, nothing happens after the
        // tracking call; only other users' invites open DuoCreationActivity with the invite
        // attached.
        val ownerId = duoInvite.ownerId.replace("-", "")

        if (ownerId != customDataSource.userId) {
            val entryPoint = UUID.randomUUID().toString()
            eventTracker.trackDuoSavingsRequestViewed(
                entryPoint, "home_page_notification"
            )
            val intent = Intent(context, DuoCreationActivity::class.java)
            intent.putExtra(
                "circleInvite",
                duoInvite
            )
            intent.putExtra("entryPoint", "duo_list_screen")
            startActivity(intent)
        }
    }

    private fun openDuoCreation() {
        val entryPoint = UUID.randomUUID().toString()
        eventTracker.trackDuoSavingsRequestViewed(
            entryPoint, "duo_received_request_list"
        )
        val source = UUID.randomUUID().toString()
        // A missing account lookup or null data counts as "existing_user"; only an isNewAccount of
        // true gives "new_user".
        val type: User? = accountViewModel.accountLookup.value?.data
        val userType = if (type?.isNewAccount == true) {
            "new_user"
        } else {
            "existing_user"
        }
        eventTracker.trackDuoSavingsSelected(source, userType, "duo_list_screen")
        val intent = Intent(requireContext(), DuoCreationActivity::class.java)
        intent.putExtra("entryPoint", "duo_list_screen")
        startActivity(intent)
    }

    /**
     * Both extras carry the plan's id.
     */
    override fun onDuoPlanClicked(duoPlan: DuoPlan) {
        val intent = Intent(requireContext(), DuoDetailsActivity::class.java)
        intent.putExtra("planID", duoPlan.id)
        intent.putExtra("planGroupID", duoPlan.id)

        startActivity(intent)
    }

    private fun onAddDuoClick(view: View) {
        // Without READ_CONTACTS, a rationale dialog comes first; its positive button launches the
        // system request, and its negative button does nothing.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            AlertDialogBuilder(requireContext())
                .setMessage("We need your permission to sync your contact, so you can find your partner")
                .setPositiveButton("OK cool", ::onContactsPermissionOk)
                .setNegativeButton(R.string.confirm_negative_text, ::onContactsPermissionCancel)
                .show()
        } else {
            openDuoCreation()
        }
    }

    private fun onContactsPermissionOk(dialog: DialogInterface?, which: Int) {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun onContactsPermissionCancel(dialog: DialogInterface?, which: Int) {}

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held while the fragment itself lives on,
        // for example on the back stack.
        _binding = null

        super.onDestroyView()
    }

    private fun onRefresh(
        sentInviteAdapter: DuoInviteAdapter,
        receivedInviteAdapter: DuoInviteAdapter,
    ) {
        // Both pagers refresh and the plan LiveData reloads; the spinner is turned off again by
        // the load-state and plan observers, not here.
        sentInviteAdapter.refresh()
        receivedInviteAdapter.refresh()
        listingViewModel.refreshLiveData()
    }

    private fun onScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val fab = binding.fab

        // A positive offset means scrolling down: with scrollY 420 and oldScrollY 400 the offset
        // is 20 and the button shrinks, while a zero or negative offset extends it.
        val offSet = scrollY - oldScrollY
        if (offSet > 0) {
            fab.shrink()
        } else {
            fab.extend()
        }
    }

    private fun onLoadStateChanged(
        adapter: DuoInviteAdapter,
        loadStates: CombinedLoadStates,
        loadingLayout: View,
        recyclerView: View,
        duoGroup: View,
    ) {
        // The count is read as it stands when the state arrives, so during a refresh an already
        // filled list stays visible and only an empty one shows the loading layout.
        val isEmpty = adapter.itemCount == 0

        if (loadStates.refresh is LoadState.Loading) {
            loadingLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // For example, a refresh with no items yet shows loadingLayout, hides the list and
            // keeps the group visible; if it finishes with still zero items, the whole group is
            // hidden.
            duoGroup.visibility = View.VISIBLE

            // Three observers set this same spinner, both invite adapters and the plan observer,
            // so its state follows whichever reported last.
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            loadingLayout.visibility = View.GONE
            duoGroup.visibility = if (isEmpty) View.GONE else View.VISIBLE
            recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE

            binding.swipeRefreshLayout.isRefreshing = false

            // A non-null mediator means a RemoteMediator is in use; the invite status property is
            // reported only once the local source has finished refreshing, so the snapshot holds
            // loaded items.
            if (loadStates.mediator != null) {
                if (loadStates.source.refresh !is LoadState.Loading) {
                    val members = adapter.snapshot().items

                    eventTracker.setDuoInviteStatusProperty(members)
                }
            }
        }

        // Append errors take priority over prepend, then refresh, and only the first one found is
        // reported. An IOException opens the no-network sheet, any other error shows its message,
        // and an error without a message shows nothing.
        val errorState = loadStates.append as? LoadState.Error
            ?: loadStates.prepend as? LoadState.Error
            ?: loadStates.refresh as? LoadState.Error
        errorState?.let {
            val error = it.error
            when (error) {
                is IOException -> showNetworkErrorDialog(childFragmentManager)
                else -> {
                    error.message?.let {
                        showErrorMessage(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: every observer below reads binding.
        _binding = DuoListBinding.bind(view)

        accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
            onAccountChanged(resource)
        }

        val adapter = DuoPlanAdapter()
        adapter.setClickListener(this)
        binding.duoRecyclerView.adapter = adapter

        // Both invite adapters get the current user id and this fragment as listener; they differ
        // only in which invites the flows below feed them.
        val receivedInviteAdapter = DuoInviteAdapter(customDataSource.userId)
        receivedInviteAdapter.setListener(this)
        binding.receivedRecyclerView.adapter = receivedInviteAdapter

        val sentInviteAdapter = DuoInviteAdapter(customDataSource.userId)
        sentInviteAdapter.setListener(this)
        binding.sentRecyclerView.adapter = sentInviteAdapter

        binding.sentRecyclerView.addItemDecoration(
            (DividerItemDecoration(requireContext()))
        )

        binding.receivedRecyclerView.addItemDecoration(
            (DividerItemDecoration(requireContext()))
        )

        listingViewModel.podLiveData.observe(viewLifecycleOwner) { resource ->
            when {
                resource is LoadingState || resource is DataResource<*> -> {
                    // The loading layout shows only for a LoadingState whose data is null or
                    // empty; any DataResource hides it, even one with no plans.
                    binding.duoLoadingLayout.visibility =
                        if ((resource.data as Collection<*>?)?.isNotEmpty() == true || resource is DataResource<*>) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    binding.swipeRefreshLayout.isRefreshing = resource is LoadingState

                    // The list shows only when there is at least one plan, whether still loading
                    // or loaded.
                    binding.duoRecyclerView.visibility =
                        if ((resource.data as Collection<*>?)?.isNotEmpty() == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    val list = resource.data as List<DuoPlan>?
                    if (list != null) {
                        // With five plans, the "view all" link appears and the adapter gets the
                        // first three; with three or fewer, the link is hidden and all of them are
                        // shown.
                        binding.viewAllDuos.visibility = if (list.size > 3) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        // The listener is set again on each non-null emission, replacing the
                        // previous one.
                        binding.viewAllDuos.setOnClickListener {
                            findNavController().navigate(
                                R.id.action_duoAllListingFragment_to_duoListingFragment
                            )
                        }

                        adapter.submitList(list.take(3))
                    }
                }

                resource is ErrorState -> {
                    showErrorMessage(resource.message)
                }

                resource is DialogState -> {
                    showNetworkErrorDialog(childFragmentManager)
                }
            }
        }

        // Sent invites: the user's own invites that are still pending
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts collection whenever the view lifecycle reaches CREATED
            // again, and collectLatest cancels submitting older paging data once newer data
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                listingViewModel.membersFlow.collectLatest { pagingData ->
                    sentInviteAdapter.submitData(
                        pagingData.filter {
                            it.ownerId.replace("-", "") == customDataSource.userId
                        }.filter {
                            it.status.lowercase() == "pending"
                        }
                    )
                }
            }
        }

        // Held in a var so the filter below can clear it after the first match, which keeps a
        // repeated pass over the data from opening the invite twice.
        var circleInviteIdFromIntent = activity?.intent?.getStringExtra("circleInviteId")

        // Received invites: other users' pending invites; the invite named by the
        // launching intent is opened once on first creation
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                listingViewModel.membersFlow.collectLatest { pagingData ->
                    receivedInviteAdapter.submitData(
                        pagingData.filter {
                            // The filter runs as pages load, so the invite opens as soon as its
                            // page arrives. The savedInstanceState check keeps a recreated
                            // fragment from reopening it, and removing the extra does the same for
                            // a later fresh instance in this activity.
                            if (savedInstanceState == null && circleInviteIdFromIntent != null && it.id == circleInviteIdFromIntent) {
                                circleInviteIdFromIntent = null
                                onInviteClicked(it)
                                activity?.intent?.removeExtra("circleInviteId")
                            }

                            it.ownerId.replace("-", "") != customDataSource.userId
                        }.filter {
                            it.status.lowercase() == "pending"
                        }
                    )
                }
            }
        }

        // asLiveData observed with viewLifecycleOwner ties each observer to the view, so
        // onLoadStateChanged runs only while binding is set.
        sentInviteAdapter.loadStateFlow.asLiveData()
            .observe(viewLifecycleOwner) { loadStates: CombinedLoadStates ->
                onLoadStateChanged(
                    sentInviteAdapter,
                    loadStates,
                    binding.sentLoadingLayout,
                    binding.sentRecyclerView,
                    binding.sentDuoGroup
                )
            }

        receivedInviteAdapter.loadStateFlow.asLiveData()
            .observe(viewLifecycleOwner) { loadStates: CombinedLoadStates ->
                onLoadStateChanged(
                    receivedInviteAdapter,
                    loadStates,
                    binding.receivedLoadingLayout,
                    binding.receivedRecyclerView,
                    binding.receivedDuoGroup
                )
            }

        binding.swipeRefreshLayout.isSoundEffectsEnabled = true

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        // Wired here because onRefresh needs the two adapters, which exist only inside this
        // method.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh(sentInviteAdapter, receivedInviteAdapter)
        }

        binding.fab.setOnClickListener(::onAddDuoClick)

        binding.nestedScrollView.setOnScrollChangeListener(::onScrollChanged)

        // Only on first creation: the parcelable invite from the intent goes through
        // onInviteClicked, and the extra is removed first so a later fresh instance does not open
        // it again.
        if (savedInstanceState == null) {
            val intentExtraInvite =
                activity?.intent?.let {
                    IntentCompat.getParcelableExtra(it, "circleInvite", DuoInvite::class.java)
                }

            if (intentExtraInvite != null) {
                activity?.intent?.removeExtra("circleInvite")
                onInviteClicked(intentExtraInvite)
            }
        }
    }

    private fun onAccountChanged(resource: Resource<*>) {

    }
}
