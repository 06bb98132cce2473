/*
 * Shared read-only fields for a savings plan; only subtitle and category may be null.
 */
package com.beldavik.android.data.models

import app.util.SavingsPlanType

interface IPlan {
    val planType: SavingsPlanType
    val subtitle: String?
    val id: String
    val name: String
    val isAvailable: Boolean
    val rate: Float
    val category: String?
}
