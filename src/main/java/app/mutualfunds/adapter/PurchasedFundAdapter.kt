/*
 * Lists purchased funds with one of two holder types, chosen from the style given at construction.
 * VERTICAL gives logo-and-name rows, and every other style gives badge rows, which are small only
 * for SMALL_HORIZONTAL. All rows share one click listener that can be swapped later.
 */
package app.mutualfunds.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.PurchasedFund

class PurchasedFundAdapter(
    private val purchasedFundLayoutType: CarouselStyle = CarouselStyle.HORIZONTAL,
    private var clickListener: PurchasedFundClickListener? = null
) : ListAdapter<PurchasedFund, PurchasedFundViewHolder>(PurchasedFundDiff()) {

    /**
     * Only rows bound after this call get the new listener; rows already bound keep the one
     * captured in their click lambda.
     */
    fun setClickListener(listener: PurchasedFundClickListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasedFundViewHolder {
        // The style is fixed per adapter, so every holder one adapter creates has the same type.
        return if (purchasedFundLayoutType == CarouselStyle.VERTICAL) {
            PurchasedFundLogoViewHolder(parent)
        } else {
            HomeBadgeViewHolder(parent, purchasedFundLayoutType == CarouselStyle.SMALL_HORIZONTAL)
        }
    }

    override fun onBindViewHolder(holder: PurchasedFundViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    override fun onViewRecycled(holder: PurchasedFundViewHolder) {
        // The holder clears its own image first, then the base class finishes recycling.
        holder.recycle()
        super.onViewRecycled(holder)
    }
}
