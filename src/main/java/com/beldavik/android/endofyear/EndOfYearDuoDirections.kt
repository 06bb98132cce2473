/*
 * Gives the one argument-free navigation action from the Duo screen to the Football screen.
 */
package com.beldavik.android.endofyear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearDuoDirections private constructor() {
    public companion object {
        /**
         * Each call builds a new action object carrying only the action ID, so its arguments
         * bundle is empty.
         */
        public fun toEndOfYearFootballFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearDuoFragment_to_endOfYearFootballFragment)
    }
}
