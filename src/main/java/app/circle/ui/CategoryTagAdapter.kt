/*
 * Shows each CircleCategoryTags as a row with its meta name, description and image, in a
 * ListAdapter that diffs submitted lists with CategoryTagsDiff. onBindViewHolder hands the item
 * and the adapter's current listener to the holder's bind, which fills the views and wires the row
 * click. The click lambda keeps the listener it was bound with, so setListener only reaches rows
 * bound after the call.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleCategoryItemBinding
import app.circle.ui.CategoryTagListAdapter.CategoryTagClickListener
import app.format.loadImage
import com.beldavik.android.data.network.models.CircleCategoryTags

class CategoryTagAdapter :
    ListAdapter<CircleCategoryTags, CategoryTagAdapter.CategoryTagViewHolder>(CategoryTagsDiff()) {

    /**
     * Null until setListener is called. While it is null, rows still respond to clicks but nothing
     * is notified.
     */
    private var listener: CategoryTagClickListener? = null

    override fun onBindViewHolder(holder: CategoryTagViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryTagViewHolder(parent)

    fun setListener(listener: CategoryTagClickListener?) {
        this.listener = listener
    }

    class CategoryTagViewHolder(
        private val binding: CircleCategoryItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            CircleCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(circleCategoryTags: CircleCategoryTags, listener: CategoryTagClickListener?) {
            binding.apply {
                // meta is nullable, so a tag without meta gets null text and a null image URL.
                tvCategoryName.text = circleCategoryTags.meta?.fullName
                tvCategoryDesc.text = circleCategoryTags.meta?.description
                ivImage.loadImage(circleCategoryTags.meta?.imageUrl)
                // Captures the listener passed to bind, not the adapter field, so a later
                // setListener has no effect on this row until it is rebound.
                root.setOnClickListener {
                    listener?.onTagSelected(circleCategoryTags)
                }
            }
        }

    }
}
