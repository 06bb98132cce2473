/*
 * Shows the intro screen that comes before adding a bank account. Its title, subtitle, step and
 * withdrawal texts switch between dollar and ordinary wording according to the activity-shared
 * BankViewModel. onViewCreated binds the layout, hides the app bar, fills in the texts and wires
 * the button. The button moves on to the add-bank destination.
 */
package com.beldavik.android.payment.banks.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import bankaccount.BankViewModel
import com.beldavik.android.R.layout as Layouts
import com.beldavik.android.R.id as NavDestinations
import databinding.AddBankIntroBinding
import app.util.navigateSafely as navigateTo
import app.util.applyEdgeToEdge as setupEdgeToEdgeInsets

@AndroidEntryPoint
class AddBankIntroFragment : Hilt_AddBankIntroFragment(Layouts.add_bank_intro) {

    /**
     * Scoped to the host activity, so isDollarAccount() comes from the instance its other screens
     * share.
     */
    private val viewModel: BankViewModel by activityViewModels()
    /**
     * Holds a value only between onViewCreated and onDestroyView, so the fragment keeps no
     * reference to a view tree that has been destroyed.
     */
    private var binding: AddBankIntroBinding? = null

    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it, so use
     * it only while the view exists.
     */
    private val bindings: AddBankIntroBinding
        get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AddBankIntroBinding.bind(view)

        bindings.appBarLayout.isVisible = false

        bindings.letsGoButton.isVisible = true
        // All five texts call isDollarAccount() separately, so each reads the view model's answer
        // at that moment. True picks the dollar wording and false or any other case picks the
        // ordinary wording.
        bindings.titleText.text = when (viewModel.isDollarAccount()) {
            true -> "Add your domiciliary account"
            else -> "Add your account"
        }
        bindings.subtitleText.text = when (viewModel.isDollarAccount()) {
            true -> "Only add personal dollar bank accounts linked to your BVN."
            else -> "Only add personal bank accounts linked to your BVN."
        }
        bindings.stepTitleText.text = when (viewModel.isDollarAccount()) {
            true -> "Provide intermediary details"
            else -> "Make deposits with your bank"
        }
        bindings.stepDescriptionText.text = when (viewModel.isDollarAccount()) {
            true -> "Get your intermediary bank details for your dollar account ready. You can request this from your bank, if you don\u2019t already have it."
            else -> "Link your bank account for seamless deposits into your savings and investments on Acme Savings - no cards required."
        }

        bindings.withdrawText.text = when (viewModel.isDollarAccount()) {
            true -> "Easily withdraw in USD to your dollar bank account from your investments."
            else -> "Easily withdraw to your bank account from your savings and investments."
        }

        bindings.letsGoButton.setOnClickListener(::onLetsGoClicked)

        bindings.rootLayout.setupEdgeToEdgeInsets()
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so no code after this point can reach the old views
        // through the binding.
        binding = null
        super.onDestroyView()
    }

    private fun onLetsGoClicked(view: View) {
        // Takes the click's View argument only to match the listener signature, then goes to the
        // add-bank destination through the navigateSafely helper.
        findNavController().navigateTo(NavDestinations.add_bank_destination)
    }
}
