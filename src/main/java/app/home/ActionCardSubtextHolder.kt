/*
 * Binds one action card into the subtext layout used for view type 6. It adds a secondary image
 * and a badge line, and both the badge text color and the arrow tint come from badgeColor. The
 * title, icon, background and row click are set as in the other card holders.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCard6ItemBinding
import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

class ActionCardSubtextHolder(private val binding: ActionCard6ItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    ActionCardBindable {

    constructor(parent: ViewGroup) : this(
        ActionCard6ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(card: ActionCardContent, listener: ActionCardClickListener?) {
        binding.apply {
            title.text = card.title
            icon.setImageResource(card.image)
            cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    card.backgroundColor,
                ),
            )
            // The badge text is written only when a badge is present; otherwise the group
            // visibility set below hides the line, so a recycled row's old text does not appear.
            card.badge?.also {
                subText.text = it
            }
            secondaryImage.setImageResource(card.secondaryImage)
            subText.setTextColor(ContextCompat.getColor(binding.root.context, card.badgeColor))
            // The arrow is tinted with a ColorStateList built from the same color resource, so it
            // matches the badge text.
            arrowImg.imageTintList =
                ContextCompat.getColorStateList(binding.root.context, card.badgeColor)
            subTextGroup.visibility = if (card.badge == null) View.GONE else View.VISIBLE
            root.setOnClickListener {
                listener?.onCardClick(card)
            }
        }
    }
}
