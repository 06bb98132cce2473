package app.circle.ui

import com.beldavik.android.data.models.Circle

/**
 * Receives taps on a circle card of CircleAdapter.
 */
interface CircleClickListener {
    fun onCircleClick(circle: Circle)
}
