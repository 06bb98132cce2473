/*
 * A bottom sheet that tells the user about new circle features and cannot be dragged, cancelled or
 * closed by tapping outside. Its header and two bullet texts come from an ISFSG flag and a circle
 * tag passed in the arguments. When the shared view model's plan group has a trigger id, the
 * button follows the states of viewModel.refreshed. Loading shows a progress spinner, data opens
 * UpdateFsgAmountDialogFragment, and an error or dialog state turns the button into a retry that
 * calls viewModel.retrigger. Without a trigger id, the button just closes the sheet.
 */
package com.beldavik.android.circles.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.data.models.Trigger
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NowOpenNudgeBinding
import app.format.capitalizeWords
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showRetryDialog

@AndroidEntryPoint
class CirclesNowOpenNudgeFragment : BottomSheetDialogFragment() {
    private var _binding: NowOpenNudgeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: NowOpenNudgeBinding get() = _binding!!

    /**
     * Scoped to the host activity, so plan and refreshed are the same instances the activity and
     * its other fragments use.
     */
    private val viewModel by activityViewModels<CirclePlanDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return NowOpenNudgeBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        // Dropping the reference before super lets the destroyed view hierarchy be collected while
        // the fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        // With dragging, back and outside taps disabled, the sheet closes only through the dismiss
        // calls in the button handlers.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        // Each text picks its variant from the same flag; getBoolean returns false when the key is
        // absent, so the non-FSG wording is used then.
        arguments?.let { args ->
            binding.header.text = if (args.getBoolean(ISFSG))
                "New in ${args.getString(CIRCLE_TAG)?.capitalizeWords()} Circles!"
            else "Circles just got better!"
            binding.bulletSubText1.text = if (args.getBoolean(ISFSG))
                "You can now save more when your team scores - ₦5,000, ₦10,000 or ₦20,000. It's up to you!"
            else "You can now update your savings amount in your settings."
            binding.bulletSubText3.text = if (args.getBoolean(ISFSG))
                "Want compounded returns? Easily transfer your funds to other plans to maximise your savings potential."
            else "Easily transfer your funds to other plans to maximise your savings potential."
        }

        // If plan, its data or planGroup is null, no click listener is attached here.
        viewModel.plan.value?.data?.planGroup?.let {
            if (it.triggerId.isNullOrEmpty()) {
                binding.btnContinue.setOnClickListener(::onCloseClick)
            } else viewModel.refreshed.observe(viewLifecycleOwner, pageObserver)
        }
    }

    private fun onUpdateAmountClick(resource: Resource<*>, view: View) {
        if (resource.data != null) {
            UpdateFsgAmountDialogFragment.show(
                parentFragmentManager, (resource.data as Trigger).actionItem
            )
        }
        dismiss()
    }

    /**
     * Registered with viewLifecycleOwner, so it only runs while the view exists and binding is
     * valid.
     */
    private val pageObserver = Observer<Resource<*>> { state ->
        if (state is ErrorState || state is DialogState) {
            binding.btnContinue.setOnClickListener(::onRetryClick)
        }
        when (state) {
            is LoadingState -> setButtonState(true, "Please wait...")
            is DataResource -> {
                setButtonState(false, "Got it")
                binding.btnContinue.setOnClickListener {
                    onUpdateAmountClick(state, it)
                }
            }
            is ErrorState -> {
                setButtonState(false, "Retry")
                showErrorDialog(state.message)
            }
            is DialogState -> {
                setButtonState(false, "Retry")
                childFragmentManager.showRetryDialog()
            }
        }
    }

    /**
     * true shows a white spinner with the given text and then calls hideView; false calls
     * setViewAlpha and replaces the spinner with the text.
     */
    private fun setButtonState(show: Boolean, text: String) {
        val button = binding.btnContinue
        if (show) {
            button.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.hideView()
        } else {
            button.setViewAlpha()
            button.hideProgress(text)
        }
    }

    private fun onRetryClick(view: View) {
        // New states from the retrigger reach pageObserver through refreshed, so the button label
        // updates from there.
        viewModel.retrigger()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        private const val ISFSG = "isFSG"
        private const val CIRCLE_TAG = "circle_tag"

        fun show(fragmentManager: FragmentManager, isFSG: Boolean, tag: String) {
            // Looks up any existing instance under the class's simple name so the same sheet is
            // reused rather than stacked.
            val instance =
                fragmentManager.findFragmentByTag(CirclesNowOpenNudgeFragment::class.java.simpleName) as? CirclesNowOpenNudgeFragment
                    ?: CirclesNowOpenNudgeFragment()
            // Arguments are replaced before the isAdded check, so an already-shown instance still
            // gets the new bundle, although its texts were set earlier in onViewCreated.
            instance.arguments = bundleOf(
                    ISFSG to isFSG,
                    CIRCLE_TAG to tag
            )

            if (instance.isAdded) return
            instance.show(fragmentManager, CirclesNowOpenNudgeFragment::class.java.simpleName)
        }
    }
}
