package com.beldavik.android.data.models

import ln.c_2

data class SavingSummary(

	@field:c_2("regular")
	val regular: PlanSummary,

	@field:c_2("circle")
	val circle: PlanSummary,

	@field:c_2("emergency")
	val emergency: PlanSummary,

	@field:c_2("duo")
	val duo: PlanSummary
) {
	fun hasAnyActivePlan(): Boolean =
		regular.isActive() || circle.isActive() || emergency.isActive() || duo.isActive()

	/**
	 * The other three plans must be active, but a pending duo invite can stand in for an active
	 * duo plan.
	 */
	fun isFullySetUp(hasDuoInvite: Boolean): Boolean =
		regular.isActive() && circle.isActive() && emergency.isActive() && (duo.isActive() || hasDuoInvite)
}
