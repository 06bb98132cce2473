/*
 * Builds the navigation action from the sell-fund units screen to the add-money success screen.
 * toAddMoneySuccess wraps its three values in a private data class that rebuilds the arguments
 * Bundle on each read, under the keys header, subText and refreshStash, which the destination must
 * read.
 */
package com.beldavik.android.mutualfunds.regularportfolio.sellfund

import android.os.Bundle
import com.beldavik.android.R
import androidx.navigation.NavDirections

abstract class SellFundFragmentDirections private constructor() {
    companion object {
        /**
         * The defaults give the redemption-success wording, with refreshStash set to false.
         */
        fun toAddMoneySuccess(
            header: String = "Redemption Successful",
            subText: String = "Your Stash will be credited within 2 working days.",
            refreshStash: Boolean = false
        ): NavDirections = ActionMutualFundSellFundUnitsFragmentToAddMoneySuccess(header, subText,
            refreshStash)
    }

    private data class ActionMutualFundSellFundUnitsFragmentToAddMoneySuccess(
        private val header: String,
        private val subText: String,
        private val refreshStash: Boolean,
    ) : NavDirections {
        // Navigation action id
        override val actionId: Int get() = R.id.action_mutualFundSellFundUnitsFragment_to_add_money_success

        // Navigation arguments
        override val arguments: Bundle get() = Bundle().apply {
            putString("header", header)
            putString("subText", subText)
            putBoolean("refreshStash", refreshStash)
        }
    }
}
