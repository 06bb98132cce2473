/*
 * Ties the Lottie view's visibility to its animation: the view is shown when the animation starts
 * and hidden when it ends, is cancelled or repeats.
 */
package com.beldavik.android.user.other

import android.animation.Animator
import android.view.View
import app.binding.BadgePopupBinding

class LottieAnimationListener(private val binding: BadgePopupBinding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        binding.lottieAnimationView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieAnimationView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        binding.lottieAnimationView.visibility = View.GONE
    }

    /**
     * Hiding on repeat means a looping animation is visible only until its first cycle ends.
     */
    override fun onAnimationRepeat(animation: Animator) {
        binding.lottieAnimationView.visibility = View.GONE
    }
}
