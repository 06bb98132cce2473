/*
 * Binds one action card into the compact layout used for view type 2. The title, icon and
 * background color come from the model, and a tap anywhere on the row reports the card to the
 * listener.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCard2ItemBinding
import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

class ActionCardCompactHolder(private val binding: ActionCard2ItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    ActionCardBindable {

    constructor(parent: ViewGroup) : this(
        ActionCard2ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(card: ActionCardContent, listener: ActionCardClickListener?) {
        binding.apply {
            title.text = card.title
            icon.setImageResource(card.image)
            // backgroundColor is a color resource id, so it is resolved through the view's context
            // before it is applied.
            cardView.setCardBackgroundColor(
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
