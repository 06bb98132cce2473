/*
 * Offers the Stat screen's two exits: a self-action that reopens the Stat screen with a new
 * integer position, and an argument-free action to the Emergency Fund screen.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearStatDirections private constructor() {
    /**
     * Unlike the other actions into the Stat screen, pos has no default, so every self-navigation
     * names its position.
     */
    private data class ActionEndOfYearStatFragmentSelf(
        public val pos: Int
    ) : NavDirections {
        override public val actionId: Int = R.id.action_endOfYearStatFragment_self

        override public val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("pos", this.pos)
                return result
            }
    }

    public companion object {
        /**
         * For example toSelf(2) gives the self action ID with a bundle holding pos=2.
         */
        public fun toSelf(pos: Int): NavDirections = ActionEndOfYearStatFragmentSelf(pos)

        public fun toEndOfYearEmergencyFundFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearStatFragment_to_endOfYearEmergencyFundFragment)
    }
}
