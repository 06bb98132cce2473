package com.beldavik.android.emergencyfund

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The choice screen's two pages: the weekly savings (0) and the monthly ones (1). */
class EmergencyFundChoicePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = EmergencyFundChoiceItemFragment.newInstance(position)
}
