/*
 * Shows one device's details from the view model's LiveData and lets the user make it the primary
 * device or remove it after answering security questions. A button click stores the chosen action
 * string in the view model and opens the security questions dialog with this fragment as listener.
 * When answers come back, the stored action picks a confirmation dialog, and confirming starts a
 * view model call whose Resource states drive the dialog's button, errors and final navigation.
 * Removing the current device clears session data and restarts at login; other outcomes flag the
 * device list for refresh and pop back.
 */
package com.beldavik.android.user.settings.devices

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.binding.DeviceDetailsBinding
import app.format.loadDrawable
import app.util.AppHelper
import app.util.showNoInternetSheet as dismissAllDialogs
import app.util.showErrorSnackbar as showErrorMessage
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginActivity
import com.beldavik.android.data.AppDatabase
import com.beldavik.android.user.settings.devices.viewmodels.DeviceDetailViewModel
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import io.intercom.android.sdk.Intercom
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.work.WorkManager
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class DeviceDetailFragment : Hilt_DeviceDetailFragment(R.layout.fragment_device_detail),
    AnswerSecurityQuestionsDialogFragment.AnswerListener {

    /**
     * Used only to register a push token after the current device is made primary.
     */
    @Inject
    lateinit var workManager: WorkManager

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var binding: DeviceDetailsBinding? = null
    /**
     * Its tables are cleared when the current device is removed.
     */
    @Inject
    lateinit var appDatabase: AppDatabase

    /**
     * Scoped to this fragment, so the stored device action survives recreation while the dialog is
     * open.
     */
    private val viewModel: DeviceDetailViewModel by viewModels()

    private fun requireBinding(): DeviceDetailsBinding {
        // Throws NullPointerException outside the view's lifetime; observers use
        // viewLifecycleOwner, so they stay inside it.
        return binding!!
    }

    private fun requireViewModel(): DeviceDetailViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DeviceDetailsBinding.bind(view)

        // Reattach to a security question dialog that survived recreation
        if (savedInstanceState != null) {
            // findFragment returns null when no dialog is showing, and then nothing is attached.
            setAnswerListener()
        }

        observeDevices()
    }

    private fun observeDevices() {
        // Bound to the view lifecycle so updates stop at onDestroyView; a null device leaves the
        // views unchanged.
        requireViewModel().getDevices().observe(viewLifecycleOwner) { device ->

            device?.let {
                // Lowercasing with Locale.ROOT makes "Android" or "IOS" match; any other type,
                // including empty, gets the web icon.
                requireBinding().ibDevice.loadDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        when (device.deviceType.lowercase(Locale.ROOT)) {
                            "android", "ios" -> R.drawable.ic_device_big
                            else -> R.drawable.ic_web_big
                        }
                    )
                )

                requireBinding().tvDeviceName.text = device.deviceName
                // Inactive devices show "Last used " followed by the medium date and a time in
                // "h:mm aa" form, for example "2:05 PM".
                requireBinding().tvLastUsed.text = if (device.isActive) "Currently Active" else
                    "Last used ${AppHelper.formatMediumDate(device.modified)} ${AppHelper.parseDateTime(device.modified)?.let {
                    SimpleDateFormat("h:mm aa").format(it)
                }}"

                // The comma appears only when both parts are non-empty: "Lagos" and "Nigeria" give
                // "Lagos, Nigeria", a city alone gives "Lagos", and both null give an empty
                // string.
                requireBinding().tvLocation.text = "${device.location?.city ?: ""}${if (!device.location?.city.isNullOrEmpty()) if (!device.location?.countryName.isNullOrEmpty()) ", " else "" else ""}${device.location?.countryName ?: ""}"

                // Shown only for android or ios devices that cannot already approve logins.
                requireBinding().cvMakePrimaryDevice.visibility =
                    if (device.canApproveLogin || device.deviceType.lowercase(Locale.ROOT) != "android" && device.deviceType.lowercase(
                            Locale.ROOT
                        ) != "ios"
                    ) View.GONE else View.VISIBLE
                // The device that can approve logins cannot be removed here.
                requireBinding().cvRemoveDevice.visibility = if (device.canApproveLogin) View.GONE else View.VISIBLE


                // Listeners are set again on each emission, replacing the previous ones.
                requireBinding().cvMakePrimaryDevice.setOnClickListener {
                    onMakePrimaryClicked(it)
                }
                requireBinding().cvRemoveDevice.setOnClickListener {
                    onRemoveClicked(it)
                }
            }
        }
    }

    private fun setAnswerListener() {
        AnswerSecurityQuestionsDialogFragment
            .findFragment(childFragmentManager)
            ?.listener = this
    }


    private fun onMakePrimaryClicked(view: View?) {
        // onAnswersSubmitted compares against the same localized string, so both sides must use
        // the same resource.
        requireViewModel().setDeviceAction(getString(R.string.make_primary_device))
        AnswerSecurityQuestionsDialogFragment.show(
            childFragmentManager,
            "Verify",
            this
        )
    }

    private fun onRemoveClicked(view: View?) {
        requireViewModel().setDeviceAction(getString(R.string.remove_device))
        AnswerSecurityQuestionsDialogFragment.show(
            childFragmentManager,
            "Verify",
            this
        )
    }

    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        // With no matching stored action it returns without showing any dialog.
        when (requireViewModel().getDeviceAction()) {
            getString(R.string.make_primary_device) -> {
                // "NO, CANCEL" is the positive button and leads nowhere; "YES" on the negative
                // button proceeds. The device name is read from the LiveData's current value.
                MaterialAlertDialogBuilder(requireContext()).setTitle("Are you sure about this?")
                    .setMessage("You are about to replace your primary device. If you go ahead, you'll only be able to authorise logins from your ${requireViewModel().getDevices().value?.deviceName}")
                    .setPositiveButton("NO, CANCEL") { _, _ -> onCancelClicked() }
                    .setNegativeButton("YES") { _, _ -> onMakePrimaryConfirmed(answer1, answer2) }
                    .show()
            }

            getString(R.string.remove_device) -> {
                MaterialAlertDialogBuilder(requireContext()).setTitle("Are you sure about this?")
                    .setMessage("You will no longer be able to login from your ${requireViewModel().getDevices().value?.deviceName} until log in is approved.")
                    .setPositiveButton("NO, CANCEL") { _, _ -> onRemoveCancelClicked() }
                    .setNegativeButton("YES") { _, _ -> onRemoveConfirmed(answer1, answer2) }
                    .show()
            }

            else -> {
                return
            }
        }
    }

    /**
     * Does nothing; the alert dialog dismisses itself when the button is clicked.
     */
    private fun onCancelClicked() {
    }

    /*Make primary*/
    private fun onMakePrimaryConfirmed(answer1: String, answer2: String) {
        // Each confirmation gets new LiveData from the view model, observed by the shared observer
        // until the view is destroyed.
        requireViewModel()
            .revokeDevice(answer1, answer2)
            .observe(viewLifecycleOwner, makePrimaryObserver)
    }

    /**
     * Kept as a field so every request reuses one observer instance.
     */
    private val makePrimaryObserver: Observer<Resource<*>> = Observer { res ->
        when (res) {
            is LoadingState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.setButtonLoading(true, "Setting primary device...")
            }

            is DataResource -> {
                Toast.makeText(requireContext(), res.message, Toast.LENGTH_LONG).show()

                // A missing "currentDevice" argument counts as false.
                val isCurrent = requireArguments().getBoolean("currentDevice", false)

                if(isCurrent) {
                    // Makes this device register its push token, since the primary device now
                    // changed.
                    DeviceListFragment.registerPushToken(workManager)
                }
                // Flags the device list to reload once it is shown again.
                DeviceListFragment.updatePendingRefresh(true)
                findNavController().popBackStack()
            }

            is ErrorState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.apply {
                    // Resetting the text to "Verify" lets the user retry with the same dialog.
                    setButtonLoading(false, "Verify")
                    showErrorMessage(res.message)
                }
            }

            is DialogState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                    ?.apply {
                        setButtonLoading(false, "Verify")
                        // Inside apply, childFragmentManager resolves to the dialog's own manager,
                        // not this fragment's.
                        dismissAllDialogs(childFragmentManager)

                    }
            }

            else -> Unit
        }
    }

    /*Remove device*/
    private fun onRemoveConfirmed(answer1: String, answer2: String) {
        // Calls authorizeDevice and reports through removeDeviceObserver.
        requireViewModel()
            .authorizeDevice(answer1, answer2)
            .observe(viewLifecycleOwner, removeDeviceObserver)
    }

    private val removeDeviceObserver: Observer<Resource<*>> = Observer { res ->
        when (res) {
            is LoadingState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.setButtonLoading(true, "Removing device...")
            }

            is DataResource -> {
                Toast.makeText(requireContext(), res.message, Toast.LENGTH_LONG).show()

                // The same argument decides between signing out and returning to the list.
                val isCurrent = requireArguments().getBoolean("currentDevice", false)

                if(isCurrent) {
                    // Table clearing runs on the IO dispatcher in the background, so navigation
                    // does not wait for it; exceptions are caught and handed to Timber.e instead of
                    // escaping the coroutine.
                    clearSessionData()
                    // Runs right after clearSessionData starts, without waiting for the database
                    // work.
                    navigateToLogin()
                } else {
                    // Only a non-current device reaches this branch, so the user stays signed in.
                    DeviceListFragment.updatePendingRefresh(true)
                    findNavController().popBackStack()
                }

            }

            is ErrorState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.apply {
                    setButtonLoading(false, "Verify")
                    showErrorMessage(res.message)
                }
            }

            is DialogState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                    ?.apply {
                        setButtonLoading(false, "Verify")
                        dismissAllDialogs(childFragmentManager)
                    }
            }

            else -> Unit
        }
    }

    /**
     * Does nothing; the alert dialog closes on its own.
     */
    private fun onRemoveCancelClicked() {

    }

    /**
     * Runs the data source logout, then starts clearing tables, then logs out of Intercom, all
     * without waiting on the database work.
     */
    private fun clearSessionData() {
        customDataSource.logout()
        // This scope is not tied to the fragment or activity, so clearing continues after the
        // activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                appDatabase.clearAllTables()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        Intercom.client().logout()
    }

    private fun navigateToLogin() {
        // Navigate to Login activity and clear back stack

        val intent = Intent(requireContext(), LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts LoginActivity as the root of a new task and removes the
        // existing activities, so Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // Finish the activity hosting this fragment
        activity?.finish()
    }


}
