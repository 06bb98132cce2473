/*
 * Lets the user choose where to add money (savings, naira investment or dollar investment) from a
 * balance summary shared through an activity-scoped view model. Each summary with data rebinds the
 * three card click handlers and decides whether the dollar card shows. A click opens NoPlanDialog
 * with code 0, 1 or 2 when the matching plan is missing; otherwise it navigates to an amount
 * screen, passing a plan type only for dollar investment.
 */
package com.beldavik.android.savings.topup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.AddMoneyWhereBinding
import app.util.FeatureFlags
import app.util.InvestmentProduct
import app.util.navigateSafely as navigateSafe
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.user.other.addmoney.NoPlanDialog
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import resource.Resource

class TopUpWhereFragment : Hilt_TopUpWhereFragment(R.layout.fragment_add_money_where) {

    /**
     * Scoped to the activity, so other fragments of that activity see the same balance summary.
     */
    private val viewModel: BalanceSummaryViewModel by activityViewModels()

    private var binding: AddMoneyWhereBinding? = null
    /**
     * Throws if read while no view exists, that is, before onViewCreated or after onDestroyView.
     */
    private val requireBinding: AddMoneyWhereBinding get() = binding!!

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from holding views after they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AddMoneyWhereBinding.bind(view)
        requireBinding.apply {
            greyBar.visibility = View.GONE
            whereHeading.visibility = View.VISIBLE
            whereSub.visibility = View.VISIBLE
            whereMini.visibility = View.GONE
        }

        // Tied to the view lifecycle, so the observer goes away with the view, and a recreated
        // view registers a new one.
        viewModel.balanceSummaryResults.observe(viewLifecycleOwner) { bindSummary(it) }
    }

    private fun bindSummary(resource: Resource<BalanceSummary>) {
        // Emissions without data leave the cards as they were. Each emission with data replaces
        // the listeners, which keep that summary.
        resource.data?.also { balanceSummary ->
            requireBinding.apply {
                savingsCard.setOnClickListener { onAddMoneyClick(balanceSummary, it) }
                nairaInvestmentCard.setOnClickListener { onInvestmentClick(balanceSummary, it) }
                dollarInvestmentCard.setOnClickListener { onDollarInvestmentClick(balanceSummary, it) }
                dollarInvestmentCard.visibility =
                    when {
                        // Hidden only when all five checks hold. For example, a user for whom
                        // isHalalUser() is true, with no remote flag and no plans but with flag
                        // one set, still sees the card.
                        customDataSource.isHalalUser() &&
                                !FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf") &&
                                !balanceSummary.investments.dollarFunds.isPlanExist &&
                                !FeatureFlags.isFlagOneSet() &&
                                !balanceSummary.investments.usdIndex.isPlanExist -> View.GONE
                        else -> View.VISIBLE
                    }
            }
        }
    }

    private fun onAddMoneyClick(balanceSummary: BalanceSummary, view: View) {
        if (!balanceSummary.savings.hasAnyActivePlan()) {
            NoPlanDialog.show(childFragmentManager, 0, balanceSummary.isEmpty)
        } else {
            findNavController().navigateSafe(R.id.action_add_money_where_to_add_money_amount)
        }
    }

    private fun onInvestmentClick(balanceSummary: BalanceSummary, view: View) {
        if (!balanceSummary.investments.nairaFunds.isPlanExist) {
            NoPlanDialog.show(childFragmentManager, 1, balanceSummary.isEmpty)
        } else {
            findNavController().navigateSafe(R.id.action_add_money_where_to_add_money_amount_investment)
        }
    }

    private fun onDollarInvestmentClick(balanceSummary: BalanceSummary, view: View) {
        val investments = balanceSummary.investments
        // Navigates when a dollar fund plan exists, or when flag one is set and a usd index plan
        // exists; any other case shows the dialog.
        if (!investments.dollarFunds.isPlanExist &&
            (!FeatureFlags.isFlagOneSet() || !investments.usdIndex.isPlanExist)
        ) {
            NoPlanDialog.show(childFragmentManager, 2, balanceSummary.isEmpty)
        } else {
            findNavController().navigateSafe(
                R.id.action_add_money_where_to_add_money_amount_investment,
                bundleOf("planType" to InvestmentProduct.DOLLAR_MF)
            )
        }
    }
}
