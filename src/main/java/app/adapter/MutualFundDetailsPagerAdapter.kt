/*
 * Backs a two-page ViewPager2 of mutual fund details: page 0 is the plan details and page 1 is the
 * purchase history. createFragment builds a new fragment on each call, and FragmentStateAdapter
 * keeps the pages' state using the given fm and lifecycle.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsFragment
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPurchaseHistoryFragment

class MutualFundDetailsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MutualFundPlanDetailsFragment()
            else -> MutualFundPurchaseHistoryFragment()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
