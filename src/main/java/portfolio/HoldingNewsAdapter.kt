/*
 * Shows news items in a RecyclerView list and diffs updates by article URL through
 * HoldingNewsDiffCallback. onCreateViewHolder inflates a row binding. onBindViewHolder passes the
 * item at that position, with the adapter's listener, to the holder's bind. bind fills in the
 * source, time and headline, and wires a click on the row back to the listener.
 */
package portfolio

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding
import app.util.AppHelper
import com.beldavik.android.data.models.HoldingNews
import java.text.DateFormat
import java.util.Calendar

class HoldingNewsAdapter(
    private var clickListener: HoldingNewsClickListener?
) : ListAdapter<HoldingNews, HoldingNewsAdapter.HoldingNewsViewHolder>(HoldingNewsDiffCallback()) {

    class HoldingNewsViewHolder(private val binding: NewsItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HoldingNews, clickListener: HoldingNewsClickListener?) {
            binding.newsAnchor.text = item.source
            // Falls back to the raw datetime text when it cannot be parsed or formatted
            binding.time.text = AppHelper.parseDateTime(item.datetime)?.let {
                DateUtils.formatSameDayTime(
                    it.time,
                    Calendar.getInstance().timeInMillis,
                    DateFormat.MEDIUM,
                    DateFormat.SHORT
                )
            } ?: run {
                item.datetime
            }
            binding.summary.text = item.headline

            // A null listener makes the click do nothing. Each bind replaces the previous click
            // handler, so a recycled row reports the item it was last bound to.
            binding.root.setOnClickListener {
                clickListener?.onNewsClick(item)
            }
        }

    }

    override fun onBindViewHolder(holder: HoldingNewsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldingNewsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = NewsItemBinding.inflate(layoutInflater,parent,false)

        return HoldingNewsViewHolder(binding)
    }


    fun interface HoldingNewsClickListener {
        fun onNewsClick(bind: HoldingNews)
    }
}
