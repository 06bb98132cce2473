/*
 * Single-method callback for a balance row's switch, usable as a Kotlin lambda.
 */
package app.home

import com.beldavik.android.data.models.BalanceContent

fun interface BalanceClickListener {
    fun onBalanceClick(balanceItem: BalanceContent)
}
