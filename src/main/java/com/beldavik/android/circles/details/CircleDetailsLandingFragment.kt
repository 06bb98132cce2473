/*
 * Shows a tab strip over a pager whose pages come from CircleDetailsPagerAdapter, titling each tab
 * by its position. The binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.circles.details

import app.group.ui.CircleDetailsPagerAdapter
import android.os.Bundle
import android.view.View
import app.binding.TabsBinding
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CircleDetailsLandingFragment : Hilt_CircleDetailsLandingFragment(R.layout.fragment_plan_details_landing) {
    private var _binding: TabsBinding? = null
    /**
     * Throws if read outside the view's lifetime, since _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = TabsBinding.bind(view)

        // The child fragment manager and the view lifecycle tie the pages to this fragment's view
        // rather than to the fragment itself.
        val adapter = CircleDetailsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setTabTitle(position)
        }.attach()
    }

    private fun TabLayout.Tab.setTabTitle(position: Int) {
        // Position 1 is titled Transactions; every other position, including 0, gets Details.
        text = when (position) {
            1 -> { "Transactions" }
            else -> { "Details" }
        }
    }
}
