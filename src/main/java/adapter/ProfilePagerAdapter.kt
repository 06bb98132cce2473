/*
 * Backs the profile editing screen's three-tab pager. It builds a fresh settings fragment for each
 * page when the pager asks for one.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.user.profile.BehaviourSettingsFragment
import com.beldavik.android.user.profile.PersonalSettingsFragment
import com.beldavik.android.user.profile.SecuritySettingsFragment

class ProfilePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Three pages, in the order of EditProfileActivity's tab titles: Personal, Security, Behaviour.
     */
    override fun getItemCount(): Int = 3

    /**
     * Any position from 2 upward yields the Behaviour page, and getItemCount keeps the pager
     * within positions 0 to 2.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PersonalSettingsFragment()
        1 -> SecuritySettingsFragment()
        else -> BehaviourSettingsFragment()
    }
}
