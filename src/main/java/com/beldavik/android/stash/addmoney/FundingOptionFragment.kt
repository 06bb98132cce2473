/*
 * Presents the ways to fund a stash and routes to the matching flow. The cash account resource in
 * the activity-scoped view model decides the bank-transfer path. With a real bank name and account
 * number, the USSD card is shown and bank transfer opens the transfer-details screen. With "-" in
 * either field, the USSD card stays hidden and bank transfer goes to the top-up savings graph with
 * justBank set. A remote-config flag controls whether the debit card option is shown, and that
 * option opens the same graph without justBank.
 */
package com.beldavik.android.stash.addmoney

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.UserSessionHelper as CustomDataSource
import app.util.navigateSafely as navigate
import com.beldavik.android.R
import com.beldavik.android.stash.StashViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.beldavik.android.data.models.VirtualNumbers as CashAccount
import resource.Resource
import u5.FundingOptionBinding

@AndroidEntryPoint
class FundingOptionFragment : Hilt_FundingOptionFragment(R.layout.fragment_funding_option) {

    private var _binding: FundingOptionBinding? = null
    private val binding get() = _binding!!

    private val viewModel: StashViewModel by activityViewModels()

    /**
     * fetchAndActivate runs once, on first access, and finishes asynchronously, so the getBoolean
     * read right after it may still see the previously active value.
     */
    private val remoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().also { it.fetchAndActivate() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FundingOptionBinding.bind(view)

        // The USSD card stays hidden until a cash account with real bank details arrives.
        binding.ussdCard.visibility = View.GONE

        viewModel.cashAccountResource().observe(viewLifecycleOwner) { state ->
            bindFundingState(state)
        }

        binding.ussdCard.setOnClickListener { openUssd() }

        binding.debitCard.visibility =
            if (remoteConfig.getBoolean("show_card_for_stash")) View.VISIBLE else View.GONE
        binding.debitCard.setOnClickListener { openTopUpDebit() }
    }

    private fun openTopUpDebit() {
        // planID is the stash id with its hyphens removed, so "ab-12-cd" is sent as "ab12cd".
        navigate(
            findNavController(),
            R.id.action_fundingOptionFragment_to_nav_graph_top_up_savings,
            bundleOf(
                "fundStash" to true,
                "planID" to customDataSource.getStashId().replace("-", "")
            )
        )
    }

    private fun openUssd() {
        analytics.logUssdOptionSelected()
        navigate(findNavController(), R.id.action_fundingOptionFragment_to_ussdOptionFragment)
    }

    private fun openBankTransfer() {
        analytics.logBankTransferOptionSelected()
        navigate(findNavController(), R.id.action_fundingOptionFragment_to_bankTransferOptionFragment)
    }

    private fun bindFundingState(state: Resource<CashAccount?>?) {
        if (state == null) return

        // A resource with no data, for example while loading, returns early and leaves the current
        // card visibility and click handlers unchanged.
        val cashAccount = state.data ?: return

        // Both fields must differ from "-". A bankName of "-" with an accountNumber of "0123"
        // still takes the else branch.
        if (cashAccount.bankName != "-" && cashAccount.accountNumber != "-") {
            binding.ussdCard.visibility = View.VISIBLE
            binding.bankTransferCard.setOnClickListener { openBankTransfer() }
        } else {
            binding.ussdCard.visibility = View.GONE
            binding.bankTransferCard.setOnClickListener { openTopUpSavings() }
        }
    }

    private fun openTopUpSavings() {
        // This route adds justBank=true to the same destination and arguments that the debit card
        // path uses.
        navigate(
            findNavController(),
            R.id.action_fundingOptionFragment_to_nav_graph_top_up_savings,
            bundleOf(
                "fundStash" to true,
                "justBank" to true,
                "planID" to customDataSource.getStashId().replace("-", "")
            )
        )
    }
}
