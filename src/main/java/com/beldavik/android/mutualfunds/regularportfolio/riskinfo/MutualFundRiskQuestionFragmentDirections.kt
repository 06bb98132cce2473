/*
 * Builds the navigation action that reopens the question screen with a given index. The companion
 * factory wraps the index in a private data class, whose arguments getter returns a fresh Bundle
 * holding it under "index" on each read.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

abstract class MutualFundRiskQuestionFragmentDirections private constructor() {
  private data class ActionRiskProfileQuestionFragmentSelf(
    public val index: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_riskProfileQuestionFragment_self

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
      }
  }

  public companion object {
    public fun actionRiskProfileQuestionFragmentSelf(index: Int): NavDirections =
        ActionRiskProfileQuestionFragmentSelf(index)
  }
}
