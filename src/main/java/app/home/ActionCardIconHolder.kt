/*
 * Binds one action card into the icon layout used for view type 3. It sets the title, icon and
 * card background from the model and sends row taps to the listener.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionCard3ItemBinding
import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

class ActionCardIconHolder(private val binding: ActionCard3ItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    ActionCardBindable {

    constructor(parent: ViewGroup) : this(
        ActionCard3ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    override fun bind(card: ActionCardContent, listener: ActionCardClickListener?) {
        binding.apply {
            title.text = card.title
            icon.setImageResource(card.image)
            // The color resource id is resolved through the root view's context; an id that is not
            // a color resource makes getColor throw.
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
