package common

import models.EmergencyPlan

/** The plans as a list of their own for the plan list's adapter. */
fun List<EmergencyPlan>.toPlanList(): List<EmergencyPlan> = toList()
