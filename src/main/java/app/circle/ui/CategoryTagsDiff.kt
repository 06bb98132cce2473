/*
 * Tells a RecyclerView list diff that two category tag entries are the same item when their names
 * match, and unchanged only when they are equal.
 */
package app.circle.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.network.models.CircleCategoryTags

class CategoryTagsDiff : DiffUtil.ItemCallback<CircleCategoryTags>() {

    override fun areItemsTheSame(oldItem: CircleCategoryTags, newItem: CircleCategoryTags): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: CircleCategoryTags, newItem: CircleCategoryTags): Boolean {
        return oldItem == newItem
    }

}
