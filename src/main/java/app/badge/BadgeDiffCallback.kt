/*
 * Tells list diffing that two badges are the same item when their slugs match, and unchanged only
 * when the whole Badge compares equal.
 */
package app.badge

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Badge

class BadgeDiffCallback: DiffUtil.ItemCallback<Badge>() {
    override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
        return oldItem.slug == newItem.slug
    }

    override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
        return oldItem == newItem
    }

}
