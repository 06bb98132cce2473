/*
 * Hosts two swipeable tabs for a plan. The first tab is titled Details and the second
 * Transactions. A pager adapter supplies the pages, and a mediator keeps the tab strip and the
 * pager in sync. The view binding exists only between view creation and view destruction.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import app.mutualfunds.adapter.ManagedPortfolioPagerAdapter
import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TabsBinding

@AndroidEntryPoint
class ManagedPortfolioPlanDetailsLandingFragment : Hilt_ManagedPortfolioPlanDetailsLandingFragment(R.layout.fragment_plan_details_landing) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: TabsBinding? = null

    private fun getBinding():TabsBinding {
        // Throws if called outside the view's lifetime.
        return binding!!
    }

    private fun setTabTitle(tab:TabLayout.Tab, position: Int) {
        // Position 1 gets "Transactions" and any other position gets "Details", for example
        // position 0.
        tab.text = if (position == 1) "Transactions" else "Details"

    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding destroyed views while it stays on
        // the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabsBinding.bind(view)

        // Child manager and view lifecycle tie the pages to this fragment.
        val adapter = ManagedPortfolioPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        getBinding().viewPager.adapter = adapter
        // attach() fills in the tabs from the adapter's pages, calling setTabTitle once per
        // position.
        TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager) { tab: TabLayout.Tab, position: Int ->
            setTabTitle(tab, position)
        }.attach()
    }

}
