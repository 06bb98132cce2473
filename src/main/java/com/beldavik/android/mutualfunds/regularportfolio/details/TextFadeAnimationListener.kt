/*
 * When an animation ends, swaps the info text between the two given texts and fades it back in
 * over 700 ms. It then starts the hide timer through AnimationEndTimerStarter.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.SpannedString

class TextFadeAnimationListener(
    private val fragment: MutualFundPlanDetailsFragment,
    private val firstText: SpannedString,
    private val secondText: SpannedString
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Does nothing once the view binding has been cleared.
        fragment.binding?.infoText?.apply {
            // Text that matches neither value becomes firstText.
            text = if (text == firstText ) secondText else firstText
            this.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(700L)
                .setListener(AnimationEndTimerStarter(fragment))
        }
    }
}
