package com.beldavik.android.savings.details

import app.ui.adapters.PlanPagerAdapter
import android.os.Bundle
import android.view.View
import app.binding.TabsBinding
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/** Landing screen for plan details with a Details tab and a Transactions tab */
@AndroidEntryPoint
class PlanDetailsLandingFragment : Hilt_PlanDetailsLandingFragment(R.layout.fragment_plan_details_landing) {

    private var binding: TabsBinding? = null

    private fun getBinding() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabsBinding.bind(view)
        // Pages use the child fragment manager and this fragment's view lifecycle, so they belong to
        // this fragment.
        getBinding().viewPager.adapter = PlanPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Attach only after the adapter is set.
        TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager) { tab, position ->
            tab.text = when (position) {
                // Position 1 is Transactions; every other position is labelled Details.
                1 -> "Transactions"
                else -> "Details"
            }
        }.attach()
    }
}
