/*
 * Funding sources a payment can draw from, each mapped by toServerString to a server name; e.g. a
 * USD NewCardPayment with isShowing true gives "new_dollar_card".
 */
package app.util

import android.os.Parcelable

sealed class FundingSource(open val id: String, open val currency: String = "NGN") : Parcelable {

    val isUsd get() = currency == "USD"
    val isDollar get() = isUsd

    fun toServerString(isShowing: Boolean = false) = when (this) {
        is BankPayment -> "naira_virtual_account"
        is CardPayment -> "naira_card"
        is NewCardPayment -> "${if (isShowing) "new_" else ""}${if (isUsd) "dollar" else "naira"}_card"
        is MaturedPlanPayment -> "matured_plan"
        is StashPayment -> if (isUsd) "dollar_stash" else "naira_stash"
    }
}
