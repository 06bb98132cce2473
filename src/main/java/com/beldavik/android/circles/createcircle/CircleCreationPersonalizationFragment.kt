/*
 * Collects the personalization step of circle creation: a description and, for some circle types,
 * three images and a set of tags. Everything is written into the activity-scoped
 * CircleCreationViewModel so later screens can read it. onViewCreated binds the layout and hands
 * viewModel.circleType to setupStep, which decides which sections appear and which checks the
 * continue button runs. Image picking is a chain of result launchers: source dialog, optional
 * camera permission, camera or gallery, handleImageUri, optional storage permission, crop, then
 * handleCropResult. cropImageUri carries the URI across the asynchronous permission and camera
 * steps, so it must be set before those launchers fire.
 */
package com.beldavik.android.circles.createcircle

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beldavik.android.BuildConfig
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.theartofdev.edmodo.cropper.CropImage
import app.util.CircleType
import app.util.CropImageContract
import com.bumptech.glide.Glide as GlideApp
import app.util.createImageTempFile as createImageFile
import app.util.setViewAlpha as enableView
import app.util.hideView as removeView
import app.util.navigateSafely as safeNavigate
import app.util.sanitize
import app.util.showErrorSnackbar as showError
import app.util.showSoftKeyboard
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCircleCreationPersonalizationBinding
import logging.Logger as ErrorLogger

/**
 * Hilt entry point for the step that follows the basic circle details. Its data lives in the
 * shared view model rather than in the fragment, so it survives view recreation and navigation to
 * the review screen.
 */
