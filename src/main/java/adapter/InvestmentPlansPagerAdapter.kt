package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.investments.InvestmentPlansListingFragment
import com.beldavik.android.mutualfunds.listing.DiscoverMutualFundFragment

class InvestmentPlansPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val isEuroBond: Boolean,
    private val halalOnly: Boolean
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * The pages of InvestmentPlanListingLandingFragment's tabs: My Investments, New Investments
     * (halal-only mode, where the tabs are hidden, shows only the first).
     */
    override fun getItemCount(): Int = if (halalOnly) 1 else 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> InvestmentPlansListingFragment.newInstance(isEuroBond)
        else -> DiscoverMutualFundFragment.newInstance(isEuroBond)
    }
}
