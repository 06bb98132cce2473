/*
 * Bottom sheet that asks the user to log in to a trigger's source before setting the trigger up.
 * It shares AddTriggerViewModel with the activity. Each new triggerSourceProfile value fills in
 * the header, text and logo, then starts a profile request for that source's id. The Resource
 * states from that request drive the continue button's progress, the error display and the next
 * step. An empty profile list rewires the button to launch AddSocialTriggerActivity for a result.
 * A non-empty list, or an OK result from that activity, navigates to the source profile list.
 */
package com.beldavik.android.trigger.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.trigger.AddSocialTriggerActivity
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel
import app.binding.SocialPromptBinding
import app.format.loadImage as loadSourceLogo
import app.util.setViewAlpha as fadeTo
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class SocialTriggerLinkPromptFragment : Hilt_SocialTriggerLinkPromptFragment() {
    private var binding: SocialPromptBinding? = null
    private val viewModel: AddTriggerViewModel by activityViewModels()
    private val getBinding get() = binding!!
    /**
     * Registered from init because a result launcher has to be registered while the fragment is
     * being created, not later in a click handler.
     */
    private val linkLauncher: ActivityResultLauncher<Intent>

    init {
        linkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLinkResult(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SocialPromptBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.skipCollapsed = true

        // One observer instance is shared by every profile request. profileRequest holds the
        // latest one, so a new trigger value detaches the previous request from this view before
        // observing the next.
        val observer: Observer<Resource<*>> = Observer { onStateChanged(it) }
        var profileRequest: LiveData<*>? = null
        viewModel.triggerSourceProfile.observe(viewLifecycleOwner) {
            it?.let { trigger ->
                getBinding.header.text = "Log in to ${trigger.source?.name}"
                getBinding.subText.text =
                        "To setup this Trigger, we need access to your ${trigger.source?.name} account"
                getBinding.image.loadSourceLogo(trigger.source?.logo)
                // Until a data result arrives, the button only calls refreshCard. An empty result
                // later replaces this listener with onLinkClick.
                getBinding.continueButton.setOnClickListener { viewModel.refreshCard() }
                trigger.source?.id?.let { id ->
                    profileRequest?.removeObservers(viewLifecycleOwner)
                    profileRequest = viewModel.loadSourceProfile(id).also {
                        it.observe(viewLifecycleOwner, observer)
                    }
                }
            }
        }
    }

    private fun onStateChanged(state: Resource<*>) {
        when (state) {
            is LoadingState -> showProgress(true)
            is DataResource -> {
                showProgress(false)
                // No linked profiles yet: let the user link one first
                if ((state.data as List<*>?).isNullOrEmpty()) {
                    getBinding.continueButton.setOnClickListener(::onLinkClick)
                }
                else {
                    navigateTo(
                        findNavController(),
                        R.id.action_socialTriggerLinkPromptFragment_to_triggerSourceProfileListFragment
                    )
                }
            }
            is DialogState -> {
                showProgress(false)
                showDialog(childFragmentManager)
            }
            is ErrorState -> {
                showProgress(false)
                showError(this, state.message)
            }
        }
    }

    private fun onLinkClick(view: View) {
        val intent = Intent(requireContext(), AddSocialTriggerActivity::class.java)
        // The source id is read again at click time, so the extra is null when the current value
        // has no source.
        linkLauncher.launch(intent.putExtra("sourceId", viewModel.triggerSourceProfile.value?.source?.id))
    }

    private fun onLinkResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> navigateTo(
                findNavController(),
                R.id.action_socialTriggerLinkPromptFragment_to_triggerSourceProfileListFragment
            )
            // A cancelled result shows nothing when it has no data, no state extra, or the state
            // CANCELLED. Any other state shows the sheet from showDialog.
            Activity.RESULT_CANCELED -> {
                result.data?.let {
                    val state = it.getStringExtra("state")
                    if (state != null && state != "CANCELLED") showDialog(childFragmentManager)
                }
            }
        }
    }

    private fun showProgress(show: Boolean) {
        val button = getBinding.continueButton
        if (show) {
            // This call takes a builder lambda, so it resolves to the progress button library's
            // extension on the button, not to this private showProgress(Boolean).
            button.showProgress {
                buttonText = "Please wait..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.hideView()
        } else {
            button.fadeTo()
            // Once loading ends, the label is always set back to Continue.
            button.hideProgress("Continue")
        }
    }
}
