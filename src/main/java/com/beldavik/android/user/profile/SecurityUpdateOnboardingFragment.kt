/*
 * Shows a security-update notice as a bottom-sheet dialog with a single continue button that
 * dismisses it. The companion show method reuses any instance already registered under its tag and
 * shows it only when it is not yet added, so repeated calls do not stack copies. Every dismissal,
 * from the button or from any other route, ends in onDismiss, which clears user state through
 * customDataSource.
 */
package com.beldavik.android.user.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.SecurityUpdateOnboardingBinding
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecurityUpdateOnboardingFragment: Hilt_SecurityUpdateOnboardingFragment() {

    private var binding: SecurityUpdateOnboardingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created from it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SecurityUpdateOnboardingBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        customDataSource.clearUserState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The behaviour settings apply only when the dialog really is a BottomSheetDialog.
        // setSkipCollapsed makes a downward drag hide the sheet instead of stopping at the
        // collapsed state.
        val bottomSheet: BottomSheetDialog? = dialog as? BottomSheetDialog
        bottomSheet?.let {
            val behaviour = it.behavior
            behaviour?.let {
                it.setState(3)
                it.setSkipCollapsed(true)
            }
        }

        // requireBinding throws if it is called while no view exists.
        requireBinding().continueButton.setOnClickListener(this::onCloseClick)
    }

    private fun requireBinding(): SecurityUpdateOnboardingBinding {
        return binding!!
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val fragmentTag = "SecurityUpdateOnboardingFragment"
            // If the tag lookup finds no fragment, or finds one of another type, a new instance is
            // created; the isAdded check stops an existing one from being shown twice.
            val fragment = fragmentManager.findFragmentByTag(fragmentTag) as? SecurityUpdateOnboardingFragment ?: SecurityUpdateOnboardingFragment()
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, fragmentTag)
            }
        }
    }
}
