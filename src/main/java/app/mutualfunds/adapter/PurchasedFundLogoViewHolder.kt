/*
 * Fills a row for the VERTICAL style with a purchased fund's logo and name and makes the whole row
 * clickable. recycle clears the logo so reused rows start empty.
 */
package app.mutualfunds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldavik.android.data.models.PurchasedFund
import app.binding.PurchasedFundItemBinding
import app.format.clearImage
import app.format.loadImage

class PurchasedFundLogoViewHolder(private val binding: PurchasedFundItemBinding) :
    PurchasedFundViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        PurchasedFundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun bind(
        purchasedFund: PurchasedFund,
        clickListener: PurchasedFundClickListener?
    ) {
        binding.logo.loadImage(url = purchasedFund.fund.logo)
        binding.name.text = purchasedFund.fund.name
        // The listener is captured at bind time, so a later setClickListener on the adapter
        // reaches this row only after it is bound again.
        binding.root.setOnClickListener { onItemClick(clickListener, purchasedFund, it) }
    }

    override fun recycle() {
        binding.logo.clearImage()
    }

    private fun onItemClick(
        clickListener: PurchasedFundClickListener?,
        purchasedFund: PurchasedFund,
        view: View,
    ) {
        // With a null listener the row stays clickable, but the click does nothing.
        clickListener?.onPurchasedFundClick(purchasedFund)
    }
}
