/*
 * Supplies a donation screen's two-tab pager, hosted by an activity, and reuses the circle details
 * fragments for its pages.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.circles.details.CircleRecentActivityFragment
import com.beldavik.android.circles.details.CircleWithdrawalsFragment

/** A donation's tabs: Recent Activity (the donations), then Withdrawals. */
class DonationPlanPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    /**
     * Only position 0 gives Recent Activity, and every other position falls through to
     * Withdrawals.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) CircleRecentActivityFragment() else CircleWithdrawalsFragment()
}
