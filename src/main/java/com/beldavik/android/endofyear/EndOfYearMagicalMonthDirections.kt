/*
 * Offers two exits from the Magical Month screen: an argument-free action to the Returns screen,
 * and an action to the Stat screen that carries an integer position in its arguments bundle.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearMagicalMonthDirections private constructor() {
    /**
     * Private, so callers reach it only through toEndOfYearStatFragment; as a data class, two
     * instances with the same pos compare equal.
     */
    private data class ActionEndOfYearMagicalMonthFragmentToEndOfYearStatFragment(
        public val pos: Int = 0
    ) : NavDirections {
        override public val actionId: Int =
                R.id.action_endOfYearMagicalMonthFragment_to_endOfYearStatFragment

        /**
         * Built anew on each read, so changes to it don't touch the action; for example pos 3
         * yields a bundle holding the key "pos" with 3.
         */
        override public val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("pos", this.pos)
                return result
            }
    }

    public companion object {
        public fun toEndOfYearReturnsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_endOfYearMagicalMonthFragment_to_endOfYearReturnsFragment)

        /**
         * When the caller gives no position, 0 is sent.
         */
        public fun toEndOfYearStatFragment(pos: Int = 0): NavDirections =
                ActionEndOfYearMagicalMonthFragmentToEndOfYearStatFragment(pos)
    }
}