@AndroidEntryPoint
class CircleCreationPersonalizationFragment :
    Fragment(R.layout.fragment_circle_creation_personalization) {

    /**
     * Backing field for the view binding. It is non-null only between onViewCreated and
     * onDestroyView, and the binding getter throws a NullPointerException if read outside that
     * window.
     */
    private var _binding: FragmentCircleCreationPersonalizationBinding? = null
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so the same instance is shared with the other fragments of the creation
     * flow in this activity.
     */
    private val viewModel: CircleCreationViewModel by activityViewModels()

    /**
     * For description-only circle types, one of these four entries is picked at random as
     * viewModel.circleImage when continue is pressed.
     */
    private val circleImageUrls = listOf(
        "gs://storage.example/circles/cl-blue.png",
        "gs://storage.example/circles/cl-gold.png",
        "gs://storage.example/circles/cl-green.png",
        "gs://storage.example/circles/cl-yellow.png"
    )

    /**
     * Runs when camera permission was requested from the source dialog. On grant it creates a temp
     * file and wraps it in a FileProvider URI with the authority APPLICATION_ID + ".fileprovider".
     * It stores that URI in cropImageUri and then opens the camera. On denial nothing happens.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->

            if (isGranted) {
                // Skipped if the fragment is detached. A null result from createImageFile also
                // stops the flow silently.
                context?.run {
                    createImageFile()?.let { file ->
                        cropImageUri = FileProvider.getUriForFile(
                            requireContext(),
                            BuildConfig.APPLICATION_ID + ".fileprovider",
                            file
                        )
                        // cameraLauncher is declared further down, but this lambda only runs after
                        // construction, by which point every launcher property is initialized.
                        cameraLauncher.launch(cropImageUri)
                    }
                }
            }
        }

    /**
     * The user's cancel yields a null URI, which is ignored. A picked image goes straight into the
     * crop pipeline.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.also { handleImageUri(it) }
        }

    /**
     * The item index selects the source: 0 is the gallery, 1 is the camera.
     */
    private fun showImageSourceDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Select photo from")
            .setItems(arrayOf("Gallery", "Camera")) { _, which ->
                when (which) {
                    0 -> galleryLauncher.launch("image/*")
                    1 -> {
                        // Without camera permission the flow hands off to cameraPermissionLauncher
                        // and returns. Its callback then repeats the file creation and camera
                        // launch below.
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            return@setItems
                        }

                        context?.createImageFile()?.let { file ->
                            val uri = FileProvider.getUriForFile(
                                requireContext(),
                                BuildConfig.APPLICATION_ID + ".fileprovider",
                                file
                            )
                            // Stored before launching because the TakePicture callback only
                            // reports a boolean, not the URI it wrote to.
                            cropImageUri = uri
                            cameraLauncher.launch(uri)
                        }
                    }
                }
            }
            .show()
    }

    /**
     * Holds the URI between asynchronous steps. It is set by both camera paths and by
     * handleImageUri before a storage permission request, and read by the camera and storage
     * permission callbacks.
     */
    private var cropImageUri: Uri? = null

    /**
     * it is true only when the camera saved a picture into the URI passed at launch, so the stored
     * cropImageUri is then sent on for cropping.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            cropImageUri?.also { uri ->
                handleImageUri(uri)
            }
        }
    }

    /**
     * On grant it crops the URI stashed in cropImageUri by handleImageUri. On denial a long toast
     * is shown and the image is dropped.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted == true) {
                cropImageUri?.let { uri ->
                    cropImageLauncher.launch(uri)
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "Cancelling, required permissions are not granted",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

    /**
     * Receives the cropped image as a nullable Uri and forwards it to handleCropResult.
     */
    private val cropImageLauncher = registerForActivityResult(
        CropImageContract(false)
    ) { handleCropResult(it) }

    /**
     * IMAGE CROPPING INTENT HANDLER
     */
    private fun handleImageUri(imageUri: Uri) {
        // check if app need external read/write permission to read image for cropping
        val croppingImages = CropImage.isReadExternalStoragePermissionsRequired(requireContext(), imageUri)
        // When external storage permission is needed, the URI is stashed and the crop starts later
        // from storagePermissionLauncher's callback instead of here.
        if (croppingImages) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cropImageUri = imageUri
                storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        } else {
            // no permissions required or already granted, can start crop image activity
            cropImageLauncher.launch(imageUri)
        }
    }

    /**
     * CROP IMAGE INTENT, RESULT HANDLER
     */
    private fun handleCropResult(uri: Uri?) {
        // A null URI means the crop produced nothing, so nothing changes.
        uri?.let {
            // A CustomTarget is used because the loaded drawable becomes the background of a
            // LinearLayout rather than the content of an ImageView.
            GlideApp.with(this).asDrawable().load(uri).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The slot is chosen by imageSelectionPosition, set when a container was
                    // tapped. For example, tapping image2Container stores 2, so the crop lands in
                    // image2Background and viewModel.image2. Values other than 1 to 3 update
                    // nothing.
                    when (viewModel.imageSelectionPosition) {
                        1 -> {
                            // Hides the placeholder icon so the new background is visible.
                            binding.image1View.removeView()
                            binding.image1Background.background = resource
                            viewModel.image1 = uri.toString()
                        }
                        2 -> {
                            binding.image2View.removeView()
                            binding.image2Background.background = resource
                            viewModel.image2 = uri.toString()
                        }
                        3 -> {
                            binding.image3View.removeView()
                            binding.image3Background.background = resource
                            viewModel.image3 = uri.toString()
                        }
                    }

                    // Continue is enabled only when all three image URIs are non-null. With image1
                    // and image3 set but image2 still null, the button is left as it was.
                    if (listOf(viewModel.image1, viewModel.image2, viewModel.image3).contains(null)
                        .not()
                    ) {
                        binding.continueButton.enableView()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCircleCreationPersonalizationBinding.bind(view)

        // The keyboard is opened immediately, since the description field is used by every circle
        // type.
        binding.circleDescription.showSoftKeyboard()

        // The circle type chosen earlier in the flow decides which sections and validations this
        // step has.
        setupStep(viewModel.circleType)
    }

    /**
     * Type codes 0 and 1 give a description-only step, 2 adds images and tags, and 3 adds images
     * but hides tags. Any other value configures nothing, so continue gets no click listener.
     */
    fun setupStep(type: Int) {
        when (type) {
            0, 1 -> setupDescriptionStep()
            2 -> {
                // The add-tag button is shown only for type 2.
                binding.addTagButton.visibility = View.VISIBLE
                setupDescriptionListeners()
                // Captured by both the observer and the add-tag dialog. It holds the most recently
                // fetched tag list so the dialog can tell existing tags from new ones.
                var allTags: List<String> = emptyList()
                // Each emission that carries data inflates one chip per fetched tag and appends it
                // to the chip group.
                viewModel.circleTags.observe(viewLifecycleOwner) { resource ->
                    resource.data?.let {
                        allTags = it.tags
                        it.tags.forEach { tag ->
                            val chip: Chip = layoutInflater.inflate(
                                R.layout.item_chip,
                                binding.tagsChipGroup,
                                false
                            ) as Chip

                            // The view tag is set to the tag text so findViewWithTag in the dialog
                            // can locate this chip later.
                            chip.tag = tag
                            chip.text = tag

                            // Restores the selection for tags already in viewModel.tags. This
                            // happens before the listener is attached, so restoring does not add
                            // the tag a second time.
                            if (viewModel.tags.contains(tag)) {
                                chip.isChecked = true
                            }

                            // Checking adds the chip's text to the shared mutable viewModel.tags
                            // and unchecking removes it. The current list is then logged.
                            chip.setOnCheckedChangeListener { _, isChecked ->
                                val tags = viewModel.tags
                                val tagText = chip.text.toString()
                                if (isChecked) {
                                    tags.add(tagText)
                                } else {
                                    tags.remove(tagText)
                                }

                                ErrorLogger.log(viewModel.tags.joinToString())
                            }
                            binding.tagsChipGroup.addView(chip)
                        }
                    }
                }

                // Opens a dialog for typing a tag. Tags from the fetched list reuse their chip,
                // and any other text gets a new chip.
                binding.addTagButton.setOnClickListener {
                    if (context != null) {
                        activity?.let { activity ->
                            val inputHint = "Tag"
                            MaterialDialog(activity).apply {
                                title(text = "Add Tag")
                                // The input callback is a no-op. The text is read only when the
                                // positive button is pressed.
                                input(
                                    prefill = "",
                                    inputType = InputType.TYPE_CLASS_TEXT,
                                    maxLength = 50,
                                    waitForPositiveButton = false
                                ) { _, _ -> }

                                // Styles the input layout with the hint and font, and enables the
                                // error area without an error icon.
                                getInputLayout().let {
                                    it.hint = inputHint
                                    it.errorIconDrawable = null
                                    it.isErrorEnabled = true
                                    it.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                                    if (inputHint == "Username") {
                                        it.prefixText = "@"
                                        val prefixTextView = it.prefixTextView
                                        prefixTextView.setPadding(
                                            0,
                                            prefixTextView.paddingTop,
                                            prefixTextView.paddingRight,
                                            prefixTextView.paddingBottom
                                        )
                                        it.setPrefixTextAppearance(R.style.CWTextAppearance)
                                    }
                                }

                                // The typed text is sanitized before comparison, so a tag matches
                                // an existing chip only after sanitizing. For example, with
                                // fetched tags "hiking" and "food", entering "food" checks the
                                // existing chip instead of adding a second one.
                                positiveButton(text = "Ok") { dialog ->
                                    val tag = dialog.getInputField().text.toString().sanitize()
                                    if (allTags.contains(tag)) {
                                        // Relies on the view tag set when fetched chips were
                                        // inflated.
                                        val chip = binding.tagsChipGroup.findViewWithTag<Chip>(tag)
                                        if (chip.isChecked.not()) {
                                            chip.isChecked = true
                                            viewModel.tags.add(tag)
                                        }
                                    } else {
                                        // The tag is added to viewModel.tags directly below; later
                                        // toggles go through the chip's checked-change listener.
                                        val chip: Chip =
                                            this@CircleCreationPersonalizationFragment.layoutInflater.inflate(
                                                R.layout.item_chip,
                                                binding.tagsChipGroup,
                                                false
                                            ) as Chip

                                        chip.text = tag
                                        chip.tag = tag
                                        // The chip is checked before its listener exists, so this
                                        // initial state does not fire the listener.
                                        chip.isChecked = true
                                        viewModel.tags.add(tag)

                                        // This listener uses the sanitized tag value captured here
                                        // rather than reading the chip text.
                                        chip.setOnCheckedChangeListener { _, isChecked ->
                                            if (isChecked) {
                                                viewModel.tags.add(tag)
                                            } else {
                                                viewModel.tags.remove(tag)
                                            }
                                        }

                                        binding.tagsChipGroup.addView(chip)
                                    }
                                }
                                // Cancel closes the dialog without touching the tags.
                                negativeButton(text = "Cancel")

                                // Only the negative button is recolored; the positive button keeps
                                // the dialog's default color.
                                this.getActionButton(WhichButton.NEGATIVE)
                                    .updateTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.colorAccentGrey
                                        )
                                    )

                                show()

                                // The input field is restyled after show(): single line, custom
                                // font, transparent background and no left padding.
                                getInputField().let {
                                    it.inputType = InputType.TYPE_CLASS_TEXT
                                    it.setSingleLine(true)
                                    it.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)

                                    // Appends a 50-character LengthFilter to the field's existing
                                    // filters rather than replacing them, matching the maxLength
                                    // passed to input().
                                    it.filters = it.filters.toMutableList().let {
                                        it.add(InputFilter.LengthFilter(50))
                                        it.toTypedArray()
                                    }

                                    it.setBackgroundColor(
                                        ContextCompat.getColor(
                                            activity,
                                            android.R.color.transparent
                                        )
                                    )

                                    it.setPadding(0, it.paddingTop, it.paddingRight, it.paddingBottom)
                                }
                            }
                        }
                    }
                }
            }
            // Type 3 needs the description and images but no tags, so the tag section is hidden.
            3 -> {
                setupDescriptionListeners()

                binding.tagsContainer.visibility = View.GONE
                binding.tagsTitle.visibility = View.GONE

                // Both the start and end date are set to the current date formatted as yyyy-MM-dd.
                viewModel.setStartDate(AppUtils.formatNow("yyyy-MM-dd"))
                viewModel.setEndDate(AppUtils.formatNow("yyyy-MM-dd"))
            }
        }
    }

    /**
     * Used for types 0 and 1: the tag and image sections are hidden, and continue checks only the
     * description length.
     */
    private fun setupDescriptionStep() {
        binding.tagsContainer.visibility = View.GONE
        binding.tagsTitle.visibility = View.GONE
        binding.imagesTitle.visibility = View.GONE
        binding.imagesContainer.visibility = View.GONE

        binding.circleDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Any edit clears the length error shown by a failed continue press.
            override fun afterTextChanged(p0: Editable?) {
                binding.circleDescriptionLayout.error = null
            }
        })

        binding.continueButton.setOnClickListener {
            activity?.let { AppUtils.hideKeyboard(it) }
            // The description and random image are written before validation, so the view model
            // keeps them even when the length check fails.
            viewModel.description = binding.circleDescription.text.toString()
            viewModel.circleImage = circleImageUrls.random()
            // The minimum is 70 characters: a 69-character description shows the error, while 70
            // navigates to the review screen.
            if (viewModel.description.length < 70) {
                binding.circleDescriptionLayout.error =
                    "Please enter a longer Circle description. (minimum of 70 characters)"
            } else findNavController().safeNavigate(R.id.action_circleCreationPersonalizationFragment_to_circleCreationReviewFragment)
        }
    }

    /**
     * Used for types 2 and 3. Continue checks, in order, that all three images exist, that the
     * description has at least 70 characters, and that tags were chosen when the type requires
     * them.
     */
    private fun setupDescriptionListeners() {
        binding.circleDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                binding.circleDescriptionLayout.error = null
            }
        })

        binding.continueButton.setOnClickListener {
            activity?.let { AppUtils.hideKeyboard(it) }
            // If any of the three image URIs is null, the other checks are skipped.
            if (listOf(viewModel.image1, viewModel.image2, viewModel.image3).contains(null)) {
                showError("Please add 3 images.")
            } else {
                viewModel.description = binding.circleDescription.text.toString()
                if (viewModel.description.length < 70) {
                    binding.circleDescriptionLayout.error =
                        "Please enter a longer Circle description. (minimum of 70 characters)"
                    showError("Please enter a longer Circle description. (minimum of 70 characters)")
                } else if (viewModel.tags.isEmpty() && viewModel.circleType == CircleType.TRAVELS.code) {
                    showError("Please select some tags before you continue")
                } else {
                    // The selected tags are also stored in viewModel.state under "tags" before
                    // moving to the review screen.
                    viewModel.state["tags"] = viewModel.tags
                    findNavController().safeNavigate(R.id.action_circleCreationPersonalizationFragment_to_circleCreationReviewFragment)
                }
            }
        }


        // Enables the continue button once the description reaches 70 characters.
        binding.circleDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 70) {
                    binding.continueButton.enableView()
                }
            }
        })

        // Image slots become tappable only on the steps that require images.
        setupImageClickListeners()
    }

    /**
     * Each container records its slot number before opening the source dialog, because
     * handleCropResult routes the result by that number.
     */
    private fun setupImageClickListeners() {
        binding.image1Container.setOnClickListener {
            viewModel.imageSelectionPosition = 1
            showImageSourceDialog()
        }
        binding.image2Container.setOnClickListener {
            viewModel.imageSelectionPosition = 2
            showImageSourceDialog()
        }
        binding.image3Container.setOnClickListener {
            viewModel.imageSelectionPosition = 3
            showImageSourceDialog()
        }
    }

    /**
     * Repaints previews from the stored URIs, since a recreated view, such as after returning from
     * the review screen, starts with the placeholders. It uses loadImagePreview, so the view model
     * and continue button are not touched.
     */
    override fun onResume() {
        super.onResume()
        viewModel.image1?.let { imageUri ->
            loadImagePreview(imageUri, binding.image1View, binding.image1Background)
        }
        viewModel.image2?.let { imageUri ->
            loadImagePreview(imageUri, binding.image2View, binding.image2Background)
        }
        viewModel.image3?.let { imageUri ->
            loadImagePreview(imageUri, binding.image3View, binding.image3Background)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * Does the same drawing as handleCropResult (hide the placeholder, set the drawable as the
     * container background) but updates no state.
     */
    private fun loadImagePreview(imageUri: String, iv: ImageView, ll: LinearLayout) {
        GlideApp.with(this).asDrawable().load(imageUri.toUri())
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    iv.removeView()
                    ll.background = resource
                }

            })
    }
}
