/*
 * Shows the home screen's emergency fund card, one row per fund with its name, description and a
 * fixed icon. Every tap asks the listener to top up without saying which fund, and a null listener
 * leaves taps doing nothing. Rows diff by id.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaturedPlanItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.EmergencyFund

/**
 * The home screen's emergency-fund card; tapping it asks to top the fund up.
 */
class HolderAdapter(private val listener: EmergencyFundClickListener?) :
    ListAdapter<EmergencyFund, HolderAdapter.FundViewHolder>(object : DiffUtil.ItemCallback<EmergencyFund>() {
        override fun areItemsTheSame(oldItem: EmergencyFund, newItem: EmergencyFund) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: EmergencyFund, newItem: EmergencyFund) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FundViewHolder(
        MaturedPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    // Passes the adapter's listener into each bind, so all rows share the one callback.
    override fun onBindViewHolder(holder: FundViewHolder, position: Int) = holder.bind(getItem(position), listener)

    class FundViewHolder(private val binding: MaturedPlanItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // Rebinding overwrites all four views, so a recycled row keeps nothing from its previous
        // fund.
        fun bind(fund: EmergencyFund, listener: EmergencyFundClickListener?) = with(binding) {
            title.text = fund.name
            subText.text = fund.description
            imageView.setImageResource(R.drawable.ic_emergency)
            root.setOnClickListener { listener?.onTopUpClicked() }
        }
    }
}
