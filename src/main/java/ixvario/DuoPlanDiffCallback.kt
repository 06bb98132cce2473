/*
 * Diffs duo plans for both list adapters: equal ids mean the same row, and equals decides whether
 * that row is redrawn.
 */
package ixvario

import androidx.recyclerview.widget.DiffUtil

import com.beldavik.android.data.models.DuoPlan

class DuoPlanDiffCallback : DiffUtil.ItemCallback<DuoPlan>() {
    override fun areItemsTheSame(oldItem: DuoPlan, newItem: DuoPlan): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DuoPlan, newItem: DuoPlan): Boolean =
        oldItem == newItem
}
