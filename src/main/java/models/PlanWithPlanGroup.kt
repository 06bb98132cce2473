package models

/** A circle plan with its circle (the plan group it saves in), as the Plans tab lists it. */
data class PlanWithPlanGroup(val plan: EmergencyPlan, val circle: CircleExperience?)
