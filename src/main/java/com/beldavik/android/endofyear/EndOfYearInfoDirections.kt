/*
 * Gives the one argument-free navigation action from the Info screen to the Badge screen.
 */
package com.beldavik.android.endofyear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearInfoDirections private constructor() {
    public companion object {
        /**
         * Builds a new action object each call; nothing is passed to the Badge screen.
         */
        public fun toEndOfYearBadgeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearInfoFragment_to_endOfYearBadgeFragment)
    }
}
