/*
 * Shows a bottom sheet announcing Duo updates. Its button opens DuoOnboardingActivity in the
 * hasDuo, non-external variant and then closes the sheet. Callers go through show(), which reuses
 * an instance already added under the tag and attaches the listener that onDismiss notifies. The
 * view binding is held only between onCreateView and onDestroyView.
 */
package com.beldavik.android.duo.onboarding

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentDuoUpdateOnboardingBinding

@AndroidEntryPoint
class DuoUpdateOnboardingFragment : Hilt_DuoUpdateOnboardingFragment() {

    private var _binding: FragmentDuoUpdateOnboardingBinding? = null
    private var dismissListener: DismissListener? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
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
        _binding = FragmentDuoUpdateOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val d = dialog
        if (d is BottomSheetDialog) {
            // Opens the sheet fully expanded instead of at its peek height, and lets a downward
            // drag hide it.
            d.behavior?.let { behavior ->
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
            }
        }

        binding.btnContinue.setOnClickListener { openDuoOnboarding() }
    }

    private fun openDuoOnboarding() {
        startActivity(
            Intent(requireContext(), DuoOnboardingActivity::class.java).apply {
                // hasDuo true picks the back arrow and "Let's go!" path; external false makes that
                // button call setPendingRefresh instead of opening notifications.
                putExtra("hasDuo", true)
                putExtra("external", false)
            }
        )
        dismiss()
    }

    companion object {
        private const val TAG = "DuoUpdateOnboardingFragment"

        /**
         * If a sheet with TAG is already added, only its listener is replaced and nothing new is
         * shown. showNow commits synchronously, so a call right after this finds the fragment by
         * tag.
         */
        fun show(fragmentManager: FragmentManager, dismissListener: DismissListener) {
            val existing = fragmentManager.findFragmentByTag(TAG) as? DuoUpdateOnboardingFragment
            val fragment = existing ?: DuoUpdateOnboardingFragment()
            fragment.dismissListener = dismissListener

            if (!fragment.isAdded) {
                fragment.showNow(fragmentManager, TAG)
            }
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
