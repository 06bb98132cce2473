/*
 * Offers the Triggers screen's two argument-free exits, one to the Badge screen and one to the
 * Info screen.
 */
package com.beldavik.android.endofyear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearTriggersDirections private constructor() {
    public companion object {
        public fun toEndOfYearBadgeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearTriggersFragment_to_endOfYearBadgeFragment)

        /**
         * The caller picks between this and toEndOfYearBadgeFragment; both carry only an action
         * ID.
         */
        public fun toEndOfYearInfoFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearTriggersFragment_to_endOfYearInfoFragment)
    }
}
