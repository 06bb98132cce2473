/*
 * Builds the navigation actions that lead away from the add-money savings screen. Each private
 * data class pairs a fixed action id with the arguments its destination reads, packing them into a
 * fresh Bundle under string keys on every read. The outer constructor and the nested classes are
 * private, so the companion factories are the only way to obtain these actions.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import com.beldavik.android.R
import androidx.navigation.NavDirections

abstract class AddMoneySavingsDirections private constructor() {

    /**
     * Being a data class, two actions built with the same isPopUp value compare equal.
     */
    private data class ActionAddMoneySavingsToAddMoneyAmountSavings(
        val isPopUp: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_money_savings_to_add_money_amount_savings

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The key string is how the destination finds the value, so it must stay the same
                // as the argument name the destination reads.
                bundle.putBoolean("isPopUp", isPopUp)
                return bundle
            }
    }

    private data class ActionAddMoneySavingsToAddMoneySuccess(
        val refreshStash: Boolean,
        val subText: String?,
        val header: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_money_savings_to_add_money_success

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("refreshStash", refreshStash)
                // A null subText or header is still stored, as a null value under its key.
                bundle.putString("subText", subText)
                bundle.putString("header", header)
                return bundle
            }
    }

    private data class ActionAddMoneySavingsToChoosePlanDialog(
        val isPopUp: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_money_savings_to_choose_plan_dialog

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("isPopUp", isPopUp)
                return bundle
            }
    }

    companion object {
        fun toAddMoneyAmountSavings(isPopUp: Boolean): NavDirections =
            ActionAddMoneySavingsToAddMoneyAmountSavings(isPopUp)

        /**
         * With the defaults, toAddMoneySuccess() sends refreshStash false and null subText and
         * header.
         */
        fun toAddMoneySuccess(
            refreshStash: Boolean = false,
            subText: String? = null,
            header: String? = null
        ): NavDirections = ActionAddMoneySavingsToAddMoneySuccess(refreshStash, subText, header)

        fun toChoosePlanDialog(isPopUp: Boolean): NavDirections =
            ActionAddMoneySavingsToChoosePlanDialog(isPopUp)
    }
}
