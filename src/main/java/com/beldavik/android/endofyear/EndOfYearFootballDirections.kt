/*
 * Gives the one argument-free navigation action from the Football screen to the Triggers screen.
 */
package com.beldavik.android.endofyear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearFootballDirections private constructor() {
    public companion object {
        /**
         * Builds a new action object each call; nothing is passed to the Triggers screen.
         */
        public fun toEndOfYearTriggersFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearFootballFragment_to_endOfYearTriggersFragment)
    }
}
