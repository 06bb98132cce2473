/*
 * Hosts the plan details screen as tabs over a view pager. The pages come from
 * MutualFundDetailsPagerAdapter, and TabLayoutMediator links the pager to the tab titles.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.View
import app.adapter.MutualFundDetailsPagerAdapter
import app.binding.TabsBinding as UsdPlanDetailsLandingBinding
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MutualFundPlanDetailsLandingFragment : Hilt_MutualFundPlanDetailsLandingFragment(R.layout.fragment_plan_details_landing) {

    private var binding: UsdPlanDetailsLandingBinding? = null
    /**
     * Throws a NullPointerException outside the span between onViewCreated and onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onDestroyView() {
        // The binding is cleared before the view is torn down, so the fragment keeps no view
        // reference after that.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UsdPlanDetailsLandingBinding.bind(view)

        requireBinding.viewPager.adapter =
            MutualFundDetailsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // Position 1 is labelled Transactions; every other position, including 0, is labelled
        // Details.
        TabLayoutMediator(requireBinding.tabLayout, requireBinding.viewPager) { tab, position ->
            tab.text = if (position == 1) "Transactions" else "Details"
        }.attach()
    }
}
