/*
 * Callback through which a plan list reports the tapped Plan.
 */
package app.adapters

import com.beldavik.android.data.models.Plan

interface PlanActionListener {
    fun onPlanClicked(plan: Plan)
}
