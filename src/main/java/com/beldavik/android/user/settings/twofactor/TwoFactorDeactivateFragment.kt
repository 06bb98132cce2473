/*
 * A confirmation sheet for deactivation with a cancel button and a turn-off button. show reuses
 * the instance registered under the "2FA Disable" tag if there is one, attaches the listener, and
 * shows the sheet only if it is not already added. Turn-off calls the listener and then dismisses;
 * cancel only dismisses. Every dismissal refreshes the activity-scoped AccountViewModel.
 */
package com.beldavik.android.user.settings.twofactor

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TwoFactorDeactivateBinding

@AndroidEntryPoint
class TwoFactorDeactivateFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager, onDeactivateListener: OnDeactivateListener) {
            val fragment = fragmentManager.findFragmentByTag("2FA Disable") as? TwoFactorDeactivateFragment
            val deactivateFragment = fragment ?: TwoFactorDeactivateFragment()
            deactivateFragment.onDeactivateListener = onDeactivateListener
            if (!deactivateFragment.isAdded) {
                deactivateFragment.show(fragmentManager, "2FA Disable")
            }
        }
    }

    private val binding get() = _binding!!
    private var _binding: TwoFactorDeactivateBinding? = null
    private var onDeactivateListener: OnDeactivateListener? = null

    /**
     * Scoped to the host activity, so onDismiss refreshes the same instance that other fragments
     * of that activity get through activityViewModels.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TwoFactorDeactivateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Runs after each dismissal, whether by cancel, by turn-off or by any other route, so the data
     * reloads even when nothing was deactivated.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.refreshLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes links inside this text respond to taps.
        binding.turnOffText.movementMethod = LinkMovementMethod.getInstance()
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.turnOffButton.setOnClickListener {
            // The listener is invoked before dismiss, and so before the refresh in onDismiss
            // starts.
            onDeactivateListener?.onDeactivate()
            dismiss()
        }
    }

    fun interface OnDeactivateListener {
        fun onDeactivate()
    }
}
