/*
 * Contract for any type exposing a read-only string investment identifier.
 */
package com.beldavik.android.data.models

interface IMutualFundInvestment {
    val investmentId: String
}
