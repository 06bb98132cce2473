/*
 * Renders paged duo invites as list rows and picks the row's point of view by whether the viewer's
 * userId matches the invite owner. Pages arrive through PagingDataAdapter and are diffed by
 * InviteDiffCallback. onBindViewHolder passes each loaded item to InviteViewHolder.bindInvite with
 * userId and the current listener, or wipes the row for a null placeholder. Owners see the invitee
 * and no action button. Other users see the owner, a date line and, for pending invites, a button
 * that calls the listener. setListener should run before rows bind, because each click handler
 * keeps the listener it was bound with.
 */
package app.duo.invite

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DuoRequestItemBinding
import app.format.capitalizeWords
import app.format.loadImage
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInvite

class DuoInviteAdapter(private val userId: String) : PagingDataAdapter<DuoInvite, DuoInviteAdapter.InviteViewHolder>(InviteDiffCallback()){

    /**
     * Null until setListener is called; rows bound while it is null get a click handler that does
     * nothing.
     */
    private var listener: DuoInviteActionListener? = null

    override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
        val item = getItem(position)
        // Null items (paging placeholders) clear the holder so it shows nothing from a previous row.
        if (item == null) clearHolder(holder) else holder.bindInvite(item, userId, listener)
    }

    /**
     * Binds the holder's item view again to reach its views. It also removes the button's click
     * handler, so tapping a placeholder cannot act on the invite that was last bound there.
     */
    private fun clearHolder(holder: InviteViewHolder) {
        val binding = DuoRequestItemBinding.bind(holder.itemView)
        binding.fullName.text = null
        binding.userName.text = null
        binding.expiresIn.visibility = View.GONE
        binding.btnAction.visibility = View.GONE
        binding.btnAction.setOnClickListener(null)
        // The avatar goes back to the default drawable instead of being emptied.
        binding.avatarSmall.setImageResource(R.drawable.ic_avatar2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
        return InviteViewHolder.create(parent)
    }

    class InviteViewHolder(private val binding: DuoRequestItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): InviteViewHolder {
                val binding = DuoRequestItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return InviteViewHolder(binding)
            }
        }

        /**
         * The nullable receiver lets a row be bound before any listener exists; the call is
         * skipped when the listener is null.
         */
        private fun DuoInviteActionListener?.onActionClick(item: DuoInvite, view: View) {
            this?.onInviteClicked(item)
        }

        /**
         * Fills one row in two passes: first the action button from the status, then the name,
         * avatar, username and date line from which side of the invite the viewer is on.
         */
        fun bindInvite(item: DuoInvite, userId: String, listener: DuoInviteActionListener?) {

            binding.smaller.visibility = View.GONE
            binding.accountImage.visibility = View.GONE

            when{
                // Status is matched ignoring case, so "Pending" and "PENDING" both reach this
                // branch.
                item.status.equals("pending", true) -> {

                    binding.btnAction.apply {
                        // The owner of the invite cannot act on it; owner ids are compared without dashes
                        visibility = if (userId.equals(item.ownerId.replace("-", ""))) View.GONE else View.VISIBLE
                        // The lambda captures this bind's listener and item, so a later
                        // setListener reaches this row only after it is bound again.
                        setOnClickListener { listener.onActionClick(item, it) }
                    }
                }else -> binding.btnAction.visibility = View.GONE
            }

            binding.fullName.alpha = 1f

            binding.fullName.text = when{

                // Same owner test as the button. For ownerId "ab-12" and userId "ab12" the viewer
                // is the owner and sees the invitee's details.
                userId.equals(item.ownerId.replace("-", "")) -> {

                    binding.expiresIn.visibility = View.GONE

                    binding.avatarSmall.loadImage(item.inviteeAvatar, R.drawable.ic_avatar2)
                    binding.userName.text = "@${item.inviteeUsername}"

                    // Builds "name • status" with two colour spans. If the name comes out as "Ana
                    // Lee" and the status is "pending", the text is "Ana Lee • pending", with the
                    // dark span on [0, 10) and the orange span on [10, 17).
                    SpannableStringBuilder().apply {
                        var start = length
                        val colorTextDark90 = ContextCompat.getColor(binding.root.context, R.color.colorTextDark90)
                        val textColor = ForegroundColorSpan(colorTextDark90)
                        // A null invitee name prints as "-", so the separator and status still
                        // follow it.
                        append("${item.inviteeFullName?.capitalizeWords() ?: "-"} • ")
                        // INCLUSIVE_EXCLUSIVE keeps text appended after this point out of the
                        // span, so the status gets only its own colour.
                        setSpan(textColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        start = length
                        // Only "pending" and "accepted" have their own colours, and any other
                        // status is red. The appended status text keeps its original case.
                        val statusColor = when (item.status.lowercase()) {
                            "pending" -> R.color.colorOrange
                            "accepted" -> R.color.colorGreen
                            else -> R.color.colorRed
                        }
                        val statusTextColor = ForegroundColorSpan(ContextCompat.getColor(binding.root.context, statusColor))
                        append(item.status)
                        setSpan(statusTextColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.run { SpannedString(this) }
                }else -> {

                    // Non-owners always see a date line: an expired invite shows its creation
                    // date, a live one the time left.
                    binding.expiresIn.visibility = View.VISIBLE
                    binding.expiresIn.text = when(item.hasExpired) {
                        true -> "Created on ${AppHelper.formatMediumDate(item.createdOn)}"
                        else -> "Expires in ${item.relativeDate}"
                    }

                    binding.avatarSmall.loadImage(item.ownerAvatar, R.drawable.ic_avatar2)
                    binding.userName.text = "@${item.ownerUsername}"

                    SpannableStringBuilder().apply {
                        var start = length
                        val colorTextDark90 = ContextCompat.getColor(binding.root.context, R.color.colorTextDark90)
                        val textColor = ForegroundColorSpan(colorTextDark90)
                        append(item.ownerFullName.capitalizeWords() + " • ")
                        setSpan(textColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        start = length
                        val statusColor = when (item.status.lowercase()) {
                            "pending" -> R.color.colorOrange
                            "accepted" -> R.color.colorGreen
                            else -> R.color.colorRed
                        }
                        val statusTextColor = ForegroundColorSpan(ContextCompat.getColor(binding.root.context, statusColor))
                        append(item.status)
                        setSpan(statusTextColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.run { SpannedString(this) }
                }
            }
        }
    }

    fun setListener(listener: DuoInviteActionListener?) {
        this.listener = listener
    }
}
