/*
 * Supplies two ViewPager2 pages for a savings plan. Position 0 creates PlanDetailsFragment, and
 * every other position creates PlanTransactionsFragment with the regular plan type.
 */
package app.ui.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.SavingsPlanType
import com.beldavik.android.savings.details.PlanDetailsFragment
import com.beldavik.android.savings.details.PlanTransactionsFragment

class PlanPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle):
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
       return when (position) {
           0 -> PlanDetailsFragment()
           else -> PlanTransactionsFragment().apply {
               // The type is passed as fragment arguments, which FragmentStateAdapter keeps when
               // the fragment is recreated.
               arguments = bundleOf("planType" to SavingsPlanType.REGULAR)
           }
       }
    }
}
