/*
 * Shows a bottom-sheet dialog that opens two-factor setup and carries a pin into
 * TwoFactorSetupActivity. show() stores the pin in the fragment arguments. onViewCreated expands
 * the sheet and observes the shared AccountViewModel's account lookup. Only a result that holds
 * user data wires up the start button, whose click dismisses the sheet and forwards the arguments
 * as intent extras.
 */
package com.beldavik.android.user.settings.twofactor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import resource.Resource
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TwoFactorIntroBinding
import app.util.observeOnce

@AndroidEntryPoint
class TwoFactorIntroFragment : Hilt_TwoFactorIntroFragment() {

    companion object {
        private const val DIALOG_TAG = "2FA Dialog"
        fun show(fragmentManager: FragmentManager, pin: String) {
            // Reusing the fragment already registered under the tag means a repeated show()
            // replaces the pin instead of stacking a second sheet.
            val fragment = (fragmentManager.findFragmentByTag(DIALOG_TAG) as? TwoFactorIntroFragment) ?: TwoFactorIntroFragment()
            fragment.arguments = bundleOf("pin" to pin)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, DIALOG_TAG)
            }
        }
    }

    private var binding: TwoFactorIntroBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView.
     */
    private val getBinding get() = binding!!

    private val viewModel: AccountViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TwoFactorIntroBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Because collapse is skipped, dragging the sheet down hides it instead of leaving it
            // half open.
            skipCollapsed = true
        }
        accountViewModel.accountLookup.observeOnce(viewLifecycleOwner, ::onUserLoaded)
    }

    private fun onUserLoaded(it: Resource<User>) {
        // Without data the button gets no listener, so tapping it does nothing.
        it.data ?: return
        getBinding.getStartedButton.setOnClickListener(this::onSetupClicked)
    }

    private fun onSetupClicked(view: View) {
        dismiss()
        val intent = Intent(requireContext(), TwoFactorSetupActivity::class.java)
        // Passes the "pin" entry stored by show() on to the activity as an intent extra.
        arguments?.let(intent::putExtras)
        startActivity(intent)
    }
}
