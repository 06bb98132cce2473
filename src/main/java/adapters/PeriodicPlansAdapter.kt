package adapters

import models.EmergencyPlan

/** Told which savings plan the user tapped on the Plans tab. */
fun interface PeriodicPlanClickListener {
    fun onPlanClicked(plan: EmergencyPlan)
}

/** The Plans tab's savings plans: the rows of [PlansAdapter]. */
class PeriodicPlansAdapter : PlansAdapter() {
    fun setListener(listener: PeriodicPlanClickListener) = setListener(PlanListener { listener.onPlanClicked(it) })
}
