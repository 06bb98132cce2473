/*
 * Supplies the transaction history pager with its three tab fragments, each created new when the
 * pager requests it.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.user.transactions.TransactionsInvestmentsFragment
import com.beldavik.android.user.transactions.TransactionsSavingsFragment
import com.beldavik.android.user.transactions.TransactionsWithdrawalsFragment

/** The history tabs in TransactionsFragment's title order: savings, investments, withdrawals. */
class TransactionsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount() = 3

    /**
     * Position 0 gives savings and 1 gives investments. Any other position gives withdrawals, and
     * getItemCount keeps positions within 0 to 2.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TransactionsSavingsFragment()
        1 -> TransactionsInvestmentsFragment()
        else -> TransactionsWithdrawalsFragment()
    }
}
