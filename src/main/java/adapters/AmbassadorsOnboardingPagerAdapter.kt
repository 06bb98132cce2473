/*
 * Feeds the ambassadors onboarding pager with one fragment per page, each of the same class and
 * told only its page number.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.ambassadors.AmbassadorsOnboardingViewPagerFragment

/** The four onboarding pages, numbered from 1. */
class AmbassadorsOnboardingPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount() = 4

    /**
     * Position 0 builds page 1, and position 3 builds page 4.
     */
    override fun createFragment(position: Int): Fragment = AmbassadorsOnboardingViewPagerFragment.newInstance(position + 1)
}
