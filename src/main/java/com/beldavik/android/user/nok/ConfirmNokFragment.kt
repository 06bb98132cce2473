/*
 * Shows a bottom sheet that asks the user to confirm a Next of Kin change, naming the contact when
 * a first name is supplied. Callers use the companion show(), which reuses any sheet already
 * registered under the same tag, attaches the listener and passes the name through arguments.
 * Tapping save notifies the listener and closes the sheet.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.ConfirmNokBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment

class ConfirmNokFragment : BaseBottomSheetDialogFragment() {

    /**
     * Held only in this field, so a confirmation with no listener set just dismisses the sheet.
     */
    private var listener: ConfirmNokListener? = null

    fun setListener(nokConfirmationListener: ConfirmNokListener?) {
        listener = nokConfirmationListener
    }

    private var binding: ConfirmNokBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val requireBinding: ConfirmNokBinding get() = binding!!

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ConfirmNokBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment holding views after they are destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key give an empty string, which is replaced below; for
        // example, "Ada" reads "We’ll notify Ada of this update…", while an empty name reads "your
        // contact".
        val firstName = arguments?.getString("firstName").orEmpty()
        requireBinding.subText.text = "We’ll notify " +
                (firstName.ifEmpty { "your contact" }) +
                " of this update. You may change your Next of Kin at anytime"
        requireBinding.saveButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // The listener runs before dismiss, while the fragment is still attached.
        listener?.onConfirmed()
        dismiss()
    }

    companion object {
        /**
         * Uses the same tag that show() registers, so it finds the sheet shown earlier.
         */
        fun findFragment(fragmentManager: FragmentManager): ConfirmNokFragment? =
            fragmentManager.findFragmentByTag("ConfirmNokFragment") as? ConfirmNokFragment

        fun show(
            fragmentManager: FragmentManager,
            nokConfirmationListener: ConfirmNokListener,
            firstName: String
        ) {
            // Reusing the tagged instance means a repeat call updates the listener and name
            // instead of stacking a second sheet.
            val fragment = findFragment(fragmentManager) ?: ConfirmNokFragment()
            fragment.setListener(nokConfirmationListener)

            if (fragment.isAdded.not()) {
                fragment.show(fragmentManager, "ConfirmNokFragment")
            }

            fragment.arguments = bundleOf(
                "firstName" to firstName
            )
        }
    }

    interface ConfirmNokListener {
        fun onConfirmed()
    }
}
