package com.beldavik.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up past any intermediate views. Null when there is no ViewPager2 ancestor, and
            // then all handling below is skipped.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is consulted, so the scrollable view must be the sole direct child.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Dragging the finger toward positive x or y moves content toward its start, so the scroll
        // direction is the negated sign.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientations. Any other value
            // throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(ev: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            // The child cannot scroll along the pager axis, so the pager keeps the whole gesture.
            return
        }

        when {
            ev.action == MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Claim the gesture on down so the pager cannot intercept before the drag
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            ev.action == MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == RecyclerView.HORIZONTAL

                // assuming ViewPager2 touch-slop is 2x touch-slop of child
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                // Example: horizontal pager, dx=30, dy=20, slop=16 gives scaledDx=15 and
                // scaledDy=20. That passes the slop and counts as a vertical drag.
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the dominant axis is perpendicular to the pager's axis.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        val delta = if (isVpHorizontal) dx else dy
                        // Once the child reaches its edge, the pager may take over and change
                        // page.
                        if (canChildScroll(orientation, delta)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // This view never intercepts itself. It only toggles whether ancestors may intercept.
        return super.onInterceptTouchEvent(e)
    }
}
