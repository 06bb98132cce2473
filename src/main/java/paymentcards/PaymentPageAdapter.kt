/*
 * Drives a RecyclerView of payment methods from four lambdas: title text, subtitle text, the tap
 * callback and an identity key. ListAdapter diffs each submitted list, and every bound row hands
 * its item to onSelected when tapped.
 */
package paymentcards

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R

/** One kind of payment method of a payment account, one pager page each: a title, a subtitle, and a tap that opens it. */
open class PaymentPageAdapter<T : Any>(
    private val title: (T) -> CharSequence,
    private val subtitle: (T) -> CharSequence,
    private val onSelected: (T) -> Unit,
    id: (T) -> Any,
) : ListAdapter<T, PaymentPageAdapter.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
    /**
     * Rows match when their id lambdas agree, so a card whose number changed but whose id did not
     * keeps its row and is redrawn in place.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
    /**
     * Content equality is whatever equals T defines; the lint check on == for a generic type is
     * silenced here.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.page_title)
        val subtitle: TextView = view.findViewById(R.id.page_subtitle)
    }

    // attachToRoot is false because the RecyclerView attaches the inflated view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_page, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = title(item)
        holder.subtitle.text = subtitle(item)
        // Each bind replaces the listener, so a recycled row always reports the item it currently
        // shows.
        holder.itemView.setOnClickListener { onSelected(item) }
    }
}
