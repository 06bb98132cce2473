/*
 * Keeps the badge popup's arrows and page indicator in step with the pager, hiding the arrow that
 * would lead past the first or last page.
 */
package com.beldavik.android.user.other

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.badge.UnlockedBadgeAdapter
import app.binding.BadgePopupBinding

class PagerArrowListener(
    private val binding: BadgePopupBinding,
    private val adapter: UnlockedBadgeAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.apply {
            previousArrow.visibility =
                if (position == 0) View.INVISIBLE else View.VISIBLE
            // With 3 items, page 0 hides only the previous arrow and page 2 only the next; with
            // one item both are hidden.
            nextArrow.visibility =
                if (position == adapter.itemCount - 1) View.INVISIBLE else View.VISIBLE
            pageIndicatorView.setSelection(position)
        }
    }
}
