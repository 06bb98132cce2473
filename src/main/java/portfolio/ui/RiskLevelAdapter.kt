/*
 * Lists Index risk options and tracks two levels: selectedId, the user's pick, and selectedRisk,
 * the recommended level that gets the badge. A change to either one refreshes only the affected
 * rows.
 */
package portfolio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.IndexItemBinding
import com.beldavik.android.data.models.Index

class RiskLevelAdapter(
    var selectedId: Int
) : ListAdapter<Index, RiskViewHolder>(IndexDiffCallback()) {

    // Risk level shown with the "recommended" badge
    private var selectedRisk = 0

    /**
     * Returns the first row whose risk equals selectedId, or null when none matches or the list is
     * empty.
     */
    fun findSelectedItem(): Index? {
        return currentList.find { it.risk == selectedId }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskViewHolder {
        val binding =
            IndexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RiskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RiskViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectedRisk, selectedId) { riskLevel ->
            // The tapped row restyles itself; only the previously selected row is refreshed
            val selectedPosition = currentList.indexOfFirst { it.risk == selectedId }
            selectedId = riskLevel
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
        }
    }

    fun updateSelectedRisk(recommendedRisk: Int) {
        if (selectedRisk != recommendedRisk) {
            // Both positions are found while selectedRisk still holds the old value. For example,
            // moving the recommendation from 1 to 3 redraws the risk-3 row with the badge and the
            // risk-1 row without it.
            val prevRecommendedPosition = currentList.indexOfFirst { it.risk == selectedRisk }
            val newRecommendedPosition = currentList.indexOfFirst { it.risk == recommendedRisk }
            selectedRisk = recommendedRisk
            notifyItemChanged(newRecommendedPosition)
            if (prevRecommendedPosition != -1)
                notifyItemChanged(prevRecommendedPosition)
        }
    }

}
