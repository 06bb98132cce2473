/*
 * Lists managed portfolio investments, each row a PortfolioViewHolder that holds its own
 * horizontal fund carousel.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.ManagedPortfolioInvestment

class PortfolioAdapter(private val listener: PortfolioListener) : ListAdapter<ManagedPortfolioInvestment,
        PortfolioViewHolder>(PortfolioDiffCallback()) {

    /**
     * A single pool shared by every row's carousel, so item views scrolled out of one row can be
     * reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: PortfolioViewHolder, position: Int) = bindItem(holder, position)

    private fun bindItem(holder: PortfolioViewHolder, position: Int) {
        getItem(position).also {
            holder.bind(it, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PortfolioViewHolder(parent, viewPool)

    override fun onViewRecycled(holder: PortfolioViewHolder) = releaseHolder(holder)

    /**
     * Lets the holder run its own cleanup before the base class handles recycling.
     */
    private fun releaseHolder(holder: PortfolioViewHolder) {
        holder.onRecycled()
        super.onViewRecycled(holder)
    }
}
