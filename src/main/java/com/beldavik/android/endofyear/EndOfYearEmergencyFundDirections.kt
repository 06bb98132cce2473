/*
 * Gives the one argument-free navigation action from the Emergency Fund screen to the Duo screen.
 */
package com.beldavik.android.endofyear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearEmergencyFundDirections private constructor() {
    public companion object {
        /**
         * The ID must name an action reachable from the current destination, or navigating with it
         * fails.
         */
        public fun toEndOfYearDuoFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearEmergencyFundFragment_to_endOfYearDuoFragment)
    }
}
