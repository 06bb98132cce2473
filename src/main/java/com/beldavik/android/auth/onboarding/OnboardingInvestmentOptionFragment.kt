/*
 * Shows the investment plan choices during onboarding and opens an explanatory dialog for each
 * choice. onViewCreated binds the view, decides whether the dollar fund card shows and wires three
 * click targets to helpers. Each helper launches the same dialog fragment in the child fragment
 * manager, with a different planType. The binding is held only between onViewCreated and
 * onDestroyView.
 */
package com.beldavik.android.auth.onboarding

import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlanTypeBinding
import app.util.InvestmentProduct

@AndroidEntryPoint
class OnboardingInvestmentOptionFragment : Hilt_OnboardingInvestmentOptionFragment(R.layout.fragment_onboarding_investment_option) {

    private var _binding: PlanTypeBinding? = null
    /**
     * Reading binding before onViewCreated or after onDestroyView throws, because _binding is null
     * then.
     */
    private val binding: PlanTypeBinding get() = _binding!!

    private fun showInvestmentPlanDialog(entryPoint: String, view: View) {
        // Using childFragmentManager ties the dialog to this fragment, so it is removed along with
        // it.
        PlanTypeOnBoardingDialogFragment.Launcher.show(
            childFragmentManager,
            planType = "investment",
            entryPoint = entryPoint,
        )
    }

    private fun showNairaMutualFundDialog(entryPoint: String, view: View) {
        PlanTypeOnBoardingDialogFragment.Launcher.show(
            childFragmentManager,
            planType = InvestmentProduct.NAIRA_MF.toString(),
            entryPoint = entryPoint,
        )
    }

    /**
     * Unlike the other two helpers, the entry point here is fixed to "onboarding" instead of being
     * passed in.
     */
    private fun showDollarMutualFundDialog(view: View) {
        PlanTypeOnBoardingDialogFragment.Launcher.show(
            childFragmentManager,
            planType = InvestmentProduct.DOLLAR_MF.toString(),
            entryPoint = "onboarding",
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PlanTypeBinding.bind(view)
        with (binding) {
            // The card is hidden only when the user is halal and the remote flag is false; a
            // non-halal user always sees it, and a halal user sees it once the flag is true.
            dmfCard.visibility = when {
                customDataSource.isHalalUser() && !FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf") -> View.GONE
                else -> View.VISIBLE
            }
            planTypeExplainer.setOnClickListener { showInvestmentPlanDialog("onboarding", it) }
            nmfCard.setOnClickListener { showNairaMutualFundDialog("onboarding", it) }
            dmfCard.setOnClickListener { showDollarMutualFundDialog(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the fragment does not hold the old view
        // hierarchy.
        _binding = null
    }
}
