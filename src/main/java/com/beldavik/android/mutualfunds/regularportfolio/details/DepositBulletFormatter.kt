/*
 * Appends one sentence about a deposit to a bullet's text. For example, cumulative true gives "A
 * cumulative deposit of ₦" followed by the formatted amount with trailing zeros removed.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.text.SpannableStringBuilder
import app.format.formatCurrency
import app.format.removeTrailingZeros

class DepositBulletFormatter(
    private val cumulative: Boolean,
    private val amount: Double
) : Function1<SpannableStringBuilder, Unit> {

    override fun invoke(customBullet: SpannableStringBuilder) {
        customBullet.append("A ${if (cumulative) "cumulative " else ""}deposit of ₦${amount.formatCurrency().removeTrailingZeros()} to your investment.")
    }
}
