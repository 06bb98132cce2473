/*
 * Supplies a ViewPager2 with a single page at position 0, a NairaDollarStashFragment built from
 * that position; FragmentStateAdapter keeps the page in the given manager and lifecycle.
 */
package com.beldavik.android.stash

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class StashPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): NairaDollarStashFragment =
        NairaDollarStashFragment.newInstance(position)
}
