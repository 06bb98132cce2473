package planlist

import com.beldavik.android.data.models.Card

/**
 * Told which saved card row of CardListAdapter was tapped.
 */
interface CardClickListener {
    fun onCardSelected(card: Card)
}
