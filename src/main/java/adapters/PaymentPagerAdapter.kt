/*
 * Drives a payment account pager that shows one page or two, depending on whether the tabs are
 * visible. Each page is the same fragment class, told its position.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.payment.fragments.NairaDollarPaymentDetailsFragment

/** A payment account's pages: Naira, and Dollar only while the tabs show. */
class PaymentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var showTabs = false

    fun setShowTabs(show: Boolean) {
        // Returning early on an unchanged value avoids a needless full refresh of the pager.
        if (show == showTabs) return
        showTabs = show
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (showTabs) 2 else 1

    override fun createFragment(position: Int): Fragment = NairaDollarPaymentDetailsFragment.newInstance(position)
}
