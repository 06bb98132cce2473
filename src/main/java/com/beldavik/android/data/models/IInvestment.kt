/*
 * Shared read-only fields for an investment product; only code may be null.
 */
package com.beldavik.android.data.models

import app.util.InvestmentProduct

interface IInvestment {
    val assetType: InvestmentProduct
    val description: String
    val code: String?
    val imageUrl: String
    val id: String
    val name: String
}
