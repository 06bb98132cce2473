/*
 * Wraps the navigation action from the amount sheet to the success sheet in
 * ActionOnlyNavDirections, so no arguments are passed.
 */
package com.beldavik.android.jalrotia.withdraw

import com.beldavik.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class WithdrawalDirections {
    companion object {
        fun withdrawalSuccessAction(): NavDirections = ActionOnlyNavDirections(R.id.action_usdWithdrawalAmountFragment_to_usdWithdrawalSucessFragment)
    }
}
