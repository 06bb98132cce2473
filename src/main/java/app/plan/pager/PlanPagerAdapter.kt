/*
 * Supplies the two pages of a ViewPager2 through FragmentStateAdapter, which creates and restores
 * the fragments using the given manager and lifecycle.
 */
package app.plan.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.InvestmentProduct
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsFragment
import com.beldavik.android.savings.details.PlanTransactionsFragment

internal class PlanPagerAdapter(
    fm: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount() = 2

    /**
     * Position 0 gets the plan details page. Every other position gets the transactions page, told
     * through its "planType" argument to list BLOOM_NOTE transactions.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            BloomNotePlanDetailsFragment()
        } else {
            PlanTransactionsFragment().apply {
                arguments = bundleOf(
                    "planType" to InvestmentProduct.BLOOM_NOTE
                )
            }
        }
}
