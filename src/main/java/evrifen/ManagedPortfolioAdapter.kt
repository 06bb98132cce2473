/*
 * Shows managed portfolios as risk rows and tracks two risk levels: the one the user has picked
 * and the one that is active. Both are keyed by riskLevel, not by list position. Each change
 * therefore looks up positions in currentList and redraws only the rows it affects. The view
 * holder reports a new active level through a callback, which updates activeId and redraws the row
 * that was active before.
 */
package evrifen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.binding.IndexItemBinding

import com.beldavik.android.data.models.ManagedPortfolio

import portfolio.ui.RiskViewHolder

class ManagedPortfolioAdapter(
    activeRisk: Int,
    private var selectListener: PortfolioCreationListener
) : ListAdapter<ManagedPortfolio, RiskViewHolder>(ManagedPortfolioDiffCallback()) {

    // The selected risk level by the user (at the moment)
    private var selectedId: Int = 0

    // The active risk level of the user
    private var activeId: Int = activeRisk

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = IndexItemBinding.inflate(layoutInflater, parent, false)

        return RiskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RiskViewHolder, position: Int) {
        val portfolio = getItem(position)
        holder.bindPortfolio(portfolio, selectedId, activeId, selectListener) {
            val currentActiveIndex = currentList.indexOfFirst {
                it.riskLevel == activeId
            }
            activeId = it

            if (currentActiveIndex != -1)
                notifyItemChanged(currentActiveIndex)
        }
    }

    /**
     * Redraws the newly chosen row and, if it was in the list, the previously chosen one. Choosing
     * the current id again does nothing.
     */
    fun selectPortfolio(riskId: Int) {
        if (selectedId != riskId) {
            val prevPosition = currentList.indexOfFirst {
                it.riskLevel == selectedId
            }
            val currentPosition = currentList.indexOfFirst {
                it.riskLevel == riskId
            }

            selectedId = riskId
            notifyItemChanged(currentPosition)
            if (prevPosition != -1)
                notifyItemChanged(prevPosition)
        }
    }
}
