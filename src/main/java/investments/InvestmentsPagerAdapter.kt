package investments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.mutualfunds.listing.FundTransactionFragment

/** The investments tab's pages in its title order: the fund purchases (BUY), then the sales (SELL). */
class InvestmentsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = FundTransactionFragment.newInstance(position)
}
