/*
 * A non-cancelable bottom sheet that introduces the security question flow and then launches
 * SecurityQuestionActivity. show stores the PIN and the reset, goHome and setPD flags as fragment
 * arguments, and attaches an optional proceed listener. The button reads these arguments back. If
 * no PIN was supplied, the button asks for one through showPinRequiredError, and onPinResult then
 * takes the same launch path with the returned PIN. On both paths the proceed listener is notified
 * first, and the dialog dismisses itself after starting the activity.
 */
package com.beldavik.android.user.settings.securityquestion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.beldavik.android.user.settings.pin.PINFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.SecurityQuestionIntroBinding
import app.util.showPinFragmentInChild as showPinRequiredError

class SecurityQuestionIntroDialogFragment : BaseBottomSheetDialogFragment(), PINFragment.OtpResultListener {
    companion object {
        /**
         * Looks up the fragment by the tag that show uses. Returns null when nothing is attached
         * under that tag or when the tagged fragment is another type.
         */
        fun find(fragmentManager: FragmentManager): SecurityQuestionIntroDialogFragment? {
            return fragmentManager.findFragmentByTag("SecurityQuestionIntroDialogFragment") as? SecurityQuestionIntroDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            pin: String? = null,
            goHome: Boolean = false,
            reset: Boolean = false,
            setPD: Boolean = false,
            listener: OnProceedListener? = null
        ) {
            // Reuses an instance that is already attached, so a repeated call replaces its
            // arguments and listener instead of showing a second dialog.
            val fragment = find(fragmentManager) ?: SecurityQuestionIntroDialogFragment()
            fragment.arguments = bundleOf(
                "pin" to pin,
                "goHome" to goHome,
                "reset" to reset,
                "setPD" to setPD
            )
            fragment.setProceedListener(listener)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "SecurityQuestionIntroDialogFragment")
            }
        }
    }

    private val binding get() = _binding!!
    private var _binding: SecurityQuestionIntroBinding? = null
    private var onProceedListener: OnProceedListener? = null

    fun setProceedListener(listener: OnProceedListener?) {
        onProceedListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SecurityQuestionIntroBinding.inflate(inflater, container ,false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the sheet fully expanded, skips the collapsed step and stops it from being hidden.
        // The settle callback then re-expands the sheet whenever it leaves that state.
        dialog.let {
            if (it is BottomSheetDialog) {
                it.behavior?.run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isHideable = false
                    addBottomSheetCallback(BottomSheetSettleCallback())
                }
            }
        }
        // Back presses and outside touches do nothing, so within this class the dialog closes only
        // after a launch.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Read once, when the view is created. A null or empty value sends every click to the PIN
        // prompt instead of the launch.
        val pin: String? = arguments?.getString("pin")
        binding.button.setOnClickListener {
            if (pin.isNullOrEmpty()) {
                // Without a PIN, ask for it first; the result arrives in onPinResult
                showPinRequiredError(this)
                return@setOnClickListener
            }

            onProceedListener?.onProceed()

            val intent = Intent(requireContext(), SecurityQuestionActivity::class.java).apply {
                putExtra("pin", pin)
                // Missing flags default to false. For example, a call to show with reset = true
                // gives reset true and goHome and setPD false.
                putExtra("reset", requireArguments().getBoolean("reset", false))
                putExtra("goHome", requireArguments().getBoolean("goHome", false))
                putExtra("setPD", requireArguments().getBoolean("setPD", false))
            }
            startActivity(intent)
            dismiss()
        }
    }

    /**
     * Receives the outcome of the PIN prompt. A failure leaves the dialog open and unchanged. A
     * success launches the activity with the newly entered pin rather than the argument value.
     */
    override fun onPinResult(success: Boolean, pin: String, extra: String?) {
        if (success) {
            onProceedListener?.onProceed()

            val intent = Intent(requireContext(), SecurityQuestionActivity::class.java).apply {
                putExtra("pin", pin)
                putExtra("reset", requireArguments().getBoolean("reset", false))
                putExtra("goHome", requireArguments().getBoolean("goHome", false))
                putExtra("setPD", requireArguments().getBoolean("setPD", false))
            }
            startActivity(intent)
            dismiss()
        }
    }

    /**
     * Notified on either launch path, just before SecurityQuestionActivity is started.
     */
    interface OnProceedListener {
        fun onProceed()
    }
}
