package com.beldavik.android.data.models

import ln.c_2

/**
 * Holds the source or destination plan of a transaction; productType may be null.
 */
data class PlanX(
    @field:c_2("plan_id") val planId: String,
    @field:c_2("plan_name") val planName: String,
    @field:c_2("product_type") val productType: String?,
)
