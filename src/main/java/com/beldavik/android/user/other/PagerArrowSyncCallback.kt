/*
 * Keeps the popup's previous and next arrows and its page indicator in step with the page selected
 * in the ViewPager2.
 */
package com.beldavik.android.user.other

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.BadgePopupBinding
import app.duo.invite.DuoInviteNotificationAdapter

class PagerArrowSyncCallback(
    private val binding: BadgePopupBinding,
    private val adapter: DuoInviteNotificationAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // toggle arrow visibility in-sync with PageIndicator
        binding.previousArrow.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        // With 3 items, position 2 equals itemCount-1 and hides the next arrow, while position 0
        // hides the previous one; with a single item both arrows stay hidden.
        binding.nextArrow.visibility = if (position != adapter.itemCount-1) View.VISIBLE else View.INVISIBLE
        // The indicator takes the same position, so it matches the arrows.
        binding.pageIndicatorView.setSelection(position)
    }
}
