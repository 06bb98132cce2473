package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PlanSettingsItem

/**
 * For a diff callback. Provides the logic for comparing and fetching differences between [PlanSettingsItem] elements.
 *
 */
class PlanSettingsDiffCallback: DiffUtil.ItemCallback<PlanSettingsItem>() {
    /**
     * Rows are keyed by icon resource, so two settings that share an icon are treated as the same
     * row.
     */
    override fun areItemsTheSame(oldItem: PlanSettingsItem, newItem: PlanSettingsItem): Boolean {
        return oldItem.icon == newItem.icon
    }

    override fun areContentsTheSame(oldItem: PlanSettingsItem, newItem: PlanSettingsItem): Boolean {
        return oldItem == newItem
    }
}
