/*
 * Lists account tiers with their name, status text and bulleted benefits. Each holder finds its
 * three text views once when it is created, and rebinding only sets their text. Rows diff by tier
 * name.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.Tier

/** The tiers, each with its name, whether the user holds it, and what it allows (its limits). */
class TierAdapter : ListAdapter<Tier, TierAdapter.TierViewHolder>(DIFF) {

    class TierViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tier_name)
        val status: TextView = view.findViewById(R.id.tier_status)
        val benefits: TextView = view.findViewById(R.id.tier_benefits)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TierViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tier, parent, false))

    override fun onBindViewHolder(holder: TierViewHolder, position: Int) {
        val tier = getItem(position)
        holder.name.text = tier.name
        holder.status.text = tier.copies.statusText.text
        // Each benefit becomes one line prefixed with a bullet and a space, so benefits A and B
        // read "• A" on one line and "• B" on the next. Null benefits give empty text.
        holder.benefits.text = tier.copies.benefits.orEmpty().joinToString("\n") { "\u2022 ${it.text}" }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Tier>() {
            // Two tiers that share a name count as the same row, since the name is the only key.
            override fun areItemsTheSame(oldItem: Tier, newItem: Tier) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: Tier, newItem: Tier) = oldItem == newItem
        }
    }
}
