/*
 * Sorts fund prices by date in ascending order. A null date sorts before any non-null date, and a
 * non-FundPrice argument throws.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import com.beldavik.android.data.models.FundPrice
import kotlin.comparisons.compareValues

class PriceDateComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return compareValues((a as FundPrice).date, (b as FundPrice).date)
    }
}
