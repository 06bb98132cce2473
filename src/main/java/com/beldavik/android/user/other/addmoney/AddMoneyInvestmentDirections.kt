/*
 * Builds the navigation actions that lead away from the add-money investment screen. Each public
 * factory wraps its arguments in a private action object, which pairs a fixed action id with a
 * Bundle built from those arguments. Callers get back only the NavDirections interface, so a
 * navigation controller gets the destination and its arguments together.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beldavik.android.R

/**
 * The private constructor means no instance can be made, so the companion factories are the only
 * way in.
 */
class AddMoneyInvestmentDirections private constructor() {
    companion object {
        fun toChooseInvestmentDialog(isPopUp: Boolean): NavDirections =
            ActionAddMoneyInvestmentToChooseInvestmentDialog(isPopUp)
        fun toAddMoneyAmountInvestment(isPopUp: Boolean): NavDirections =
            ActionAddMoneyInvestmentToAddMoneyAmountInvestment(isPopUp)
        fun toAddMoneySuccess(refreshStash: Boolean, subText: String?): NavDirections =
            ActionAddMoneyInvestmentToAddMoneySuccess(refreshStash, subText)
    }

    private data class ActionAddMoneyInvestmentToChooseInvestmentDialog(
        private val isPopUp: Boolean
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_add_money_investment_to_choose_investment_dialog

        /**
         * A fresh Bundle is built on every read, and the key "isPopUp" must match the name the
         * destination reads.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("isPopUp", isPopUp)
            return bundle
        }
    }

    private data class ActionAddMoneyInvestmentToAddMoneyAmountInvestment(
        private val isPopUp: Boolean
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_add_money_investment_to_add_money_amount_investment

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("isPopUp", isPopUp)
            return bundle
        }
    }

    private data class ActionAddMoneyInvestmentToAddMoneySuccess(
        private val refreshStash: Boolean,
        private val subText: String?
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_add_money_investment_to_add_money_success

        /**
         * The two keys must match what the success destination reads. putString accepts a null
         * subText, so a null is passed through as null.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("refreshStash", refreshStash)
            bundle.putString("subText", subText)
            return bundle
        }
    }
}
