/*
 * Builds the navigation action from the recommended-behaviour screen to the recommendation screen,
 * carrying the salary, the expense and a session id.
 */
package com.beldavik.android.emergencyfund.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

/**
 * The private constructor leaves the companion factory as the only way to create these directions.
 */
class EmergencyFundRecommendedBehaviourFragmentDirections private constructor() {
  private data class ActionEmergencyFundRecommendedBehaviourFragmentToEmergencyFundRecommendationFragment(
    val monthlySalary: Float,
    val monthlyExpense: Float,
    val sessionId: String,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_emergencyFundRecommendedBehaviourFragment_to_emergencyFundRecommendationFragment

    /**
     * Builds a fresh Bundle on each read. The key strings must match the names the recommendation
     * screen reads through navArgs.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putFloat("monthlySalary", this.monthlySalary)
        result.putFloat("monthlyExpense", this.monthlyExpense)
        result.putString("sessionId", this.sessionId)
        return result
      }
  }

  public companion object {
    public
        /**
         * Returns the private data class through the NavDirections interface.
         */
        fun actionEmergencyFundRecommendedBehaviourFragmentToEmergencyFundRecommendationFragment(monthlySalary: Float, monthlyExpense: Float, sessionId: String): NavDirections =
        ActionEmergencyFundRecommendedBehaviourFragmentToEmergencyFundRecommendationFragment(monthlySalary, monthlyExpense, sessionId)
  }
}
