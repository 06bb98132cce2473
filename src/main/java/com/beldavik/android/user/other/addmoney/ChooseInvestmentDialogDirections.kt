/*
 * Builds the two navigation actions that leave the investment-choice dialog. The amount action
 * carries an isPopUp flag in a Bundle. The other action uses ActionOnlyNavDirections, which holds
 * only an action id and supplies an empty arguments Bundle.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import com.beldavik.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ChooseInvestmentDialogDirections private constructor() {

    private data class ActionChooseInvestmentDialogToAddMoneyAmountInvestment(
        val isPopUp: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_choose_investment_dialog_to_add_money_amount_investment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putBoolean("isPopUp", isPopUp)
                return bundle
            }
    }

    companion object {
        /**
         * The default makes toAddMoneyAmountInvestment() equal to passing isPopUp = false.
         */
        fun toAddMoneyAmountInvestment(isPopUp: Boolean = false): NavDirections =
            ActionChooseInvestmentDialogToAddMoneyAmountInvestment(isPopUp)

        /**
         * Takes no arguments, so the destination receives an empty Bundle.
         */
        fun toAddMoneyInvestment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_choose_investment_dialog_to_add_money_investment)
    }
}
