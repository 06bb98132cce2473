/*
 * Shows the user's devices in two lists: those that can approve logins and all others. Both lists
 * are fed from one LiveData of the view model, and pull-to-refresh asks the view model to reload.
 * Tapping a device opens its detail screen with the device id and a flag telling whether it is
 * this device. The companion's pendingRefresh flag is shared by every instance in the process:
 * other code sets it through updatePendingRefresh, and the next onResume reloads once.
 * registerPushToken fetches the Firebase messaging token and hands it to a one-time background
 * worker.
 */
package com.beldavik.android.user.settings.devices

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.binding.DeviceListBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.Device
import com.beldavik.android.user.settings.devices.viewmodels.DeviceListingViewModel
import com.beldavik.android.workers.FcmTokenRegistrationWorker
import com.google.firebase.messaging.FirebaseMessaging
import adapters.DeviceAdapter
import adapters.DeviceClickListener
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.navigateSafely as navigate
import app.util.showNoInternetSheet as showDialog
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog

class DeviceListFragment :
    Hilt_DeviceListFragment(R.layout.fragment_device_list),
    DeviceClickListener {
        private val viewModel: DeviceListingViewModel by viewModels()

    private var binding: DeviceListBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, because binding is null outside
     * that span.
     */
    private val requireBinding get() = binding!!

    private lateinit var primaryAdapter: DeviceAdapter
    private lateinit var secondaryAdapter: DeviceAdapter

    override fun onDeviceClicked(id: String, deviceId: String) {
        // The "currentDevice" flag is true only when this id equals the tapped deviceId; if no
        // "AppSetId" string is stored, the build fingerprint is compared instead.
        val cirrentDeviceId = customDataSource.getString("AppSetId") ?: Build.FINGERPRINT.toString()

        Logger.log("Current DeviceID is $cirrentDeviceId")
        Logger.log("This DeviceID is $deviceId")

        navigate(
            findNavController(),
            R.id.action_deviceListFragment_to_deviceDetailFragment,
            bundleOf("id" to id,
                "currentDevice" to (cirrentDeviceId == deviceId))
        )
    }

    override fun onDestroyView() {
        // Cleared because the view can be destroyed while the fragment lives on, and holding it
        // would keep the old view in memory.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if(pendingRefresh) {
            // Reset before refreshing, so one request triggers exactly one reload.
            pendingRefresh = false
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DeviceListBinding.bind(view)

        primaryAdapter = DeviceAdapter(this)
        secondaryAdapter = DeviceAdapter(this)
        requireBinding.primaryDevices.adapter = primaryAdapter
        requireBinding.secondaryDevices.adapter = secondaryAdapter

        requireBinding.refreshLayout.apply {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )
            setOnRefreshListener { viewModel.refresh() }
        }

        viewModel.getDevices().observe(viewLifecycleOwner) { result ->
            if(result is LoadingState || result is DataResource) {
                // Placeholders show only while there is no data, so a loading state that already
                // carries three cached devices hides them but keeps the spinner.
                requireBinding.loadingLayoutPrimary.visibility =
                    if(!result.data.orEmpty().isEmpty()) View.GONE else View.VISIBLE
                requireBinding.loadingLayoutSecondary.visibility =
                    if(!result.data.orEmpty().isEmpty()) View.GONE else View.VISIBLE
                requireBinding.refreshLayout.isRefreshing = result is LoadingState

                // Processing data
                result.data?.let { devices ->
                    val primary = devices.filter { device -> device.canApproveLogin }

                    // Updating primary list
                    primaryAdapter.submitList(primary)
                    // The primary list stays visible even when empty, while the secondary header
                    // and list hide when nothing is in them.
                    requireBinding.primaryDevices.visibility = View.VISIBLE

                    val secondary = devices.filter { device -> !device.canApproveLogin }
                    secondaryAdapter.submitList(secondary)
                    requireBinding.secondaryHeader.visibility =
                        if(secondary.isEmpty()) View.GONE else View.VISIBLE
                    requireBinding.secondaryDevices.visibility =
                        if(secondary.isNotEmpty()) View.VISIBLE else View.GONE
                }
            } else if (result is DialogState || result is ErrorState) {
                // A dialog state shows the no-internet sheet, while an error state shows its
                // message; both then stop the spinner and hide the placeholders.
                if (result is DialogState) {
                    childFragmentManager.showDialog()
                } else {
                    showErrorDialog(this, result.message)
                }
                requireBinding.loadingLayoutPrimary.visibility = View.GONE
                requireBinding.loadingLayoutSecondary.visibility = View.GONE
                requireBinding.refreshLayout.isRefreshing = false
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is static and is lost when the process dies.
         */
        private var pendingRefresh = false

        fun updatePendingRefresh(refresh: Boolean) { pendingRefresh = refresh }

        fun registerPushToken(workManager: WorkManager) {
            // The worker is enqueued only when the token lookup succeeds; a failed lookup enqueues
            // nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                val request = OneTimeWorkRequestBuilder<FcmTokenRegistrationWorker>()
                    .setInputData(workDataOf("firebase_token" to token))
                    .build()

                workManager.enqueue(request)
            }
        }
    }
}
