package pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.savings.details.EarningsFragment
import com.beldavik.android.savings.details.EarningsSummaryFragment

/** The earnings tabs of a plan: page 0 the summary, page 1 the daily log; each gets the landing's arguments. */
class EarningsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val args: Bundle?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        (if (position == 1) EarningsFragment() else EarningsSummaryFragment()).apply { arguments = args }
}
