/*
 * A list adapter that holds mixed items typed as Any and shows each as a single TextView row.
 * TransferUser rows report taps to a ClickListener, and BankTransfer rows report them to a
 * Listener. The overloaded setListener picks the slot by the argument's type.
 */
package com.beldavik.android.stash.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import model.BankTransfer
import models.TransferUser

/**
 * The recent recipients, one row each; a tap picks one: the users sent money before
 * ([ClickListener]), or the bank accounts the stash sent money to ([Listener]).
 */
class RecentTransfersAdapter :
    ListAdapter<Any, RecentTransfersAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
        /**
         * Two TransferUser items match by id, so a changed name with the same id counts as an
         * update. Any other pair matches only if the two are equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is TransferUser && newItem is TransferUser) oldItem.id == newItem.id else oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }) {

    interface ClickListener {
        fun onRecentTransferSelected(recentTransferToUser: TransferUser)
    }

    interface Listener {
        fun onRecentTransferClick(txn: BankTransfer)
    }

    // Both listeners are optional; tapping a row whose listener is unset does nothing.
    private var listener: ClickListener? = null
    private var bankListener: Listener? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    fun setListener(listener: Listener) {
        bankListener = listener
    }

    // The layout's root must be a TextView, because the inflated view is cast to one.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recent_transfer_user, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TransferUser -> {
                // Shows the first and last name joined by a space.
                holder.name.text = "${item.firstName} ${item.lastName}"
                holder.name.setOnClickListener { listener?.onRecentTransferSelected(item) }
            }
            is BankTransfer -> {
                // For example, accountName "Savings" and accountNumber "0123456789" show as
                // "Savings (0123456789)".
                holder.name.text = "${item.accountName} (${item.accountNumber})"
                holder.name.setOnClickListener { bankListener?.onRecentTransferClick(item) }
            }
        }
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
