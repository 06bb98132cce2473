/*
 * Builds the navigation action from the account screen to the pending withdrawal intent screen,
 * carrying the intent, a plan id and a threshold in a bundle. Both classes are private, so callers
 * get the action only as NavDirections from the companion factory, and the destination must read
 * the same three keys.
 */
package com.beldavik.android.stash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.beldavik.android.R
import com.beldavik.android.data.models.WithdrawalIntent
import java.io.Serializable

class PendingWithdrawalIntentDirections private constructor() {
  private data class ActionAccountToPendingWithdrawalIntentFragment(
    val withdrawalIntent: WithdrawalIntent,
    val planId: String,
    val withdrawalIntentThreshold: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_account_to_pendingWithdrawalIntentFragment

    /**
     * Rebuilt on each read; a WithdrawalIntent that is neither Parcelable nor Serializable throws
     * here, when navigation reads it, not when the action is created.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the class, not the instance; Parcelable wins if the class implements
        // both.
        if (Parcelable::class.java.isAssignableFrom(WithdrawalIntent::class.java)) {
          result.putParcelable("withdrawal_intent", this.withdrawalIntent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WithdrawalIntent::class.java)) {
          result.putSerializable("withdrawal_intent", this.withdrawalIntent as Serializable)
        } else {
          throw UnsupportedOperationException(WithdrawalIntent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("planId", this.planId)
        result.putString("withdrawalIntentThreshold", this.withdrawalIntentThreshold)
        return result
      }
  }

  companion object {
    public fun actionToPendingWithdrawalIntent(
      withdrawalIntent: WithdrawalIntent,
      planId: String,
      withdrawalIntentThreshold: String
    ): NavDirections = ActionAccountToPendingWithdrawalIntentFragment(withdrawalIntent, planId,
        withdrawalIntentThreshold)
  }
}
