/*
 * Shows each DuoInviteList as one card in a RecyclerView, reusing the matured-plan item layout.
 * The adapter diffs submitted lists with DuoInviteDiffCallback and creates one DuoInviteViewHolder
 * per row. It hands each bound row the optional click listener. The holder fills a fixed title, a
 * summary line built from the invites, a fixed icon and card color, and sends a tap to the
 * listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaturedPlanItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInviteList

class DuoInviteAdapter(private val listener: DuoInviteClickListener?) : ListAdapter<DuoInviteList,
        DuoInviteAdapter.DuoInviteViewHolder>(DuoInviteDiffCallback()) {

    override fun onBindViewHolder(holder: DuoInviteViewHolder, position: Int) =
        bindItem(holder, position)

    private fun bindItem(holder: DuoInviteViewHolder, position: Int) {
        // A null item is skipped, so the holder keeps whatever it showed before.
        getItem(position)?.apply {
            holder.bind(this, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DuoInviteViewHolder(parent)

    class DuoInviteViewHolder(private val binding: MaturedPlanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            MaturedPlanItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(duoInviteList: DuoInviteList, listener: DuoInviteClickListener?) = with(binding) {
            title.text = "Duo Request"

            // With exactly one invite, the line shows the owner's full name up to its first space,
            // followed by a prompt. Any other count, including zero, gives the plural line; e.g. 3
            // invites give "You have 3 pending Duo requests. Check them out."
            subText.text =
                if (duoInviteList.duoInvites.size == 1) "${duoInviteList.duoInvites[0].ownerFullName.split(
                    " "
                )[0]} sent you a Duo request. Check it out."
                else "You have ${duoInviteList.duoInvites.size} pending Duo requests. Check them out."

            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.ic_pending_invite
                )
            )

            with(cardView) {
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.red_t4
                    )
                )
                strokeWidth = 0

                // A tap anywhere on the row calls onDuoNotificationsClicked; with a null listener
                // the tap does nothing.
                root.setOnClickListener {
                    onDismissClicked(listener)
                }
            }
        }

        private fun onDismissClicked(listener: DuoInviteClickListener?) {
            listener?.onDuoNotificationsClicked()
        }
    }
}
