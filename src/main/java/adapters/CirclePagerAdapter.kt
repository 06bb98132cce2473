/*
 * Supplies a circle details pager with its two tab fragments, each created new on request and
 * hosted under the given parent fragment.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.circles.details.CircleMembersFragment
import com.beldavik.android.circles.details.CircleWithdrawalsFragment

/** A travel or donation circle's tabs: Members, then Withdrawals. */
class CirclePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    /**
     * Every position other than 0 gives Withdrawals.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) CircleMembersFragment() else CircleWithdrawalsFragment()
}
