/*
 * Shows paged Article items in a RecyclerView, inflating the vertical row layout when isSeeAll is
 * true and the card layout otherwise. Both bindings hand their title, date and image views to one
 * ArticleViewHolder, so binding works the same for either layout. Rows are matched by id and
 * redrawn when the Article objects differ, and a tap reports that row's article to the callback.
 */
package app.explore.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleItemBinding
import app.binding.ArticleVerticalItemBinding
import app.format.loadImage
import com.beldavik.android.data.models.Article

/**
 * Blog articles: cards in a row on the explore tab, a vertical list on the see-all screen.
 */
class ArticleAdapter(
    private val isSeeAll: Boolean = false,
    private val callback: ArticleCallback
) : PagingDataAdapter<Article, ArticleAdapter.ArticleViewHolder>(ArticleDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // isSeeAll is fixed when the adapter is made, so every row of one adapter gets the same
        // layout and viewType is not consulted.
        return if (isSeeAll) {
            val binding = ArticleVerticalItemBinding.inflate(inflater, parent, false)
            ArticleViewHolder(binding.root, binding.title, binding.date, binding.imageView)
        } else {
            val binding = ArticleItemBinding.inflate(inflater, parent, false)
            ArticleViewHolder(binding.root, binding.title, binding.date, binding.imageView)
        }
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        // getItem gives null for a placeholder row whose page has not loaded yet; that row is left
        // unbound.
        getItem(position)?.let { article -> holder.bind(article, callback) }
    }

    class ArticleViewHolder(
        view: View,
        private val title: TextView,
        private val date: TextView,
        private val image: ImageView
    ) : RecyclerView.ViewHolder(view) {
        fun bind(article: Article, callback: ArticleCallback) {
            title.text = article.title
            // The reading time is shown when present; publishedAt is used only when readingTime is
            // null.
            date.text = article.readingTime ?: article.publishedAt
            image.loadImage(article.image)
            itemView.setOnClickListener { callback.onArticleSelected(article) }
        }
    }

    class ArticleDiffCallback : DiffUtil.ItemCallback<Article>() {
        override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean = oldItem == newItem
    }
}
