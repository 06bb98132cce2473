/*
 * Lets the user view and edit their own profile, including username, postal address, privacy
 * visibility, next of kin, BVN entry point and avatar, and sends the device's last known location
 * to a background worker. Account data comes from the activity-scoped AccountViewModel and is
 * written into the view by bindUser. Edits from dialogs and the switch only change the on-screen
 * views and lock the host activity's input; onSaveClicked later reads those views back and sends
 * them in one profile update. Avatar changes run through a chain of result launchers: source
 * choice, optional permission, crop, then scaling and uploading to Firebase Storage, with the
 * stored avatar observer paused until the upload finishes. The photoUri field is shared by the
 * camera and storage permission flows so a URI survives the round trip through each launcher.
 */
package com.beldavik.android.user.profile

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.settings.EditProfileActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.workers.LocationUpdateWorker
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.theartofdev.edmodo.cropper.CropImage
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentPersonalSettingsBinding as AccountSettingsBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.format.loadAvatar
import io.intercom.android.sdk.Intercom
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import timber.log.Timber
import app.util.AppHelper
import app.util.CropImageContract
import androidx.activity.result.contract.ActivityResultContracts.TakePicture as TakePhotoContract
import app.util.createImageTempFile as createImageFile
import app.util.setViewAlpha as fadeIn
import app.util.hideView as fadeOut
import app.util.showErrorSnackbar as indicateError
import app.util.showSuccessSnackbar as indicateSuccess
import app.util.showNoInternetSheet as showPinFragmentInChild

/**
 * Hilt injects workManager; the generated Hilt_ base class receives the layout id, so the view is
 * inflated from it and only bound in onViewCreated.
 */
