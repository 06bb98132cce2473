/*
 * Matches purchased funds by id and redraws a row only when the whole item has changed.
 */
package app.mutualfunds.adapter

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PurchasedFund

internal class PurchasedFundDiff : DiffUtil.ItemCallback<PurchasedFund>() {
    override fun areItemsTheSame(oldItem: PurchasedFund, newItem: PurchasedFund) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PurchasedFund, newItem: PurchasedFund) =
            oldItem == newItem
}
