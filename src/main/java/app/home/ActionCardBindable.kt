package app.home

import app.home.ActionCardAdapter.ActionCardClickListener
import com.beldavik.android.data.models.ActionCardContent

/**
 * A card row of ActionCardAdapter (every view type but the header).
 */
interface ActionCardBindable {
    fun bind(card: ActionCardContent, listener: ActionCardClickListener?)
}
