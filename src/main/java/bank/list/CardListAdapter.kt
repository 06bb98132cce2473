/*
 * Shows a paged list of saved cards. PagingDataAdapter compares pages with CardDiffCallback, and
 * onBindViewHolder hands each loaded Card and the current listener to CardViewHolder.bind. That
 * method fills the row and wires a tap to CardClickListener.onCardSelected. Each row captures the
 * listener when it is bound, so a listener given to setListener reaches only rows bound after the
 * call.
 */
package bank.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import androidx.paging.PagingDataAdapter
import planlist.CardClickListener

class CardListAdapter: PagingDataAdapter<Card, CardListAdapter.CardViewHolder>(CardDiffCallback()) {

    private var listener: CardClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardViewHolder.create(parent)

    fun setListener(listener: CardClickListener?) {
        this.listener = listener
    }

    class CardViewHolder(private var binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(card: Card, listener: CardClickListener?) {
            binding.run {
                // Month and year are joined as stored with no padding, so values 3 and 25 give
                // "Expires 3/25".
                cardExpiryDate.text = "Expires " + card.cardExpiryMonth + "/" + card.cardExpiryYear
                cardNumber.text = "•••• " + card.cardNumber
                defaultCard.visibility = if (card.isDefault) View.VISIBLE else View.GONE
                (if (card.cardBrand.equals("visa", ignoreCase = true)) cardTypeLogo to R.drawable.ic_visacard_white
                else if (card.cardBrand.equals("verve", ignoreCase = true)) cardTypeLogo to R.drawable.ic_vervecard_white
                else cardTypeLogo to R.drawable.ic_mastercard).run {
                    // Visa and Verve are matched case-insensitively, and any other brand,
                    // including an empty or unknown one, falls back to the Mastercard logo.
                    first.setImageResource(second)
                }
                root.setOnClickListener { notifyCardClick(listener, card, it) }
            }
        }

        private fun notifyCardClick(listener: CardClickListener?, card: Card, it: View) {
            listener?.onCardSelected(card)
        }

        companion object {
            fun create(parent: ViewGroup) = CardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // getItem returns null for a placeholder whose page is not loaded yet, and such a row is
        // left unbound.
        getItem(position)?.let { card ->
            holder.bind(card, listener)
        }
    }
}
