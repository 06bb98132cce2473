package com.beldavik.android.mutualfunds.regularportfolio.sellfund

import android.os.Bundle
import com.beldavik.android.R
import p3.y_2

abstract class SellFundFragmentDirections private constructor() {
    companion object {
        /**
         * Callers may omit any argument; refreshStash is false unless passed.
         */
        fun toAddMoneySuccess(
            header: String = "Redemption Successful",
            subText: String = "Your Stash will be credited within 2 working days.",
            refreshStash: Boolean = false
        ): y_2 = ActionMutualFundSellFundUnitsFragmentToAddMoneySuccess(header, subText,
            refreshStash)
    }

    private data class ActionMutualFundSellFundUnitsFragmentToAddMoneySuccess(
        private val header: String,
        private val subText: String,
        private val refreshStash: Boolean,
    ) : y_2 {
        // Navigation action id
        override fun c(): Int = R.id.action_mutualFundSellFundUnitsFragment_to_add_money_success

        // Navigation arguments
        override fun b(): Bundle = Bundle().apply {
            // These keys are the argument names in the bundle. Renaming one here changes what a
            // receiver must look up.
            putString("header", header)
            putString("subText", subText)
            putBoolean("refreshStash", refreshStash)
        }
    }
}
