/*
 * Hosts a three-tab pager of savings, investments and circles pages. TabLayoutMediator keeps the
 * tabs and pager in sync, and configureTab supplies each tab's label. The starting page comes from
 * an optional "pos" argument, and selecting the circles page records an event.
 */
package com.beldavik.android.user.plans

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import adapters.PlansPagerAdapter
import databinding.FragmentPlansBinding

class PlansFragment : BaseFragment(R.layout.fragment_plans) {

    private var binding: FragmentPlansBinding? = null
    private val requireBinding
        get() = checkNotNull(binding)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPlansBinding.bind(view)

        // The adapter is tied to the view's lifecycle, not the fragment's, so the child pages are
        // managed along with this view.
        requireBinding.pager.adapter = PlansPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(requireBinding.tabLayout, requireBinding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Without a "pos" argument the pager opens on page 0. It jumps straight there without a
        // smooth scroll.
        requireBinding.pager.setCurrentItem(arguments?.getInt("pos") ?: 0, false)
        requireBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Position 2 is the CIRCLES tab in configureTab.
                if (position == 2) mainActivity.trackCirclesTabView()
            }
        })

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Any position outside 0 to 2 falls back to the SAVINGS label.
        val title = when (position) {
            0 -> "SAVINGS"
            1 -> "INVESTMENTS"
            2 -> "CIRCLES"

            else -> "SAVINGS"
        }

        tab.text = title
    }

}
