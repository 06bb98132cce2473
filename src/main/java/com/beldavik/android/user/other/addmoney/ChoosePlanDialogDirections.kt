/*
 * Builds the two navigation actions that leave the plan-choice dialog. The amount-savings action
 * packs an isPopUp flag into a new Bundle. The savings action carries only its action id, with no
 * arguments.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import com.beldavik.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ChoosePlanDialogDirections private constructor() {

    private data class ActionChoosePlanDialogToAddMoneyAmountSavings(
        val isPopUp: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_choose_plan_dialog_to_add_money_amount_savings

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("isPopUp", isPopUp)
                return bundle
            }
    }

    companion object {
        /**
         * The default of false lets callers omit the flag.
         */
        fun toAddMoneyAmountSavings(isPopUp: Boolean = false): NavDirections =
            ActionChoosePlanDialogToAddMoneyAmountSavings(isPopUp)

        /**
         * Uses ActionOnlyNavDirections, so the arguments Bundle is empty.
         */
        fun toAddMoneySavings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_choose_plan_dialog_to_add_money_savings)
    }
}
