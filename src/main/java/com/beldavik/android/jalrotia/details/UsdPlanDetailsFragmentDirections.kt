/*
 * Builds the navigation requests that leave the plan details screen. The companion's two factory
 * methods both return NavDirections: one carries only an action id, and the other carries a
 * holding's symbol, plan id and name. The private holder class packs those three strings into a
 * Bundle under the keys "symbol", "planID" and "name". It also compares by value, so two requests
 * with equal fields are equal.
 */
package com.beldavik.android.jalrotia.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

abstract class UsdPlanDetailsFragmentDirections private constructor() {
    companion object ActionFactory {

        /**
         * @return a [NavDirections] object encapsulating the [android.os.Bundle] of the action.
         */
        fun toUsdHoldingDetails(symbol: String, planID: String, name: String): NavDirections =
                ActionToUsdHoldingDetailsFragment(symbol, planID, name)

        /**
         * The action carries no arguments, so the destination receives an empty bundle.
         */
        fun toUsdExpandedPlanDetails(): NavDirections =
                ActionOnlyNavDirections(R.id.action_usdPlanDetailsFragment_to_usdExpandedPlanDetailsFragment)
    }

    private class ActionToUsdHoldingDetailsFragment(
        private val symbol: String,
        private val planID: String,
        private val name: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_usdPlanDetailsFragment_to_usdHoldingDetailsFragment

        /**
         * A new Bundle is built on every read, so changing a returned bundle never alters this
         * object or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("symbol", this.symbol)
                result.putString("planID", this.planID)
                result.putString("name", this.name)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToUsdHoldingDetailsFragment) return false
            if (symbol != other.symbol) return false
            if (planID != other.planID) return false
            if (name != other.name) return false
            return true
        }

        /**
         * Combines the same three fields that equals compares, using the 31-multiplier scheme, so
         * equal objects always hash alike.
         */
        override fun hashCode(): Int {
            var result = symbol.hashCode()
            result = 31 * result + planID.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionUsdPlanDetailsFragmentToUsdHoldingDetailsFragment(symbol=$symbol, planID=$planID, name=$name)"
    }
}
