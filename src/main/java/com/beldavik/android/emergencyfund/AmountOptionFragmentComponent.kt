/*
 * Binds a fixed list of ApiMessage recommendations to item_emergency_fund_choice rows: a
 * per-period amount, and a line with the total, the number of periods and the rate. Each click
 * reads the listener at that moment, so it can be set any time after construction; with none set,
 * taps do nothing.
 */
package com.beldavik.android.emergencyfund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.formatMoney
import app.format.formatPercent
import app.format.removeTrailingZeros
import com.beldavik.android.R
import com.beldavik.android.data.models.ApiMessage

/** The recommended savings of one choice page; a tap on one hands it to the listener. */
class AmountOptionFragmentComponent(private val items: List<ApiMessage>) :
    RecyclerView.Adapter<AmountOptionFragmentComponent.Holder>() {

    interface Listener {
        fun onItemSelected(item: ApiMessage)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.amount_text)
        val details: TextView = view.findViewById(R.id.details_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_emergency_fund_choice, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Amounts go through formatMoney, lose their trailing zeros, and then fill the
        // formatted_naira string.
        val naira = { amount: Double -> holder.itemView.context.getString(R.string.formatted_naira, amount.formatMoney().removeTrailingZeros()) }
        val period = item.frequency.label()
        holder.amount.text = "${naira(item.targetAmount)}/$period"
        // The period label gets a plain s appended, so a label of "month" reads "months" even when
        // monthsNeeded is 1.
        holder.details.text =
            "${naira(item.amountRequired)} in ${item.monthsNeeded} ${period}s at ${item.currency.formatPercent()}% p.a."
        holder.itemView.setOnClickListener { listener?.onItemSelected(item) }
    }
}
