/*
 * Uses name as row identity, so a renamed summary diffs as a removal plus an insertion; equals
 * decides whether a row with an unchanged name needs rebinding.
 */
package app.pod.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PodSummary

class PodSummaryDiffCallback : DiffUtil.ItemCallback<PodSummary>() {
    override fun areItemsTheSame(oldItem: PodSummary, newItem: PodSummary): Boolean =
            oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: PodSummary, newItem: PodSummary): Boolean =
            oldItem == newItem
}
