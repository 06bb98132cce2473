package app.pod.ui

import com.beldavik.android.data.models.PodPlan

/**
 * Receives taps on a pod plan row of PodPlanAdapter.
 */
interface PodPlanClickListener {
    fun onPlanClick(pod: PodPlan)
}
