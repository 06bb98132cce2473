/*
 * Binds one action card into the rate layout used for view type 5. Besides the usual title, icon,
 * background and row click, it adds a subtitle from a string resource and an optional rate button
 * built from the badge.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCard5ItemBinding
import app.format.formatPercent
import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

class ActionCardRateHolder(private val binding: ActionCard5ItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    ActionCardBindable {

    constructor(parent: ViewGroup) : this(
        ActionCard5ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(card: ActionCardContent, listener: ActionCardClickListener?) {
        binding.apply {
            title.text = card.title
            // subText is a string resource id; when it is null, the text is set to null and the
            // view is cleared.
            subText.text = card.subText?.let { root.context.getString(it) }
            icon.setImageResource(card.image)
            binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    card.backgroundColor,
                ),
            )
            card.badge?.also {
                rateButton.text = "Up to ${it.toDouble().formatPercent()}% p.a."
            }
            // When badge is null, the block above leaves a recycled row's old button text in
            // place, so hiding the button keeps that text from showing.
            rateButton.visibility = if (card.badge == null) View.GONE else View.VISIBLE
            root.setOnClickListener {
                listener?.onCardClick(card)
            }
        }
    }
}
