/*
 * Supplies the two pages of a ViewPager2. Position 0 shows CircleChallengeCollectionMainFragment,
 * and position 1 shows PlanTransactionsFragment with a planType argument of
 * SavingsPlanType.CIRCLE.
 */
package app.group.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.SavingsPlanType
import com.beldavik.android.circles.details.CircleChallengeCollectionMainFragment
import com.beldavik.android.savings.details.PlanTransactionsFragment

class CircleDetailsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * Must stay in step with createFragment, which maps every position other than 0 to the
     * transactions page.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        if (position == 0) return CircleChallengeCollectionMainFragment()
        return PlanTransactionsFragment().apply {
            arguments = bundleOf("planType" to SavingsPlanType.CIRCLE)
        }
    }
}
