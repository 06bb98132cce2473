/*
 * Feeds a ViewPager2 one DiscoverCirclesFragment per page, passing the page position to
 * newInstance as the section index.
 */
package com.beldavik.android.circles.discovercircle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The discovery tabs: one DiscoverCirclesFragment a section (0 challenges, 1 travels, 2 donations). */
class DiscoverCirclesPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Fixed at three, so createFragment only ever receives positions 0 to 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = DiscoverCirclesFragment.newInstance(position)
}
