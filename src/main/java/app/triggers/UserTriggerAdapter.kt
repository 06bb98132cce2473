/*
 * Pages a user's triggers into cards. bind shows the trigger's name and source, fades and greys
 * inactive triggers, and colors active ones from their own background value. It also loads the
 * source image and reports a tap to the listener. saveMode is fixed per adapter and decides the
 * wording of the name.
 */
package app.triggers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TriggerItemBinding
import com.beldavik.android.data.models.UserTrigger
import app.format.loadDrawable
import app.format.loadImage
import androidx.paging.PagingDataAdapter

class UserTriggerAdapter(private val saveMode: Boolean) :
        PagingDataAdapter<UserTrigger, UserTriggerAdapter.TriggerViewHolder>(UserTriggerDiffCallback()) {

    /**
     * Read each time a row binds, so set it before rows appear; a row bound while it is null
     * ignores taps until it binds again.
     */
    var listener: TriggerClickListener? = null

    override fun onBindViewHolder(holder: TriggerViewHolder, position: Int) = bindItem(holder, position)

    private fun bindItem(holder: TriggerViewHolder, position: Int) {
        getItem(position)?.apply {
            holder.bind(this, listener, saveMode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TriggerViewHolder(parent)

    class TriggerViewHolder(private val binding: TriggerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
                TriggerItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )

        fun bind(userTrigger: UserTrigger, listener: TriggerClickListener?, saveMode: Boolean) = with(binding) {
            triggerName.text = userTrigger.connection?.trigger?.name?.let {
                // Outside save mode the phrase is swapped, e.g. "Save when paid" becomes "Invest
                // when paid". A missing connection, trigger or name sets null text.
                if(saveMode) it else it.replace("Save when", "Invest when")
            }
            sourceName.text = userTrigger.connection?.trigger?.source?.name

            cardView.alpha = if(userTrigger.isActive) 1f else .5f

            // An active trigger with no background value makes no color call, leaving the card's
            // current color. A value like "AABBCC" gets a leading # before parsing, and text that
            // parseColor cannot read makes it throw.
            if(!userTrigger.isActive) cardView.setCardBackgroundColor(Color.parseColor("#F6F6F6"))
            else userTrigger.connection?.trigger?.backgroundColor?.let {
                cardView.setCardBackgroundColor(Color.parseColor(if(userTrigger.isActive)
                    if(it.startsWith("#")) it else "#$it"
                else "#F6F6F6"))
            }

            userTrigger.connection?.trigger?.imageUrl?.let {
                sourceImage.loadImage(it)
            } ?: sourceImage.loadDrawable(null)

            root.setOnClickListener {
                onTriggerClicked(listener, userTrigger)
            }
        }

        private fun onTriggerClicked(listener: TriggerClickListener?, userTrigger: UserTrigger) {
            listener?.onTriggerSelected(userTrigger)
        }

    }

    interface TriggerClickListener {
        fun onTriggerSelected(userTrigger: UserTrigger)
    }

}
