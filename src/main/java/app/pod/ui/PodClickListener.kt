package app.pod.ui

import com.beldavik.android.data.models.PodSummary

/**
 * Receives taps on a pod's automation row of PodSummaryAdapter.
 */
interface PodClickListener {
    fun onPodSelected(podSummary: PodSummary)
}
