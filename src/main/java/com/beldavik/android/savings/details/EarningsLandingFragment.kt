/*
 * Hosts a two-tab screen: a view pager filled by EarningsPagerAdapter, which receives this
 * fragment's arguments, is linked to a tab layout by TabLayoutMediator. The binding is attached to
 * the already-inflated layout in onViewCreated and cleared in onDestroyView.
 */
package com.beldavik.android.savings.details

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TabsBinding as FragmentEarningsLandingBinding
import pager.EarningsPagerAdapter
import resources.EarningsLayouts

@AndroidEntryPoint
class EarningsLandingFragment :
    Hilt_EarningsLandingFragment(EarningsLayouts.fragmentEarningsLanding) {

    private var binding: FragmentEarningsLandingBinding? = null

    /**
     * Called by the mediator for each tab; position 1 is labelled Daily log and every other
     * position Summary.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            if (position == 1) "Daily log" else "Summary"
        )
    }

    override fun onDestroyView() {
        // Drops the view reference so the fragment keeps none after its view is gone.
        this.binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEarningsLandingBinding.bind(view)

        binding!!.viewPager.adapter =
            EarningsPagerAdapter(
                childFragmentManager,
                lifecycle,
                arguments
            )

        // Attached only after the adapter is set, since the mediator needs the pager's adapter to
        // build the tabs.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            ::configureTab
        ).attach()
    }
}
