/*
 * Reports whether an emergency plan exists, with the monthly expense and salary as optional
 * strings.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class Emergency(
    @field:JsonField("has_emergency_plan") val hasEmergencyPlan: Boolean,
    @field:JsonField("monthly_expense") val monthlyExpense: String?,
    @field:JsonField("monthly_salary") val monthlySalary: String?
)
