/*
 * When an animation finishes, starts the fragment's hide timer. If hideTimer is null, the end
 * callback does nothing.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndTimerStarter(
    private val fragment: MutualFundPlanDetailsFragment

) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.hideTimer?.start()
    }
}
