package paymentcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.Card

/** The cards of a payment account, one pager page each; a tap opens the card. */
class CardsAdapter(private val listener: PaymentActionListener) : ListAdapter<Card, CardsAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.page_title)
        val subtitle: TextView = view.findViewById(R.id.page_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_page, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = getItem(position)
        holder.title.text = card.cardBank
        holder.subtitle.text = card.cardNumber
        holder.itemView.setOnClickListener { listener.onCardSelected(card) }
    }

    private object Diff : DiffUtil.ItemCallback<Card>() {
        override fun areItemsTheSame(oldItem: Card, newItem: Card) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Card, newItem: Card) = oldItem == newItem
    }
}
