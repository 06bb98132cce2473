/*
 * Gson-mapped named slice of a managed portfolio with its percentage share.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ManagedPortfolioComposition(
    @SerializedName("name")
    val name: String,

    @SerializedName("percentage")
    val percentage: Double
)
