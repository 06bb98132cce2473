/*
 * Shows an introductory dialog before a bank account is added, with its texts chosen by whether
 * the shared view model reports a dollar account. The view model is scoped to the host activity,
 * so it carries the choice made earlier in the same flow. The binding is created in onCreateView,
 * used in onViewCreated and released in onDestroyView. The companion show method reuses an
 * instance already registered under the tag and shows it only when it is not yet added.
 */
package com.beldavik.android.payment.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import bankaccount.BankViewModel
import databinding.AddBankIntroBinding
import app.util.applyEdgeToEdge as applyBottomInsets

class AddBankIntroDialogFragment : Hilt_AddBankIntroDialogFragment() {

    private val viewModel: BankViewModel by activityViewModels()

    private var binding: AddBankIntroBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; outside that
     * window it throws a NullPointerException.
     */
    private val _binding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AddBankIntroBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.apply {
            appBarLayout.isVisible = true
            letsGoButton.isVisible = false

            // Every text below uses the same isDollarAccount check, so dollar accounts get the
            // domiciliary and intermediary-bank wording and all others get the deposit wording.
            titleText.setText(if (viewModel.isDollarAccount()) "Add your domiciliary account" else "Add your account")
            subtitleText.setText(if (viewModel.isDollarAccount()) "Only add personal dollar bank accounts linked to your BVN." else "Only add personal bank accounts linked to your BVN.")
            stepTitleText.setText(
                if (viewModel.isDollarAccount()) "Provide intermediary details" else
                    "Make deposits with your bank"
            )
            stepDescriptionText.setText(
                if (viewModel.isDollarAccount()) "Get your intermediary bank details for your dollar account ready. You can request this from your bank, if you don\u2019t already have it." else
                    "Link your bank account for seamless deposits into your savings and investments on Savora - no cards required."
            )
            withdrawText.setText(
                if (viewModel.isDollarAccount()) "Easily withdraw in USD to your dollar bank account from your investments." else "Easily withdraw to your bank account from your savings and investments."
            )

            toolbar.setNavigationOnClickListener {
                dismiss()
            }

            rootLayout.applyBottomInsets()
        }
    }

    companion object {
        private const val TAG = "AddBankIntroDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag(TAG) as? AddBankIntroDialogFragment
                ?: AddBankIntroDialogFragment()

            // The isAdded check stops a second copy from being shown when show is called again
            // while the dialog found by tag is already attached.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }
}
