/*
 * Supplies a two-page pager whose fragments are kept through the given fragment manager and
 * lifecycle. Page 0 is sport circles and page 1 is other circles.
 */
package app.circle.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.circles.listing.OtherCirclesFragment
import com.beldavik.android.circles.listing.SportCirclesFragment

class CirclePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 gets OtherCirclesFragment, and with a count of 2 that is only
        // position 1.
        return if (position == 0) SportCirclesFragment() else OtherCirclesFragment()
    }

    override fun getItemCount(): Int {
        return 2
    }
}
