/*
 * A RecyclerView ListAdapter that binds AllocationItem rows into PortfolioCompositionItemBinding
 * views. DiffUtil treats rows with the same title as the same item and rebinds them when their
 * contents differ. The hidden-balance flag is held by the adapter and read each time a row is
 * bound. Rows with a breakdown show the expand icon and pass taps, along with their binding, to
 * the Listener.
 */
package composition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PortfolioCompositionItemBinding
import app.util.AppHelper
import com.beldavik.android.data.models.AllocationItem

/**
 * The portfolio page's split of the balance into savings, investments and stash. Items with a
 * breakdown are tappable; balances follow the hidden flag.
 */
class PortfolioCompositionAdapter(private val listener: Listener) :
    ListAdapter<AllocationItem, PortfolioCompositionAdapter.ViewHolder>(object : DiffUtil.ItemCallback<AllocationItem>() {
        /**
         * Rows are matched by title, so each title needs to be unique within the list.
         */
        override fun areItemsTheSame(oldItem: AllocationItem, newItem: AllocationItem) = oldItem.title == newItem.title
        /**
         * Content is compared with AllocationItem's equals, and any difference it detects rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: AllocationItem, newItem: AllocationItem) = oldItem == newItem
    }) {

    interface Listener {
        fun onCompositionClick(portfolioComposition: AllocationItem, portfolioCompositionItemBinding: PortfolioCompositionItemBinding)
    }

    private var balanceHidden = false

    // Setting the same value again does nothing. The flag affects every row while the list itself
    // is unchanged, so DiffUtil would find no change and notifyDataSetChanged is used to rebind
    // all rows.
    fun setBalanceHidden(hidden: Boolean) {
        if (balanceHidden != hidden) {
            balanceHidden = hidden
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        PortfolioCompositionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            title.text = item.title
            // When hidden, the balance shows four asterisks; otherwise AppHelper's kobo helpers
            // format the whole and decimal parts, which are joined after the naira sign.
            balance.text = if (balanceHidden) "****" else "₦${AppHelper.formatKoboWhole(item.balance)}${AppHelper.formatKoboDecimal(item.balance)}"
            composition.text = "${item.percentage}%"
            // item.color is a colour resource id, resolved against the row's own context.
            card.setCardBackgroundColor(ContextCompat.getColor(root.context, item.color))
            expandableIcon.visibility = if (item.hasBreakdown) View.VISIBLE else View.GONE
            // Setting the title as the transition name lets a shared-element transition find this
            // row's view.
            root.transitionName = item.title
            // Every row gets a click listener, but only rows with a breakdown forward the tap; the
            // binding lets the receiver reach the tapped row's views.
            root.setOnClickListener { if (item.hasBreakdown) listener.onCompositionClick(item, this) }
        }
    }

    class ViewHolder(val binding: PortfolioCompositionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
