/*
 * Feeds a ViewPager2 with one image page per circle image, adding a copy of the last image before
 * the first and of the first after the last when there are two or more. Each page is a
 * ScrollingImageFragment built from that image's URL.
 */
package com.beldavik.android.circles.listing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldavik.android.data.network.models.CircleImage

class ScrollingImageAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    circleImageList: List<CircleImage>
) : FragmentStateAdapter(fm, lifecycle) {

    var circleImages = circleImageList

    override fun createFragment(position: Int): Fragment {
        // The first and last pages repeat the opposite ends so the pager can wrap around
        val imageUrl = when {
            circleImages.size == 1 -> circleImages[position]
            position == 0 -> circleImages.last()
            position == circleImages.size + 1 -> circleImages.first()
            else -> circleImages[position - 1]
        }.imageUrl
        return ScrollingImageFragment.newInstance(imageUrl)
    }

    override fun getItemCount(): Int {
        // With three images this gives five pages, mapped as last, first, second, third, first. A
        // single image gives one page and an empty list gives none, so the wrap copies only exist
        // when there is something to wrap between.
        return if(circleImages.size > 1) circleImages.size + 2 else circleImages.size
    }
}
