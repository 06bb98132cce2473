/*
 * Supplies the two pages of a ViewPager2, with cards first and banks second, and builds each
 * fragment only when the pager asks for that position.
 */
package bank.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.user.transactions.banks.fragments.BanksFragment
import com.beldavik.android.user.transactions.cards.CardsFragment

class TransactionsPagerAdapter(
  fm: FragmentManager,
  lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

  override fun getItemCount() = 2

  /**
   * Any position other than 0 yields BanksFragment, and with two items that means only position 1.
   */
  override fun createFragment(position: Int): Fragment = when (position) {
    0 -> CardsFragment()
    else -> BanksFragment()
  }
}
