package planlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPaymentItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import java.util.Locale

class CardListAdapter(
    private val selectedCardId: String?
) : PagingDataAdapter<Card, CardListAdapter.CardViewHolder>(CardDiffCallback()) {
    /**
     * Null until setClickListener is called; rows bound while it is null do nothing on tap.
     */
    private var clickListener: CardClickListener? = null

    fun setClickListener(clickListener: CardClickListener?) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        return CardViewHolder.createViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int
    ) {
        // getItem returns null for a placeholder while a page loads, and such rows are left
        // unbound.
        getItem(position)?.let { card ->
            holder.bindCard(card, selectedCardId, clickListener)
        }

    }

    class CardViewHolder(
        private val binding: CardPaymentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCard(card: Card, selectedCardId: String?, clickListener: CardClickListener?) {
            with(binding) {
                cardDetails.text = "${card.cardNumber} - ${card.cardBank}"
                // The brand icon goes in the end (right) drawable slot. Matching ignores case and
                // verve is tested before visa, so "VISA Debit" gives ic_visacard and any brand
                // matching neither gets ic_mastercard.
                cardDetails.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        root.context,
                        if (card.cardBrand.lowercase(Locale.ROOT).contains("verve")
                        ) R.drawable.ic_vervecard
                        else if (card.cardBrand.lowercase(Locale.ROOT).contains("visa")
                        ) R.drawable.ic_visacard
                        else R.drawable.ic_mastercard
                    ),
                    null
                )
                cardExpiryDate.text = "Expires ${card.cardExpiryMonth}/${card.cardExpiryYear}"
                // Selection is compared by id only, so at most the rows whose id equals
                // selectedCardId are checked.
                cardRadioButton.isChecked = card.id == selectedCardId
                defaultCard.visibility = if (card.isDefault) View.VISIBLE else View.GONE
                // The listener passed to this bind is captured here, replacing the one from any
                // earlier bind of this recycled view.
                root.setOnClickListener {
                    clickListener?.onCardSelected(card)
                }
            }
        }

        companion object {
            /**
             * Inflates without attaching to the parent, because RecyclerView attaches the row
             * itself.
             */
            fun createViewHolder(parent: ViewGroup): CardViewHolder {
                return CardViewHolder(
                    CardPaymentItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
