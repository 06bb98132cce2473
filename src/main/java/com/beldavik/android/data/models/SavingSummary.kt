/*
 * Groups the four plan summaries read from JSON and derives flags from whether each plan exists.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class SavingSummary(

	@field:SerializedName("regular")
	val regular: PlanSummary,

	@field:SerializedName("circle")
	val circle: PlanSummary,

	@field:SerializedName("emergency")
	val emergency: PlanSummary,

	@field:SerializedName("duo")
	val duo: PlanSummary
) {
	val circles get() = circle
	val hasSavings get() = hasAnyActivePlan()
	val canTopUp get() = hasAnyActivePlan()

	/**
	 * True when at least one of the four plans exists; hasSavings and canTopUp both return this.
	 */
	fun hasAnyActivePlan(): Boolean =
		regular.isPlanExist || circle.isPlanExist || emergency.isPlanExist || duo.isPlanExist

	/**
	 * Needs regular, circle and emergency plans plus either a duo plan or a pending duo invite,
	 * e.g. no duo plan but hasDuoInvite true still counts.
	 */
	fun isFullySetUp(hasDuoInvite: Boolean): Boolean =
		regular.isPlanExist && circle.isPlanExist && emergency.isPlanExist && (duo.isPlanExist || hasDuoInvite)
}
