/*
 * Appends one sentence about a unit sale to a bullet's text.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.text.SpannableStringBuilder
import app.util.AppHelper
import com.beldavik.android.data.models.FundTransactionDetail

class SaleBulletFormatter(
    private val cumulative: Boolean,
    private val amount: Double,
    private val transactions: List<FundTransactionDetail>
) : Function1<SpannableStringBuilder, Unit> {

    override fun invoke(customBullet: SpannableStringBuilder) {
        // Decimals follow the first transaction's euroBond flag: 4 if set, otherwise 2. An empty
        // list therefore throws. An amount of 1.0 reads "unit" and 1.5 reads "units".
        customBullet.append(
            "A ${if (cumulative) "cumulative " else ""}sale of ${AppHelper.formatWithDecimals(amount, if (transactions.first().euroBond) 4 else 2)} unit${if (amount > 1) "s" else ""} to your Naira Stash."
        )
    }
}
