/*
 * Shows holdings in a RecyclerView list and diffs updates by symbol through HoldingDiffCallback2.
 * Each row shows a logo, symbol, dollar value, unit count and name. A click hands both the holding
 * and its row binding to the listener. onViewRecycled calls the holder's unbind, which clears the
 * logo, before the row goes back for reuse.
 */
package portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.UsdHoldingItemBinding
import app.format.clearImage
import app.format.loadImage
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.Holding

class HoldingsAdapter(
    private var clickListener: HoldingClickListener?
) : ListAdapter<Holding, HoldingsAdapter.HoldingViewHolder>(HoldingDiffCallback2()) {

    class HoldingViewHolder(private val binding: UsdHoldingItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Holding, clickListener: HoldingClickListener?) {
            binding.holdingsLogo.loadImage(item.logoUrl, R.drawable.ic_holdings_default)
            binding.holdingsName.text = item.symbol
            binding.holdingPrice.text = "$ ".plus(AppHelper.formatKoboFloor(item.value.toString()))
            // Units always show four decimals, so 2.5 becomes "2.5000 units". The format uses the
            // default locale, so the decimal mark can differ between devices.
            binding.holdingRate.text = "%.4f".format(item.units).plus(" units")
            binding.investedAmount.text = item.name

            // The symbol becomes the row's transition name so a shared-element transition can
            // match it. The listener receives this same binding.
            binding.root.transitionName = item.symbol
            binding.root.setOnClickListener {
                clickListener?.onHoldingClick(item, binding)
            }
        }

        fun unbind() {
            binding.holdingsLogo.clearImage()
        }
    }

    override fun onBindViewHolder(holder: HoldingViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = UsdHoldingItemBinding.inflate(layoutInflater,parent,false)

        return HoldingViewHolder(binding)
    }

    override fun onViewRecycled(holder: HoldingViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    interface HoldingClickListener {
        fun onHoldingClick(holding: Holding, bind: UsdHoldingItemBinding)
    }
}
