/*
 * Lets DiffUtil treat two stories with the same id as one row. That row is rebound only when
 * equals reports that its data changed.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Story

class StoryDiffCallback : DiffUtil.ItemCallback<Story>() {
    override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean = oldItem == newItem
}
