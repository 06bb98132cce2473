/*
 * Binds one action card into the default card layout, which is used for view type 1 and for any
 * type the adapter does not recognise. The title, icon and background color come from the model,
 * and tapping the row passes the card to the listener.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCardItemBinding
import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

class ActionCardHolder(private val binding: ActionCardItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    ActionCardBindable {

    constructor(parent: ViewGroup) : this(
        ActionCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(card: ActionCardContent, listener: ActionCardClickListener?) {
        binding.apply {
            title.text = card.title
            icon.setImageResource(card.image)
            // Inside bind, the plain name card means the model parameter, so the layout's card
            // view has to be reached through binding.
            binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    card.backgroundColor,
                ),
            )
            root.setOnClickListener {
                listener?.onCardClick(card)
            }
        }
    }
}
