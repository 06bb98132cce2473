/*
 * Supplies a two-page pager: position 0 builds a plan details fragment, and any other position
 * builds an index activity fragment.
 */
package portfolio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.jalrotia.details.IndexActivityFragment
import com.beldavik.android.jalrotia.details.UsdPlanDetailsFragment

class UsdDetailsPagerAdapter (fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * This count must stay in step with the position branches in createFragment.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) UsdPlanDetailsFragment()
        else IndexActivityFragment()
    }
}
