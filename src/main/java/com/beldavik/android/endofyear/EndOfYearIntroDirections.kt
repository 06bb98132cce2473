/*
 * Offers the Intro screen's two exits, to the Magical Month screen and to the Try Again screen,
 * neither carrying arguments.
 */
package com.beldavik.android.endofyear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearIntroDirections private constructor() {
    public companion object {
        public fun toEndOfYearMagicalMonthFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearIntroFragment_to_endOfYearMagicalMonthFragment)

        /**
         * Which of the two exits is taken is left to the caller; the two differ only in action ID.
         */
        public fun toEndOfYearTryAgainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearIntroFragment_to_endOfYearTryAgainFragment)
    }
}
