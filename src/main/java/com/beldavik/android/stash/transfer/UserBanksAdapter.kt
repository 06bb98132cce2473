/*
 * Shows UserBank items in a RecyclerView, one TextView row each. List updates are diffed by id and
 * then by content. Row taps go to the one optional callback set through setListener.
 */
package com.beldavik.android.stash.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.UserBank
import listener.BankSelectionCallback

/** The user's saved banks, one row each (bank, account name and number); a tap picks the bank. */
class UserBanksAdapter : ListAdapter<UserBank, UserBanksAdapter.ViewHolder>(object : DiffUtil.ItemCallback<UserBank>() {
    /**
     * Rows are matched by id, so a bank whose fields change keeps its row and is rebound; content
     * sameness uses UserBank's equals.
     */
    override fun areItemsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: UserBank, newItem: UserBank) = oldItem == newItem
}) {
    // Null until setListener is called; taps before then do nothing.
    private var listener: BankSelectionCallback? = null

    fun setListener(listener: BankSelectionCallback) {
        this.listener = listener
    }

    // The row layout's root must be a TextView, or this cast throws ClassCastException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recent_transfer_user, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bank = getItem(position)
        holder.name.text = "${bank.bankName} - ${bank.accountName} (${bank.accountNumber})"
        holder.name.setOnClickListener { listener?.onBankSelected(bank) }
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
