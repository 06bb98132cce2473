/*
 * Fills one stock row with its logo and label, and clears the logo when the adapter recycles the
 * row.
 */
package app.mutualfunds.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.MutualFundStock
import app.binding.MutualFundStockItemBinding
import app.format.clearImage
import app.format.loadImage

class MutualFundStockViewHolder(private val binding: MutualFundStockItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        MutualFundStockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(mutualFundStock: MutualFundStock) {
        binding.logo.loadImage(url = mutualFundStock.logo)
        // The label comes from code, while MutualFundStockDiff matches rows by name.
        binding.name.text = mutualFundStock.code
    }

    fun recycle() {
        binding.logo.clearImage()
    }
}
