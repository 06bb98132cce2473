/*
 * Shows a bottom sheet with approve and deny buttons that report true or false to a
 * LoginOptionListener and then dismiss the sheet. The companion show reuses any fragment already
 * registered under its tag, attaches the listener and shows it only when not yet added, so
 * repeated calls do not stack sheets. The listener is held in a plain field, so a fragment
 * recreated by the system has none until show or setOptionListener runs again, and its buttons
 * then only dismiss.
 */
package com.beldavik.android.auth.approval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LoginOptionDialogBinding

@AndroidEntryPoint class LoginOptionDialogFragment : Hilt_LoginOptionDialogFragment(

) {

    companion object {
        private const val TAG_NAME = "LoginOptionDialogFragment"

        /**
         * Returns null when no fragment has the tag or it is of another type.
         */
        fun findDialog(fragmentManager: FragmentManager) =
            fragmentManager.findFragmentByTag(TAG_NAME) as? LoginOptionDialogFragment

        fun show(
            fragmentManager: FragmentManager,
            loginOptionListener: LoginOptionListener,
        ) {
            ((fragmentManager.findFragmentByTag(TAG_NAME) as? LoginOptionDialogFragment)
                ?: LoginOptionDialogFragment()).also { fragment ->

                fragment.setOptionListener(loginOptionListener)
            }.apply {
                // Skipping show for an added fragment avoids adding the same instance to the
                // manager twice.
                if (!isAdded) show(fragmentManager, TAG_NAME)
            }
        }

        interface LoginOptionListener {
            /**
             * The value is true for approve and false for deny.
             */
            fun onOptionSelected(selected: Boolean)
        }
    }

    private var binding: LoginOptionDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; elsewhere the assertion throws a
     * NullPointerException.
     */
    private val getBinding get() = binding!!

    private var listener: LoginOptionListener? = null

    private fun onApproveClick(view: View) {
        // With no listener set, the click only dismisses.
        listener?.onOptionSelected(true)
        dismiss()
    }

    private fun onDenyClick(view: View) {
        listener?.onOptionSelected(false)
        dismiss()
    }

    fun setOptionListener(loginOptionListener: LoginOptionListener?) {
        listener = loginOptionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it happens in onCreate.
        setStyle(STYLE_NORMAL, com.beldavik.android.R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LoginOptionDialogBinding.inflate(
            inflater, container, false
        )
        return getBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases view references while the fragment may outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.let {
            // The sheet opens fully expanded, and isHideable lets a downward swipe dismiss it.
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isHideable = true
        }

        getBinding.loginPd.setOnClickListener(this::onApproveClick)
        getBinding.loginSq.setOnClickListener(this::onDenyClick)

    }

}
