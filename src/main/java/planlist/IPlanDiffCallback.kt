package planlist

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.IPlan

/**
 * Rows match by id. A row is redrawn only when planType differs, so other field changes keep the
 * bound view.
 */
class IPlanDiffCallback : DiffUtil.ItemCallback<IPlan>() {
    override fun areItemsTheSame(oldItem: IPlan, newItem: IPlan): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: IPlan, newItem: IPlan): Boolean {
        return oldItem.planType == newItem.planType
    }
}
