/*
 * Keeps the popup's arrows and page indicator in step with a pager of invite notifications, hiding
 * the arrow that would lead past either end.
 */
package com.beldavik.android.user.other

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.BadgePopupBinding
import app.duo.invite.DuoInviteNotificationAdapter

class PagerDotsListener(
    private val binding: BadgePopupBinding,
    private val adapter: DuoInviteNotificationAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.apply {
            previousArrow.visibility =
                if (position == 0) View.INVISIBLE else View.VISIBLE
            // With 3 items, page 0 hides only the previous arrow and page 2 only the next; with
            // one item both arrows are hidden together.
            nextArrow.visibility =
                if (position == adapter.itemCount - 1) View.INVISIBLE else View.VISIBLE
            pageIndicatorView.setSelection(position)
        }
    }
}
