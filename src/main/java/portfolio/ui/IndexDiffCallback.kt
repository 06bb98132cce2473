/*
 * DiffUtil treats two Index entries as the same row when their assetCode matches, and as unchanged
 * only when the whole objects are equal.
 */
package portfolio.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Index

class IndexDiffCallback : DiffUtil.ItemCallback<Index>() {
    override fun areItemsTheSame(oldItem: Index, newItem: Index): Boolean {
        return oldItem.assetCode == newItem.assetCode
    }

    override fun areContentsTheSame(oldItem: Index, newItem: Index): Boolean {
        return oldItem == newItem
    }
}
