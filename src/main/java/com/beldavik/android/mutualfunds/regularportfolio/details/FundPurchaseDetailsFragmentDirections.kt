package com.beldavik.android.mutualfunds.regularportfolio.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beldavik.android.R

/** The fund purchase screen's actions on the plan screen's graph. */
object FundPurchaseDetailsFragmentDirections {
    /** Buys more of the plan's fund: the plan's top-up. */
    fun actionPurchaseFund(): NavDirections = ActionOnlyNavDirections(R.id.action_purchase_fund)
}
