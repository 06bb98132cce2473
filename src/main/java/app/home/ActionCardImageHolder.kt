/*
 * Binds one action card into the image layout used for view type 4. Here the model's background
 * value is drawn as an image, not used as a tint, while the title, icon and row click are set as
 * in the other card holders.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardBinding
import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

class ActionCardImageHolder(private val binding: ActionCardBinding) :
    RecyclerView.ViewHolder(binding.root),
    ActionCardBindable {
    constructor(parent: ViewGroup) : this(
        ActionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(card: ActionCardContent, listener: ActionCardClickListener?) {
        binding.apply {
            title.text = card.title
            icon.setImageResource(card.image)
            // On this layout the background value is a drawable used as the card image.
            bgImg.setImageResource(card.backgroundColor)
            // The click handler is replaced on every bind, so a recycled row reports the card it
            // currently shows.
            root.setOnClickListener {
                listener?.onCardClick(card)
            }
        }
    }
}