@AndroidEntryPoint
class PersonalSettingsFragment : Hilt_PersonalSettingsFragment(R.layout.fragment_personal_settings) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var _binding: AccountSettingsBinding? = null
    /**
     * Throws if read while there is no view; callbacks that can arrive after the view is gone,
     * such as upload and save results, use _binding?. instead.
     */
    private val binding get() = _binding!!
    /**
     * Held so onDestroyView can cancel an in-flight avatar upload.
     */
    private var uploadTask: UploadTask? = null

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Scoped to the host activity, so this fragment shares account state with the activity and any
     * sibling fragments using the same ViewModel.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Clearing the flag before the refresh means one setNeedsReload(true) call causes exactly
        // one refresh, on the next resume.
        if (needsReload) {
            needsReload = false
            viewModel.refreshLiveData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = AccountSettingsBinding.bind(view)

        // Every emission with data rebinds the whole screen, so bindUser must tolerate being
        // called many times.
        viewModel.accountLookup
            .observe(viewLifecycleOwner) {
                it.data?.let { user ->
                    bindUser(user as User)
                }
            }

        // Starts the avatar observer; onImageCropped removes it during an upload, and
        // handleUploadTask or onUploadComplete start it again.
        observeAvatar()

        // Location lookup is best effort; any exception is logged so it cannot stop the screen
        // from building.
        try {
            requestLocationUpdate()
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Only on first creation, so a configuration change does not replay the launch action.
        if (savedInstanceState == null) {
            with(requireActivity().intent) {
                // The "action" extra picks a startup behaviour: 0 highlights the username row, 1
                // opens the photo source dialog, 2 scrolls to and highlights the privacy row; any
                // other value, including the -1 default, does nothing.
                when (getIntExtra("action", -1)) {
                    0 -> viewLifecycleOwner.lifecycleScope.launch {
                        // Waits for the first layout pass so the highlighted view has been
                        // measured and positioned.
                        delay(300L)
                        AppHelper.highlightView(binding.editUsernameLayout)
                    }
                    1 -> showPhotoSourceDialog()
                    2 -> viewLifecycleOwner.lifecycleScope.launch {
                        delay(300L)
                        // bottom is only meaningful after layout, which the 300 ms delay above
                        // allows for.
                        binding.scrollView.scrollTo(0, binding.privacySettingsLayout.bottom)
                        AppHelper.highlightView(binding.privacySettingsLayout)
                    }
                }

                // Removing the extra from the activity's intent stops the action from running
                // again when this fragment's view is recreated in the same activity.
                removeExtra("action")
            }
        }
    }

    /**
     * Writes one User into the views and wires the row click listeners; because it runs on each
     * accountLookup emission, listeners are reassigned and another next-of-kin observer is added
     * each time.
     */
    private fun bindUser(user: User) {
        binding.profileImage.setOnClickListener { onChooseAvatarClicked(it) }
        binding.fullName.text = "${user.firstName} ${user.lastName}"

        // Three cases: a non-empty BVN name with a non-empty status shows the name; a null status
        // or an allowed retry offers an update; a non-null status with retry not allowed sends the
        // user to support.
        binding.bvnName.text = when {
            !user.bvnName.isNullOrEmpty() && !user.bvnStatus.isNullOrEmpty() -> user.bvnName
            user.bvnStatus == null || user.isBvnRetryAllowed -> "UPDATE BVN"
            else -> "CONTACT SUPPORT"
        }

        with(binding.bvnNumber) {
            when {
                // Same three cases as the name above, but keyed on the BVN number; for example a
                // null bvnStatus gives the blue "UPDATE BVN" label with an arrow that opens
                // BvnActivity.
                !user.bvn.isNullOrEmpty() && !user.bvnStatus.isNullOrEmpty() -> {
                    text = AppHelper.formatBvn(user.bvn)
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorAccentGreyLight)
                    )
                    // Clears any arrow drawable left by an earlier binding in one of the other two
                    // branches.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
                user.bvnStatus == null || user.isBvnRetryAllowed -> {
                    setText("UPDATE BVN")
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
                    )
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_forward),
                        null
                    )
                    setOnClickListener { openBvnActivity(it) }
                }
                else -> {
                    setText("CONTACT SUPPORT")
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
                    )
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_forward),
                        null
                    )
                    setOnClickListener { openSupportChat(it) }
                }
            }
        }

        // A null username leaves the existing text in place; onSaveClicked later strips the "@"
        // added here.
        user.username?.let {
            binding.accountUsername.text = "@$it"
        }

        // Blank or null addresses leave whatever text the view already had, which onSaveClicked
        // and the address dialog remove by replacing "Click here to change".
        if (!user.postalAddress.isNullOrBlank()) {
            binding.postalAddress.setText(user.postalAddress)
        }

        // The switch is on when the account is visible, the inverse of isPrivate; onSaveClicked
        // inverts it back.
        binding.privateSwitch.isChecked = !user.isPrivate

        binding.editUsernameLayout.setOnClickListener { onUsernameClicked(it) }
        binding.postalAddressLayout.setOnClickListener { onPostalAddressClicked(it) }
        binding.privateSwitch.setOnClickListener { onPrivacyToggleClicked(it) }
        binding.saveProfileButton.setOnClickListener { onSaveClicked(it) }

        // Only the next of kin's first name is shown; null data or a null first name leaves the
        // field unchanged.
        viewModel
            .getNextOfKinData()
            .observe(viewLifecycleOwner) {
                it?.data?.let { nok ->
                    nok.firstName?.let { firstName ->
                        binding.accountNok.setText(firstName)
                    }
                }
            }

        binding.editNokLayout.setOnClickListener { onNextOfKinClicked(it) }
    }

    /**
     * Opens the Intercom messenger; the clicked view is not used.
     */
    private fun openSupportChat(view: View) = Intercom.client().present()

    private fun openBvnActivity(view: View) {
        val intent = Intent(requireContext(), BvnActivity::class.java).apply {
            // Tells BvnActivity it was opened from this profile screen.
            putExtra("entryPoint", "profile")
        }
        startActivity(intent)
    }

    private fun onUsernameClicked(view: View) {
        showUsernameDialog()
    }

    private fun onPostalAddressClicked(v: View) = showPostalAddressDialog()

    /**
     * By the time this runs the click has already flipped the switch, so isChecked is the state
     * the user asked for; the confirming dialog's positive button sets that state again and locks
     * input until the profile is saved.
     */
    private fun onPrivacyToggleClicked(view: View) {
        if (binding.privateSwitch.isChecked) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage("Enabling this means your contacts on Savewell can see your account—for free transfers and other social activities.")
                .setPositiveButton("Go Ahead") { _, _ ->
                    binding.privateSwitch.isChecked = true
                    setLoadingFromFragment(true)
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
        } else {
            // Turning visibility off gets the same dialog, with its positive button recoloured
            // red.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage("Disabling this means your contacts on Savewell cannot see your account—for free transfers and other social activities.")
                .setPositiveButton("Go Ahead") { _, _ ->
                    binding.privateSwitch.isChecked = false
                    setLoadingFromFragment(true)
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.google_red))
        }

        // Runs right after the dialog is shown, undoing the click's toggle so the switch only
        // changes if the user confirms; cancelling leaves it at its old value.
        binding.privateSwitch.isChecked = !binding.privateSwitch.isChecked
    }

    /**
     * Reads the edited values back from the views rather than from the User, so pending dialog
     * edits are what get saved.
     */
    private fun onSaveClicked(view: View) {
        // Removes every "@", not just the display prefix added by bindUser and the username
        // dialog.
        val username = binding.accountUsername.text.toString().replace("@", "")

        // Removes the placeholder text so it is never sent as an address.
        val postalAddress = binding.postalAddress.text.toString().replace("Click here to change", "")

        // The third argument is isPrivate, the inverse of the visibility switch; each click
        // observes a new LiveData whose states go to handleSaveResult.
        viewModel
            .updateUserProfile(username, postalAddress, !binding.privateSwitch.isChecked)
            .observe(viewLifecycleOwner) {
                handleSaveResult(it as Resource<*>?)
            }
    }

    private fun onNextOfKinClicked(v: View) {
        eventTracker.trackProfileEditOptionClicked()
        startActivity(Intent(context, NextOfKinActivity::class.java))
    }

    private fun onChooseAvatarClicked(view: View) {
        eventTracker.trackProfilePictureClicked()
        showPhotoSourceDialog()
    }

    /**
     * Fallback gallery picker for devices without the system photo picker; a cancelled pick
     * returns null and is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { startImageCrop(it) }
    }

    /**
     * Registered as property initialisers because result launchers have to be registered before
     * the fragment is started.
     */
    private val pickMediaLauncher = registerForActivityResult(PickVisualMedia()) {
        it?.let { startImageCrop(it) }
    }

    /**
     * Shared by two flows: the camera output location, needed because TakePicture only reports
     * success, and the image waiting for storage permission before cropping.
     */
    private var photoUri: Uri? = null

    private val takePictureLauncher = registerForActivityResult(TakePhotoContract(), ::onCameraCaptureResult)

    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onCameraPermissionResult
    )

    /**
     * Item 0 is Gallery and item 1 is Camera; every path that yields an image ends in
     * startImageCrop.
     */
    private fun showPhotoSourceDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Select photo from")
            .setItems(arrayOf("Gallery", "Camera")) { _, which ->
                when (which) {
                    0 -> {
                        if (PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
                            pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                        } else {
                            pickImageLauncher.launch("image/*")
                        }
                    }
                    1 -> {
                        // Without camera permission the request is made and this click ends;
                        // onCameraPermissionResult repeats the file and URI steps once permission
                        // is granted.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            //request for permission
                            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            return@setItems
                        }

                        val context = getContext() ?: return@setItems
                        // A missing context or a failed temp file creation quietly abandons the
                        // capture.
                        val file = context.createImageFile() ?: return@setItems

                        // The authority string has to match a FileProvider declared in the app
                        // manifest, or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.beldavik.android.fileprovider",
                            file
                        )
                        // Saved before launching so onCameraCaptureResult knows where the photo
                        // was written.
                        photoUri = uri
                        takePictureLauncher.launch(uri)
                    }
                }
            }
            .show()
    }

    private fun onCameraCaptureResult(result: Boolean?) {
        // A null or false result, such as a cancelled capture, leaves photoUri unused.
        if (result == true) {
            photoUri?.let { startImageCrop(it) }
        }
    }

    /**
     * Same file and URI steps as the camera branch of showPhotoSourceDialog; a denied permission
     * does nothing.
     */
    private fun onCameraPermissionResult(granted: Boolean?) {
        if (granted == true) {
            getContext()?.let { context ->
                val file = context.createImageFile() ?: return@let

                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.beldavik.android.fileprovider",
                    file
                )
                photoUri = uri
                takePictureLauncher.launch(uri)
            }
        }
    }

    /**
     * A null URI, for example a cancelled crop, leaves the current avatar and its observer
     * untouched.
     */
    private fun onImageCropped(uri: Uri?) {
        uri?.let {
            //We remove observers from avatar and then enable observation after upload
            viewModel.getAvailableBalance().removeObservers(viewLifecycleOwner)

            _binding?.progressBar?.visibility = View.VISIBLE
            // Shows the cropped image at once as a local preview while the upload runs.
            _binding?.profileImage?.setImageURI(it)
            uploadAvatar(it)
        }
    }

    /**
     * Images that need read storage permission wait for onStoragePermissionResult, with the URI
     * parked in photoUri; all others go straight to the cropper.
     */
    private fun startImageCrop(imageUri: Uri) {
        if (CropImage.isReadExternalStoragePermissionsRequired(requireContext(), imageUri)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                photoUri = imageUri
                requestStoragePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else {
            //no permissions required
            cropImageLauncher.launch(imageUri)
        }
    }

    /**
     * Declared after its first use in the class but still initialised at construction, before any
     * click can call it.
     */
    private val requestStoragePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onStoragePermissionResult)

    private fun onStoragePermissionResult(result: Boolean?) {
        if (result == true) {
            // Resumes the crop with the URI parked by startImageCrop; a denial shows a toast and
            // drops the image.
            photoUri?.let { cropImageLauncher.launch(it) }
        } else {
            Toast.makeText(requireContext(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Cropped results go to onImageCropped; the contract is created with true, whose meaning lives
     * in CropImageContract.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract(true)) {
        onImageCropped(it)
    }

    /**
     * Loads each non-null emission of getAvailableBalance into the profile image; calling it again
     * adds another observer on the same owner.
     */
    private fun observeAvatar() {
        try {
            viewModel
                .getAvailableBalance()
                .observe(viewLifecycleOwner) {
                    it?.data?.let { avatar ->
                        val ivAvatar: CircleImageView = binding.profileImage
                        ivAvatar.loadAvatar(avatar)
                    }
                }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Edits only the on-screen address; saving to the server waits for onSaveClicked.
     */
    private fun showPostalAddressDialog() {
        eventTracker.trackProfileEditOptionClicked()
        activity?.let { context ->
            val postalAddressValue = binding.postalAddress.text.toString()
                .replace("Click here to change", "")
            val dialog = MaterialDialog(context).show {
                title(text = "Postal address")
                // With waitForPositiveButton false the callback runs on every text change, so "12
                // Main" (7 characters) shows the error and disables Ok until at least 10
                // characters are typed.
                input(
                    prefill = postalAddressValue,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    maxLength = 2500,
                    waitForPositiveButton = false
                ) { dialog, input ->
                    val isValid = input.length >= 10
                    dialog.getInputLayout().error = if (isValid) null else {
                        "Minimum of 10 characters"
                    }
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, isValid)
                }
                // Keeps the error slot reserved and drops the error icon so the layout does not
                // jump while typing.
                with(getInputLayout()) {
                    hint = "Postal address"
                    errorIconDrawable = null
                    isErrorEnabled = true
                    typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                }
                positiveButton(text = "Ok") { dialog ->
                    val newAddress = dialog.getInputField().text.toString()
                    // Locks the host activity's input only when the address actually changed,
                    // marking an unsaved edit.
                    if (binding.postalAddress.text != newAddress) {
                        setLoadingFromFragment(true)
                    }
                    binding.postalAddress.setText(newAddress)
                }
                negativeButton(text = "Cancel")
                getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(context, R.color.colorAccentGrey))
            }

            // Adjusts the input field after the dialog is built, forcing single-line text, the app
            // font, a transparent background and no start padding; the extra LengthFilter repeats
            // the 2500-character cap alongside any existing filters.
            with(dialog.getInputField()) {
                inputType = InputType.TYPE_CLASS_TEXT
                setSingleLine(true)
                typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                filters = filters.toMutableList().apply { add(InputFilter.LengthFilter(2500)) }.toTypedArray()
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                setPadding(0, paddingTop, paddingRight, paddingBottom)
            }
        }
    }

    /**
     * Same flow as the address dialog, with a 3 to 25 character limit and an "@" shown as a
     * non-editable prefix.
     */
    private fun showUsernameDialog() {
        eventTracker.trackProfileEditOptionClicked()
        activity?.let { context ->
            val usernameValue = binding.accountUsername.text.toString()
                .replace("@", "")
            val dialog = MaterialDialog(context).show {
                title(text = "Username")
                input(
                    prefill = usernameValue,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    maxLength = 25,
                    waitForPositiveButton = false
                ) { dialog, text ->
                    val isValid = text.length >= 3
                    dialog.getInputLayout().error = if (isValid) null else {
                        "Minimum of 3 characters"
                    }
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, isValid)
                }
                with(getInputLayout()) {
                    hint = "Username"
                    errorIconDrawable = null
                    isErrorEnabled = true
                    typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                    prefixText = "@"
                    // Removes the prefix's start padding so the "@" lines up with the text field's
                    // start edge.
                    prefixTextView.setPadding(
                        0,
                        prefixTextView.paddingTop,
                        prefixTextView.paddingRight,
                        prefixTextView.paddingBottom
                    )
                    setPrefixTextAppearance(R.style.CWTextAppearance)
                }
                positiveButton(text = "Ok") { dialog ->
                    val newName = dialog.getInputField().text.toString()
                    // Compared with the "@" form because that is how bindUser and this dialog
                    // store the name in the view.
                    if (binding.accountUsername.text != "@$newName") {
                        setLoadingFromFragment(true)
                    }
                    binding.accountUsername.setText("@$newName")

                    eventTracker.trackUsernameUpdated()
                }
                negativeButton(text = "Cancel")
                getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(context, R.color.colorAccentGrey))
            }

            with(dialog.getInputField()) {
                inputType = InputType.TYPE_CLASS_TEXT
                setSingleLine(true)
                typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                filters = filters.toMutableList().apply { add(InputFilter.LengthFilter(25)) }.toTypedArray()
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                setPadding(0, paddingTop, paddingRight, paddingBottom)
            }
        }
    }

    /**
     * Has no effect unless the host is an EditProfileActivity; the handleSaveResult success branch
     * is where it is set back to false.
     */
    private fun setLoadingFromFragment(loading: Boolean) {
        (activity as? EditProfileActivity)?.inputLocked = loading
    }

    /**
     * The null-safe binding calls let a late save result arrive after the view is gone without
     * crashing.
     */
    private fun setSaveButtonLoading(loading: Boolean) {
        if (loading) {
            _binding?.saveProfileButton?.fadeOut()
            _binding?.saveProfileButton?.showProgress {
                buttonText = "SAVING..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
        } else {
            _binding?.saveProfileButton?.fadeIn()
            _binding?.saveProfileButton?.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * Maps each save state onto the button; only a successful result unlocks the host activity's
     * input, so after an error or dialog state the unsaved edits stay marked.
     */
    private fun handleSaveResult(response: Resource<*>?) {
        response.also { resource ->
            if (resource is LoadingState) {
                setSaveButtonLoading(true)
            } else if (resource is DataResource<*>) {
                eventTracker.trackProfileUpdated()
                setSaveButtonLoading(false)
                setLoadingFromFragment(false)
                (resource.message)?.let { msg ->
                    activity?.indicateSuccess(msg)
                }
            } else if (resource is ErrorState) {
                setSaveButtonLoading(false)
                activity?.indicateError(resource.message)
            } else if (resource is DialogState) {
                setSaveButtonLoading(false)

                // A DialogState result shows the sheet in this fragment's child fragment manager
                // instead of a message.
                childFragmentManager.showPinFragmentInChild()
            }
        }
    }

    /**
     * Scales the cropped image to 512 pixels wide keeping the aspect ratio, encodes it as JPEG at
     * quality 50, and uploads it under the avatars folder with the user id and current Unix
     * seconds in the name.
     */
    private fun uploadAvatar(fileUri: Uri) {
        val REQUIRED_SIZE = 512
        val TIMESTAMP = System.currentTimeMillis() / 1000

        try {
            // Decodes from the URI's path, so the crop result must be a readable local file; any
            // exception while decoding, scaling or starting the upload ends in the catch below.
            val fullImageBitmap = BitmapFactory.decodeFile(fileUri.path)
            val bitw = fullImageBitmap.width
            val bith = fullImageBitmap.height
            // Height keeps the aspect ratio: a 1000x750 image becomes 512x384, and a 256x256 image
            // is enlarged to 512x512.
            var compressedImage: Bitmap? = Bitmap.createScaledBitmap(
                fullImageBitmap,
                REQUIRED_SIZE,
                (bith * (REQUIRED_SIZE.toDouble() / bitw)).toInt(),
                true
            )

            if (compressedImage != null) {
                val fullBAOS = ByteArrayOutputStream()
                compressedImage.compress(Bitmap.CompressFormat.JPEG, 50, fullBAOS)

                val toUploadData = fullBAOS.toByteArray()
                val spaceRef = FirebaseStorage.getInstance().getReference("avatars/${customDataSource.userId}_${TIMESTAMP}.jpg")
                val localAvatarUri = fileUri.toString()

                val metadata = StorageMetadata.Builder().build()

                // Stored in the field so onDestroyView can cancel it.
                uploadTask = spaceRef.putBytes(toUploadData, metadata)

                val finalLocalAvatarUri: String = localAvatarUri
                val firebaseReference: String = spaceRef.toString()

                // handleUploadTask runs whether or not the upload succeeded, and onUploadComplete
                // receives the download-URL task it returns.
                uploadTask?.continueWithTask { task -> handleUploadTask(spaceRef, task) }
                    ?.addOnCompleteListener { task -> onUploadComplete(firebaseReference, finalLocalAvatarUri, task) }
            }
        } catch (ex: Exception) {
            activity?.indicateError("Unable to upload the selected Image, kindly choose another one.")
            Timber.e(ex)
        }
    }

    /**
     * Reports a failed upload and restarts the avatar observer paused by onImageCropped, so the
     * preview goes back to the stored avatar; it still returns the reference's download URL task.
     */
    private fun handleUploadTask(
        spaceRef: StorageReference,
        task: Task<UploadTask.TaskSnapshot>
    ): Task<Uri> {
        if (!task.isSuccessful) {
            _binding?.progressBar?.visibility = View.GONE
            activity?.indicateError("Upload failed")

            if (_binding?.profileImage != null) observeAvatar()
        }

        return spaceRef.downloadUrl
    }

    /**
     * Only a successful download-URL lookup continues; the storage path, the public URL and the
     * local URI are passed to the ViewModel to record the new picture.
     */
    private fun onUploadComplete(
        firebaseReference: String,
        localAvatarUri: String,
        task: Task<Uri>
    ) {
        if (task.isSuccessful) {
            eventTracker.trackPictureUpdated()

            val downloadUri = task.result.toString()
            // Registering an observer needs viewLifecycleOwner, which throws when there is no
            // view, so the result is dropped once the view has been destroyed.
            view?.let {
                viewModel
                    .uploadProfilePicture(firebaseReference, downloadUri, localAvatarUri)
                    .observe(viewLifecycleOwner) { response ->
                        (response as Resource<*>?).also { resource ->
                            if (resource is LoadingState) {
                                _binding?.progressBar?.visibility = View.VISIBLE
                            } else if (resource is DataResource<*>) {
                                _binding?.progressBar?.visibility = View.GONE
                                eventTracker.trackProfileUpdated()

                                (resource.message)?.let { msg ->
                                    activity?.indicateSuccess(msg)
                                }

                                // Restarts the avatar observer paused by onImageCropped now that
                                // the new picture has been recorded.
                                observeAvatar()
                            } else if (resource is ErrorState) {
                                _binding?.progressBar?.visibility = View.GONE
                                activity?.indicateError(resource.message)
                            } else if (resource is DialogState) {
                                _binding?.progressBar?.visibility = View.GONE

                                childFragmentManager.showPinFragmentInChild()
                            } else {
                                // Any other state, including null, just hides the progress bar.
                                _binding?.progressBar?.visibility = View.GONE
                            }
                        }
                    }
            }
        }
    }

    /**
     * Cancels the upload before dropping the binding, so a completed or cancelled upload no longer
     * has a view to update.
     */
    override fun onDestroyView() {
        uploadTask?.cancel()
        uploadTask = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Does nothing unless fine or coarse location permission is already granted, and never asks
     * for it.
     */
    private fun requestLocationUpdate() {
        activity?.let { context ->
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // User's location can be retrieved; no need
                // to show a rationale to the user.
                LocationServices.getFusedLocationProviderClient(context).run {
                    lastLocation
                        .addOnSuccessListener {
                            // The last known location can be null, for example when the device has
                            // no cached fix; then no work is queued.
                            if (it != null) {
                                // Coordinates are passed to the worker as strings under the
                                // "longitude" and "latitude" keys.
                                val locationRequest = OneTimeWorkRequestBuilder<LocationUpdateWorker>()
                                    .setInputData(
                                        workDataOf(
                                            "longitude" to it.longitude.toString(),
                                            "latitude" to it.latitude.toString()
                                        )
                                    )
                                    .build()

                                workManager.enqueue(locationRequest)
                            }
                        }
                }
            }
        }
    }

    /**
     * needsReload is a static flag shared by every instance and read in onResume.
     */
    companion object {

        // Set from elsewhere to refresh the user once this screen resumes
        private var needsReload = false

        fun setNeedsReload(needsReload: Boolean) {
            this.needsReload = needsReload
        }
    }
}
