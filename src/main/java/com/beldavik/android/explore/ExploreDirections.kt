/*
 * Builds the explore screens' navigation directions: actionLearn returns a NavDirections whose
 * action opens the see-all fragment and whose arguments bundle a single "actionId" entry.
 */
package com.beldavik.android.explore

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.beldavik.android.R

public sealed class ExploreDirections private constructor() {
    public companion object {
        /**
         * The see-all screen for [actionId] (1 videos, 2 articles).
         */
        public fun actionLearn(actionId: Int): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.actionSeeAllFragment
            override val arguments = bundleOf("actionId" to actionId)
        }
    }
}
