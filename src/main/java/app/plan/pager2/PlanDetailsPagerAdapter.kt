/*
 * Supplies the two pages of a ViewPager2 plan-details screen. Position 0 is the emergency fund
 * details fragment, and position 1 is a transactions fragment whose planType argument is set to
 * EMERGENCY.
 */
package app.plan.pager2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.SavingsPlanType
import com.beldavik.android.emergencyfund.fragments.EmergencyFundPlanDetailsFragment
import com.beldavik.android.savings.details.PlanTransactionsFragment

class PlanDetailsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            EmergencyFundPlanDetailsFragment()
        } else {
            PlanTransactionsFragment().apply {
                arguments = bundleOf("planType" to SavingsPlanType.EMERGENCY)
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

}
