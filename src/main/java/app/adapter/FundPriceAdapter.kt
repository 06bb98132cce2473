/*
 * Shows fund prices as a timeline, one row per FundPrice, with each row's bid price and its
 * percentage change against the item at the next position. onBindViewHolder passes through
 * bindItem, which picks that comparison item, to the inner view holder's bindPrices. bindPrices
 * fills the texts and picks a colour and an icon from the direction of the change. The
 * adapter-wide isDollar flag picks the currency prefix for every row, and DiffUtil treats rows
 * with the same date as the same row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimelineItemBinding
import app.format.formatTwoDecimals
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.FundPrice
import kotlin.math.abs

class FundPriceAdapter(
        private val isDollar: Boolean
) : ListAdapter<FundPrice, FundPriceAdapter.FundPriceViewHolder>(FundPriceDiffCallback()) {

    /**
     * The last row has no next item, so it is compared with itself: the ratio is 1, the change is
     * 0%, and the equal branch shows the bullet and dark text.
     */
    fun bindItem(holder: FundPriceViewHolder, position: Int) {
        val item = getItem(position)

        val previousItem = if (position == itemCount - 1) {
            item
        } else {
            getItem(position + 1)
        }

        holder.bindPrices(item, previousItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundPriceViewHolder {
        val binding = TimelineItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return FundPriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FundPriceViewHolder, position: Int) {
        bindItem(
                holder = holder,
                position = position
        )
    }

    /**
     * For a diff callback. Provides the logic for comparing and fetching differences between [FundPrice] elements
     */
    class FundPriceDiffCallback : DiffUtil.ItemCallback<FundPrice>() {
        override fun areItemsTheSame(oldItem: FundPrice, newItem: FundPrice): Boolean {
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(oldItem: FundPrice, newItem: FundPrice): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Inner so that bindPrices can read the adapter's isDollar flag.
     */
    inner class FundPriceViewHolder(
            private val binding: TimelineItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindPrices(item: FundPrice, previousItem: FundPrice) {
            binding.fundDate.text = AppHelper.formatMediumDate(item.date)
            binding.pricePerUnit.text = "${if (isDollar) "$ " + AppHelper.formatKoboPrecise(item.bidPrice.toString()) else "₦ " + AppHelper.formatKoboPrecise(item.bidPrice.toString())}"

            // Only the size of the change is shown, because abs drops the sign; the branch below
            // shows the direction. A bid price of 1.02 after 1.00 gives 100 * (1.02 / 1.00 - 1) =
            // 2, which is passed to formatTwoDecimals, suffixed with %, and shown in green with
            // the green triangle.
            binding.investValue.text = "${abs(100 * ((item.bidPrice).div((previousItem.bidPrice)) - 1)).toDouble().formatTwoDecimals()}%"
            if (item.bidPrice > previousItem.bidPrice) {
                binding.investValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorGreen))
                binding.imageChange.setImageResource(R.drawable.ic_triangle_green)
            } else if (item.bidPrice == previousItem.bidPrice) {
                binding.investValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextDark))
                binding.imageChange.setImageResource(R.drawable.bullet)
            } else {
                binding.investValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorRed))
                binding.imageChange.setImageResource(R.drawable.ic_triangle_red)
            }
        }
    }

}
