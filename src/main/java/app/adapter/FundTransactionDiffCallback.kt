/*
 * Lets a ListAdapter of FundTransactionDetail rows treat rows with the same reference as one row.
 * Such a row is rebound only when == finds the old and new values unequal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.FundTransactionDetail

/**
 * A [DiffUtil.ItemCallback] for [FundTransactionDetail] items.
 *
 */
class FundTransactionDiffCallback: DiffUtil.ItemCallback<FundTransactionDetail>() {
    override fun areItemsTheSame(oldItem: FundTransactionDetail, newItem: FundTransactionDetail): Boolean {
        return oldItem.reference == newItem.reference
    }

    override fun areContentsTheSame(
            oldItem: FundTransactionDetail,
            newItem: FundTransactionDetail
    ): Boolean {
        return  oldItem == newItem
    }
}
