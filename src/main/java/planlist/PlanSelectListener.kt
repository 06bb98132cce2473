package planlist

import com.beldavik.android.data.models.IPlan

/**
 * Told when a savings plan row is tapped.
 */
interface PlanSelectListener {
    fun onPlanSelected(plan: IPlan)
}
