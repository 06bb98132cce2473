/*
 * Shows notifications in three tabs over a ViewPager2 whose pages come from
 * NotificationPagerAdapter. The binding is set in onViewCreated and cleared in onDestroyView, so
 * getBinding works only between those two calls and throws outside them.
 */
package com.beldavik.android.notification

import android.os.Bundle
import android.view.View
import app.binding.NotificationsBinding
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NotificationFragment : Hilt_NotificationFragment(R.layout.fragment_notification) {

    private var binding: NotificationsBinding? = null
    private val getBinding
        get() = binding!!


    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NotificationsBinding.bind(view)
        getBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        getBinding.viewPager.apply {
            // Pages use childFragmentManager and this fragment's view lifecycle, so they live only as
            // long as this fragment.
            adapter =
                NotificationPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        }
        // Titles by position are 0 All, 1 Activity and 2 Updates, and any other position also
        // falls back to All. They must match the positions passed to
        // NotificationTypeFragment.newInstance.
        TabLayoutMediator(getBinding.tabLayout, getBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                when (position) {
                    1 -> "Activity"
                    2 -> "Updates"
                    else -> "All"
                }
            )
        }.attach()
    }

}
