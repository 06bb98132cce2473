/*
 * Gives the notification pager a fixed three pages, at positions 0 to 2. Each page is a
 * NotificationTypeFragment made from its position, and the tab titles rely on this count.
 */
package com.beldavik.android.notification

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NotificationPagerAdapter constructor(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): NotificationTypeFragment {
        return NotificationTypeFragment.newInstance(position)
    }
}
