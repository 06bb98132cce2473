/*
 * Supplies the single navigation action from the naira stash transfer screen to the add-money
 * success screen. It carries whether the stash should be refreshed and an optional sub text as
 * bundle arguments.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

class NairaStashDirections private constructor() {
  companion object {
    fun actionToAddMoneySuccess(
      refreshStash: Boolean,
      subText: String?
    ): NavDirections {
      return ActionTransferToNairaStashToAddMoneySuccess(refreshStash, subText)
    }

    private data class ActionTransferToNairaStashToAddMoneySuccess(
      val refreshStash: Boolean,
      val subText: String?
    ) : NavDirections {
      override val actionId: Int
        get() = R.id.action_transfer_to_naira_stash_to_add_money_success

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("refreshStash", this.refreshStash)
          // subText may be null, and putString stores that null under the key instead of leaving
          // the key out.
          result.putString("subText", this.subText)
          return result
        }
    }
  }
}
