/*
 * Pages Plan items into a RecyclerView. compactLayout picks one holder type for every row, and
 * each bind gets the optional action listener.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.Plan
import app.portfolio.MaturedPlanViewHolder
import app.portfolio.PortfolioViewHolder as PlanItemViewHolder
import androidx.paging.PagingDataAdapter

class PlanAdapter(private val compactLayout: Boolean, private val listener: PlanActionListener?) :
        PagingDataAdapter<Plan, RecyclerView.ViewHolder>(PlanDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items, such as paging placeholders, are not bound, and a holder of any other type
        // is left untouched.
        getItem(position)?.apply {
            when (holder) {
                is MaturedPlanViewHolder -> {
                    holder.bindPlan(this, listener)
                }
                is PlanItemViewHolder -> {
                    holder.bindPlan(this, listener)
                }
            }
        }
    }

    /**
     * viewType is ignored here: true builds MaturedPlanViewHolder and false builds
     * PlanItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if(compactLayout) {
        MaturedPlanViewHolder(parent)
    } else PlanItemViewHolder(parent)
}
