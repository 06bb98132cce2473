package com.beldavik.android.stash.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import models.TransferUser

/** The users sent money before, one row each; a tap picks the user. */
class RecentTransfersAdapter :
    ListAdapter<TransferUser, RecentTransfersAdapter.ViewHolder>(object : DiffUtil.ItemCallback<TransferUser>() {
        override fun areItemsTheSame(oldItem: TransferUser, newItem: TransferUser) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TransferUser, newItem: TransferUser) = oldItem == newItem
    }) {

    interface ClickListener {
        fun onRecentTransferSelected(recentTransferToUser: TransferUser)
    }

    private var listener: ClickListener? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recent_transfer_user, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = getItem(position)
        holder.name.text = "${user.firstName} ${user.lastName}"
        holder.name.setOnClickListener { listener?.onRecentTransferSelected(user) }
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
