/*
 * Drives a two-page home ViewPager2 whose first page depends on a bloom flag that may still be
 * unknown when the adapter is built. While the flag is null there are no pages. setBloomEnabled
 * then inserts both pages, and later changes refresh only page 0. getItemId, createFragment and
 * getTitle all branch on the same flag, so their answers for page 0 stay in step.
 */
package home

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.user.other.BloomHomeFragment
import com.beldavik.android.user.other.HomeFragment
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.profile.PortfolioFragment

class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private var bloomEnabled: Boolean?) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = if (bloomEnabled == null) 0 else 2

    // Item ids: 0 = bloom home, 1 = classic home, 2 = portfolio
    override fun getItemId(position: Int) = when {
        position == 1 -> 2L
        bloomEnabled == true -> 0L
        else -> 1L
    }

    /**
     * Any id outside 0..2 is reported as absent.
     */
    override fun containsItem(itemId: Long) = itemId in 0..2L

    override fun createFragment(position: Int): BaseFragment = when {
        position == 1  -> PortfolioFragment()
        bloomEnabled == true -> BloomHomeFragment()
        else -> HomeFragment()
    }

    fun getTitle(position: Int) = if (position == 0) {
        if (bloomEnabled == true) "Home" else "Overview"
    } else "Portfolio"

    /**
     * The first page is refreshed only when the value actually changes; the first value set adds
     * both pages.
     */
    fun setBloomEnabled(enabled: Boolean) {
        if (bloomEnabled != enabled) {
            val wasUnset = bloomEnabled == null
            bloomEnabled = enabled
            // Going from null to true inserts positions 0 and 1. Going later from true to false
            // changes only position 0, whose id moves from 0 to 1.
            if (wasUnset) notifyItemRangeInserted(0, 2) else notifyItemChanged(0)
        }
    }
}
