/*
 * Shows action cards in a RecyclerView: header items become title rows, and every content item
 * uses the one card layout chosen when the adapter is built. getItemViewType gives each item a
 * type, onCreateViewHolder turns that type into a holder, and onBindViewHolder sends content to
 * ActionCardBindable holders and headers to BalanceHeaderHolder.
 */
package app.home

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.ActionCard
import com.beldavik.android.data.models.ActionCardContent
import com.beldavik.android.data.models.ActionCardHeader

class ActionCardAdapter(
    private val itemType: Int = 1,
    private val clickListener: ActionCardClickListener? = null,
) : ListAdapter<ActionCard, RecyclerView.ViewHolder>(ActionCardDiffCallback()) {

    // View type 0 is the section header; every other item uses the adapter's card type.
    override fun getItemViewType(position: Int): Int = if (getItem(position) is ActionCardHeader) {
        0
    } else {
        itemType
    }

    /**
     * Types 2 to 6 pick the other card layouts, and an unknown type falls back to the default
     * holder. For example, with itemType 5 the list [header, card] gets types 0 and 5, so it shows
     * a header row and then an ActionCardRateHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> ActionCardHolder(parent)
            0 -> BalanceHeaderHolder(parent)
            2 -> ActionCardCompactHolder(parent)
            3 -> ActionCardIconHolder(parent)
            4 -> ActionCardImageHolder(parent)
            5 -> ActionCardRateHolder(parent)
            6 ->
                ActionCardSubtextHolder(
                    parent,
                )

            else -> ActionCardHolder(parent)
        }

    /**
     * The casts hold while headers get type 0 and content gets the card type, which is what
     * getItemViewType assigns.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ActionCardBindable -> {
                holder.bind(getItem(position) as ActionCardContent, clickListener)
            }

            is BalanceHeaderHolder -> {
                holder.bindCard(getItem(position) as ActionCardHeader)
            }
        }
    }

    /**
     * Every card holder reports the tapped card here; when the listener is null, taps do nothing.
     */
    interface ActionCardClickListener {
        fun onCardClick(card: ActionCardContent)
    }
}
