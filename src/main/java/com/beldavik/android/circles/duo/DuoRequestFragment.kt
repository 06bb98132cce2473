/*
 * Shows one of two sections of duo invites from the shared DuoViewModel: section 0 keeps invites
 * whose owner id, with dashes removed, equals the current user id, section 1 keeps the rest. A
 * single LiveData observer maps loading, success, error and empty states onto the list, loading
 * layout and swipe-refresh spinner, and pulling to refresh calls viewModel.refresh. Section 0 adds
 * an invite button that asks for READ_CONTACTS before opening the partner chooser; a chosen
 * contact leads to the send-request dialog, and a sent request starts DuoActivity. On first
 * creation, section 1 opens an invite passed in the activity intent.
 */
package com.beldavik.android.circles.duo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import app.transfer.ContactSelectionListener as ContactClickListener
import adapters.CircleInviteAdapter
import app.duo.invite.DuoInviteActionListener as CircleInviteListener
import com.beldavik.android.duo.create.fragments.DuoSendRequestDialogFragment
import app.util.showNoInternetSheet as onEmpty
import app.util.showErrorSnackbar as showError
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDuoRequestBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.core.content.IntentCompat
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.Contact
import androidx.core.content.ContextCompat as PermissionUtils
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class DuoRequestFragment : BaseFragment(R.layout.fragment_duo_request),
    ContactClickListener, DuoSendRequestDialogFragment.LAUNCHER.SendRequestListener, CircleInviteListener {
    /**
     * Read lazily on first use; requireArguments throws unless the fragment was built through
     * newInstance or otherwise given arguments.
     */
    private val sectionNumber by lazy { requireArguments().getInt(ARG_SECTION_NUMBER) }
    private var _binding: FragmentDuoRequestBinding? = null
    private val binding get() = _binding!!
    private val viewModel by activityViewModels<DuoViewModel>()

    /**
     * Registered at field initialisation because the Activity Result API requires registration
     * before the fragment is started. Only a grant opens the partner chooser; a denial does
     * nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                beldavikEvent.trackContactAccessGranted()

                DuoChoosePartnerDialogFragment.show(childFragmentManager, this)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDuoRequestBinding.bind(view)

        // The adapter gets the current user id and this fragment as its click listener, so a
        // tapped invite reaches onInviteClicked.
        val duoRequestAdapter = CircleInviteAdapter(customDataSource.userId).apply {
            setListener(this@DuoRequestFragment)
        }
        binding.recyclerView.adapter = duoRequestAdapter

        viewModel.circleInvites.observe(viewLifecycleOwner) {

            // The tracked list is the unfiltered data, covering both sections.
            it.data?.let { list -> beldavikEvent.circleInvitesLoaded(list) }

            // The first section lists invites matching the current user, the other section the rest
            val itemList =
                it.data?.filter { circle ->
                    if (sectionNumber == 0) circle.ownerId
                        .replace("-", "") == customDataSource.userId else circle.ownerId
                        .replace("-", "") != customDataSource.userId
                }
            // True both when data is null and when the filter for this section leaves nothing.
            val showError = itemList.isNullOrEmpty()
            val errorViewVisibility = if (showError) View.VISIBLE else View.GONE
            val recyclerViewVisibility = if (showError) View.GONE else View.VISIBLE

            when (it) {
                is LoadingState -> {
                    // While loading, the loading layout appears only if there is nothing to show.
                    // For example, 3 cached matching invites keep the list visible with the
                    // loading layout gone and the spinner running.
                    binding.loadingLayout.visibility = errorViewVisibility
                    duoRequestAdapter.submitList(itemList)
                    binding.swipeRefresh.isRefreshing = true
                    binding.recyclerView.visibility = recyclerViewVisibility
                }
                is ResourceSuccess -> {
                    binding.loadingLayout.visibility = View.GONE
                    duoRequestAdapter.submitList(itemList)
                    binding.swipeRefresh.isRefreshing = false
                    binding.recyclerView.visibility = recyclerViewVisibility
                }
                is ErrorState -> {
                    // The list's visibility is left unchanged here, so any items already shown
                    // stay on screen under the error.
                    showError(it.message)
                    binding.loadingLayout.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                }

                is ResourceEmpty -> {
                    // The empty state shows the no-internet sheet rather than an empty list.
                    childFragmentManager.onEmpty()
                    binding.loadingLayout.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }

        binding.swipeRefresh.apply {
            isSoundEffectsEnabled = true
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3,
            )
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        // Only section 0 shows the invite button, shrinking it on downward scroll (dy > 0) and
        // extending it otherwise, including dy == 0.
        if (sectionNumber == 0) {
            binding.inviteFabButton.isVisible = true

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) {
                        binding.inviteFabButton.shrink()
                    } else {
                        binding.inviteFabButton.extend()

                    }
                }
            })
        }


        binding.inviteFabButton.setOnClickListener {
            // Without the permission, an explanation dialog comes first, and its OK starts the
            // permission request; with it, the chooser opens directly.
            if (PermissionUtils.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                AlertDialogBuilder(requireContext()).setMessage(
                    "We need your permission to sync your contact, so you can find your partner"
                )
                    .setPositiveButton("OK cool") { _, _ ->
                        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                    }.setNegativeButton(R.string.confirm_negative_text) { _, _ -> }.show()

            } else {
                DuoChoosePartnerDialogFragment.show(
                    childFragmentManager,
                    this
                )
            }
        }

        // A null savedInstanceState means first creation, so a recreated fragment does not reopen
        // the dialog. The extra is removed after reading so the same invite is not handled twice.
        if (savedInstanceState == null && sectionNumber == 1) {
            val circleInvite: DuoInvite? =
                activity?.intent?.let { intent -> IntentCompat.getParcelableExtra(intent, "circleInvite", DuoInvite::class.java) }
            circleInvite?.let {
                activity?.intent?.removeExtra("circleInvite")
                onInviteClicked(it)
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Section numbers 0 and 1 are the values this class distinguishes; any value other than 0
         * gets the non-owned filter.
         */
        fun newInstance(sectionNumber: Int): DuoRequestFragment {
            return DuoRequestFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }

    /**
     * Called by the partner chooser, which was given this fragment as its listener.
     */
    override fun onContactSelected(contact: Contact) {
        DuoSendRequestDialogFragment.show(childFragmentManager, contact, this)
    }

    /**
     * Fires once the send-request dialog reports success, passing the chosen contact to
     * DuoActivity under "partner".
     */
    override fun onRequestSent(contact: Contact) {
        startActivity(Intent(context, DuoActivity::class.java).apply {
            putExtra("partner", contact)
        })
    }

    /**
     * Reached both from adapter taps and from the intent-supplied invite in onViewCreated, so both
     * paths are tracked the same way.
     */
    override fun onInviteClicked(circleInvite: DuoInvite) {
        beldavikEvent.trackSelectDuoRequest()
        DuoRequestResponseDialogFragment.show(childFragmentManager, circleInvite)
    }
}
