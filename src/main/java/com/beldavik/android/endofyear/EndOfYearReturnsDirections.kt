/*
 * Supplies the Returns screen's single exit, an action to the Stat screen that hands over an
 * integer position under the key "pos".
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

@Suppress("ClassName")
public sealed class EndOfYearReturnsDirections private constructor() {
    /**
     * Hidden behind toEndOfYearStatFragment; pos defaults to 0 here as well.
     */
    private data class ActionEndOfYearReturnsFragmentToEndOfYearStatFragment(
        public val pos: Int = 0
    ) : NavDirections {
        override public val actionId: Int = R.id.action_endOfYearReturnsFragment_to_endOfYearStatFragment

        /**
         * A fresh Bundle per read; toEndOfYearStatFragment(5) yields pos=5.
         */
        override public val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("pos", this.pos)
                return result
            }
    }

    public companion object {
        public fun toEndOfYearStatFragment(pos: Int = 0): NavDirections = ActionEndOfYearReturnsFragmentToEndOfYearStatFragment(pos)
    }
}
