/*
 * Supplies the two pages of a ViewPager2 for a managed portfolio. Position 0 builds the plan
 * details fragment, and any other position builds the activity fragment.
 */
package app.mutualfunds.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioActivityFragment
import com.beldavik.android.mutualfunds.managedportfolio.details.ManagedPortfolioPlanDetailsFragment

class ManagedPortfolioPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Must match the branches in createFragment; a larger count would only add more activity
     * pages.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) ManagedPortfolioPlanDetailsFragment() else ManagedPortfolioActivityFragment()
}
