/*
 * Hosts a two-tab pager for a plan's details and holds back the screen's enter transition until
 * the activity-scoped view model delivers plan details. The binding is set in onViewCreated and
 * cleared in onDestroyView, so getBinding may only be used between the two calls. The tab mediator
 * asks setTabTitle for each position's label.
 */
package com.beldavik.android.jalrotia.details

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import app.binding.TabsBinding
import com.beldavik.android.R
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import portfolio.UsdDetailsPagerAdapter

class UsdPlanDetailsLandingFragment : Hilt_UsdPlanDetailsLandingFragment(R.layout.fragment_plan_details_landing) {

    private var binding: TabsBinding? = null
    private val viewModel: JalroTiaViewModel by activityViewModels()

    private val getBinding get() = binding!!

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 1 is labelled Transactions, and every other position, including 0, is labelled
        // Details.
        tab.text = if (position == 1) "Transactions" else "Details"
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedStateInstance: Bundle?) {
        super.onViewCreated(view, savedStateInstance)
        postponeEnterTransition()
        binding = TabsBinding.bind(view)
        val adapter = UsdDetailsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        getBinding.viewPager.adapter = adapter
        TabLayoutMediator(getBinding.tabLayout, getBinding.viewPager, ::setTabTitle).attach()
        // The transition starts just before the next draw after plan details arrive.
        viewModel.planDetailsData.observe(viewLifecycleOwner) { view.doOnPreDraw { startPostponedEnterTransition() } }
    }
}
