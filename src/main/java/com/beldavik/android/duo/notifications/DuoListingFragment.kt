/*
 * Shows the user's Duo plans in a paged list and sends taps and the empty-state button on to other
 * screens. The view-model's paging flow feeds the adapter. The adapter's load-state updates then
 * decide which of the loading layout, list, empty group and continue button are visible, and they
 * also drive the swipe-refresh spinner and error messages. Swipe-to-refresh asks the view-model to
 * reload. The continue button opens plan creation only once reading contacts is permitted, first
 * explaining why in a dialog and then asking through the permission launcher.
 */
package com.beldavik.android.duo.notifications

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.binding.NoDuoBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showNoInternetDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.details.DuoDetailsActivity
import com.beldavik.android.duo.viewmodels.DuoListingViewModel
import dagger.hilt.android.AndroidEntryPoint
import ixvario.DuoListEventListener
import ixvario.DuoPlanPagingAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException

@AndroidEntryPoint
class DuoListingFragment : Hilt_DuoListingFragment(R.layout.fragment_duo_listing), 
                          DuoListEventListener {

    /**
     * Holds the view binding only while the fragment's view exists, and is cleared in
     * onDestroyView so the fragment does not keep the destroyed view alive.
     */
    private var _binding: NoDuoBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so fragments of the same activity share this instance and its
     * data.
     */
    private val viewModel: DuoListingViewModel by activityViewModels()

    /**
     * Created as a field initializer because result launchers must be registered before the
     * fragment is created, and the answer is handed to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    /**
     * Opens the details screen for the tapped plan, passing the plan's id in the extras.
     */
    override fun onDuoPlanClicked(duoPlan: DuoPlan) {
        val intent = Intent(requireContext(), DuoDetailsActivity::class.java)
        intent.putExtra("planID", duoPlan.id)
        intent.putExtra("planGroupID", duoPlan.id)
        startActivity(intent)
    }

    /**
     * Only a grant leads anywhere: it records the grant and opens creation with the same entry
     * point the continue button uses, while a denial leaves the user on the list.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            eventTracker.trackContactAccessGranted()
            val intent = Intent(requireContext(), DuoCreationActivity::class.java)
            intent.putExtra("entryPoint", "duo_list_screen")
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from fragment_duo_listing through the constructor's
        // layout id.
        _binding = NoDuoBinding.bind(view)
        // Hidden until a load state reports an empty list.
        binding.continueButton.visibility = View.GONE
        binding.tvNoDuo.text = "Your Duo plans will appear here."
        val adapter = DuoPlanPagingAdapter()
        adapter.setClickListener(this)

        binding.recyclerView.adapter = adapter

        // Collection follows the view lifecycle, and collectLatest drops an older PagingData as
        // soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.summaryFlow.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }

        adapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            // The empty state needs both zero items and a finished refresh, so with 0 items and
            // refresh still Loading the empty message does not flash.
            val showNoList = adapter.itemCount == 0 && it.refresh is LoadState.NotLoading

            binding.recyclerView.visibility = if (showNoList) View.GONE else View.VISIBLE
            if (it.refresh is LoadState.Loading) {
                // The full loading layout appears only on a first load; when items are already
                // shown, only the swipe spinner marks a reload.
                binding.loadingLayout.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.noDuoGroup.visibility = View.GONE
                binding.continueButton.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = true
            } else {
                binding.loadingLayout.visibility = View.GONE
                binding.noDuoGroup.visibility = if (showNoList) View.VISIBLE else View.GONE
                binding.continueButton.visibility = if (showNoList) View.VISIBLE else View.GONE
                binding.swipeRefresh.isRefreshing = false
            }

            // Checked in the order prepend, append, refresh, so the first error found is the only
            // one reported for this update.
            val error = when {
                it.prepend is LoadState.Error -> it.prepend as LoadState.Error
                it.append is LoadState.Error -> it.append as LoadState.Error
                it.refresh is LoadState.Error -> it.refresh as LoadState.Error
                else -> null
            }
            error?.error?.let { throwable ->
                if (throwable is IOException)
                    showNoInternetDialog(childFragmentManager)
                else
                    throwable.message?.let { errorMessage -> showErrorDialog(this, errorMessage) }
            }
        }
        binding.swipeRefresh.isSoundEffectsEnabled = true
        binding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1, R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
        binding.continueButton.setOnClickListener {
            onContinueClicked(it)
        }
    }

    private fun onRefresh() {
        viewModel.refreshLiveData()
    }

    /**
     * Checks READ_CONTACTS first, and when it is missing shows an explanation dialog, where only
     * the positive button goes on to the system request.
     */
    private fun onContinueClicked(view: View) {
        val permission = android.Manifest.permission.READ_CONTACTS
        val isPermissionGranted =
            ContextCompat.checkSelfPermission(requireContext(), permission) ==
                    PackageManager.PERMISSION_GRANTED
        if (!isPermissionGranted) {
            AlertDialogBuilder(requireContext())
                .setMessage("We need your permission to sync your contact, so you can find your partner")
                .setPositiveButton(
                    "OK cool"
                ) { dialog, which ->
                    onRationaleAccepted(dialog, which)
                }
                .setNegativeButton(R.string.confirm_negative_text) { dialog, which ->
                    onRationaleDeclined(dialog, which)
                }
                .show()
        } else {
            val intent = Intent(requireContext(), DuoCreationActivity::class.java)
            intent.putExtra("entryPoint", "duo_list_screen")
            startActivity(intent)
        }
    }

    /**
     * Declining just closes the dialog and leaves the user on the list.
     */
    private fun onRationaleDeclined(dialog: DialogInterface, which: Int) = Unit


    private fun onRationaleAccepted(dialog: DialogInterface, which: Int) {
        permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
    }
}
