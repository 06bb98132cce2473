/*
 * Gson-mapped flag for whether saving is automated, with an optional periodic amount.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class AutomationSummary(
    @JsonField("is_automated")
    var isAutomated: Boolean,
    @JsonField("periodic_amount")
    var periodicAmount: Double?
)
