/*
 * Shows balance rows in a RecyclerView, with a layout that depends on the BalanceType fixed at
 * construction. Layout resource ids also serve as view types, so onCreateViewHolder maps the id
 * chosen by getItemViewType back to a holder. A hidden flag kept by the adapter, not by the items,
 * is passed into each balance bind.
 */
package app.home

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceContent
import com.beldavik.android.data.models.BalanceHeader
import com.beldavik.android.data.models.BalanceItem

class BalanceAdapter(
    private val type: BalanceType,
    private val listener: BalanceClickListener?,
) : ListAdapter<BalanceItem, RecyclerView.ViewHolder>(BalanceDiffCallback()) {

    private var balanceHidden = false

    /**
     * The hidden flag is not part of any item, so DiffUtil cannot see it. A full rebind is
     * therefore forced, and only when the value actually changes.
     */
    fun setBalanceHidden(isHidden: Boolean) {
        if (balanceHidden != isHidden) {
            balanceHidden = isHidden
            notifyDataSetChanged()
        }
    }

    /**
     * The naira row always comes first with id 1. The dollar row is added as id 2 only when
     * showDollar is true, so showDollar false gives a one-row list.
     */
    fun submitBalances(dollarBalance: String, nairaBalance: String, showDollar: Boolean) {
        val balances = mutableListOf(
            BalanceContent(1, "NGN Balance", "₦", nairaBalance)
        )
        if (showDollar) balances += BalanceContent(2, "USD Balance", "$", dollarBalance)
        // toList hands ListAdapter a new list instance, because submitting the same instance again
        // is ignored.
        submitList(balances.toList())
    }

    /**
     * For any type other than HOME, BLOOM_HOME or OTHERS, headers get the header layout and all
     * other items get the plain balance layout.
     */
    override fun getItemViewType(position: Int): Int = when (type) {
        BalanceType.HOME, BalanceType.BLOOM_HOME -> R.layout.home_balance_item
        BalanceType.OTHERS -> R.layout.balance_item_1
        else -> if (getItem(position) is BalanceHeader) R.layout.header_item else R.layout.balance_item
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is HomeBalanceHolder -> {
                holder.bind(getItem(position) as BalanceContent, balanceHidden, listener)
            }

            is BalanceToggleHolder -> {
                holder.bind(getItem(position) as BalanceContent, balanceHidden, listener)
            }

            is BalanceItemHolder -> {
                holder.bind(getItem(position) as BalanceContent, balanceHidden, listener)
            }

            is BalanceHeaderHolder -> {
                holder.bindHeader(getItem(position) as BalanceHeader)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.home_balance_item -> HomeBalanceHolder(parent, type == BalanceType.BLOOM_HOME)
            R.layout.balance_item -> BalanceItemHolder(parent)
            R.layout.balance_item_1 -> BalanceToggleHolder(parent)
            R.layout.header_item -> BalanceHeaderHolder(parent)
            else -> BalanceItemHolder(parent)
        }
}
