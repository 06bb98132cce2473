/*
 * Shows a dialog confirming that a PIN was saved, using the shared info-dialog layout with a
 * check-mark image and no primary button. Callers open it through show(). Dismissing it finishes
 * the hosting activity, which ends the PIN flow.
 */
package com.beldavik.android.user.settings.pin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.FragmentInfoDialogBinding
import app.format.loadDrawable
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddPinSuccessFragment : Hilt_AddPinSuccessFragment() {
    private var _binding: FragmentInfoDialogBinding? = null
    /**
     * Valid only between onCreateView and the end of the view's life; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            header.text = "PIN set"
            subText.text = "Your new PIN has been saved"
            imageView.loadDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_check_mark
                )
            )
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            primaryButton.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Reuses an instance found under the same tag and shows it only if it is not already
         * added, so repeated calls do not stack duplicate dialogs.
         */
        fun show(fragmentManager: FragmentManager) {
            val addPinSuccessFragment =
                fragmentManager.findFragmentByTag("AddPinSuccessFragment") as? AddPinSuccessFragment
                    ?: AddPinSuccessFragment()
            if (!addPinSuccessFragment.isAdded) {
                addPinSuccessFragment.show(
                    fragmentManager,
                    "AddPinSuccessFragment"
                )
            }
        }
    }

    /**
     * Any dismissal, whether by back press or swipe, closes the whole activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
