/*
 * Supplies the Plans tab pager with its three list fragments, each built new when the pager
 * requests it.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.user.plans.AllCirclesFragment
import com.beldavik.android.user.plans.AllPlansFragment
import com.beldavik.android.user.plans.InvestmentsFragment

/** The Plans tab's pages, in the order PlansFragment labels them: savings, investments, circles. */
class PlansPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 3

    /**
     * Position 0 gives savings plans and 1 gives investments. Any higher position gives circles,
     * and getItemCount keeps positions within 0 to 2.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AllPlansFragment()
        1 -> InvestmentsFragment()
        else -> AllCirclesFragment()
    }
}
