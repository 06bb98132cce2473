/*
 * Lets the fund adapters treat rows with the same id as one fund and redraw them only when the
 * objects differ.
 */
package app.funds

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.MutualFund

class MutualFundDiff : DiffUtil.ItemCallback<MutualFund>() {
    override fun areItemsTheSame(oldItem: MutualFund, newItem: MutualFund) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MutualFund, newItem: MutualFund) = oldItem == newItem
}
