/*
 * Lists CircleCategoryTags as cards with name, formatted balance and logo, diffed by
 * CategoryTagsDiff, and declares the click interface that CategoryTagAdapter also uses. The
 * adapter holds two settings, a balance-hiding flag and a listener, and passes both into each bind
 * call. Because bind reads the flag only when a row is bound, setHideBalance has to force every
 * row to rebind. The listener works like the flag: rows keep the one they were bound with.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserCircleItemBinding
import app.format.formatAmount
import app.format.loadImage
import com.beldavik.android.R
import com.beldavik.android.data.network.models.CircleCategoryTags

class CategoryTagListAdapter :
    ListAdapter<CircleCategoryTags, CategoryTagListAdapter.CategoryTagDetailViewHolder>(CategoryTagsDiff()) {

    /**
     * Read only in onBindViewHolder, so changing it alone leaves visible rows unchanged.
     */
    private var hideBalance = false

    private var listener: CategoryTagClickListener? = null

    override fun onBindViewHolder(holder: CategoryTagDetailViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, hideBalance, listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryTagDetailViewHolder(parent)

    fun setListener(listener: CategoryTagClickListener?) {
        this.listener = listener
    }

    /**
     * Skips the full rebind when the value is unchanged. For example, calling setHideBalance(true)
     * twice redraws the list only once.
     */
    fun setHideBalance(hide: Boolean) {
        if (hideBalance != hide) {
            hideBalance = hide
            notifyDataSetChanged()
        }
    }

    class CategoryTagDetailViewHolder(
        private val binding: UserCircleItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            UserCircleItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(
            circleCategoryTags: CircleCategoryTags,
            hideBalance: Boolean,
            listener: CategoryTagClickListener?) {
            binding.apply {
                planName.text = circleCategoryTags.meta?.fullName
                // The balance text is filled even when it is hidden, so showing it again needs
                // only a visibility change on the next bind.
                planBalance.text = root.context.getString(
                    R.string.formatted_naira, circleCategoryTags.balance.toString().formatAmount()
                )
                // isVisible false sets GONE, so the hidden balance takes no space in the card.
                planBalance.isVisible = !hideBalance
                logo.loadImage(circleCategoryTags.meta?.imageUrl)
                root.elevation = 1f
                root.setOnClickListener { listener?.onTagSelected(circleCategoryTags) }
            }
        }
    }

    /**
     * onTagSelected gets the tag object that was bound to the clicked row.
     */
    interface CategoryTagClickListener {
        fun onTagSelected(tag: CircleCategoryTags)
    }
}
