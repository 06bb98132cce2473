package planlist

import com.beldavik.android.data.models.Card

/**
 * Told when a card row is tapped.
 */
interface CardClickListener {
    fun onCardSelected(card: Card)
}
