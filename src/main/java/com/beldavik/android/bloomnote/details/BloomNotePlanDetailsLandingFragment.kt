/*
 * Shows a two-tab pager of plan screens, with tab labels supplied through TabLayoutMediator. The
 * binding lives only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.bloomnote.details

import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TabsBinding
import app.plan.pager.PlanPagerAdapter

@AndroidEntryPoint
class BloomNotePlanDetailsLandingFragment :
    Hilt_BloomNotePlanDetailsLandingFragment(R.layout.fragment_plan_details_landing) {
    private var _binding: TabsBinding? = null
    /**
     * Throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 1 is "Transactions"; every other position is labelled "Overview".
        tab.text = if (position == 1) "Transactions" else "Overview"
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view, and holding the binding would keep
        // the old views alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TabsBinding.bind(view)

        // Uses the view lifecycle, so the pages follow the view rather than the fragment.
        val adapter = PlanPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()

    }
}
