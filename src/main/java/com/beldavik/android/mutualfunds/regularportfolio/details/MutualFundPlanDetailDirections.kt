/*
 * Builds the navigation action from the plan detail screen to the price history screen, carrying
 * one boolean flag; callers get the action only through the companion factory.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

abstract class MutualFundPlanDetailDirections {
  private data class ActionMutualFundsPlanDetailFragmentToMutualFundPriceHistoryFragment(
    public val isEuroBond: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPriceHistoryFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads, and each read of arguments
        // builds a new Bundle.
        result.putBoolean("isEuroBond", this.isEuroBond)
        return result
      }
  }

  public companion object {
    public fun createPriceHistoryAction(isEuroBond: Boolean): NavDirections =
        ActionMutualFundsPlanDetailFragmentToMutualFundPriceHistoryFragment(isEuroBond)
  }
}
