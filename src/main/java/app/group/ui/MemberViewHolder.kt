/*
 * Binds one GroupMember into a leaderboard row shaped by two constructor flags. currentUserID
 * marks the viewer's own row as "You" with a trailing star drawable. isAdmin hides the rank and
 * shows the historical total instead of the balance. Only an admin whose id equals the member's
 * groupOwnerId gets clickable rows that forward taps to the listener. Every other bind resets
 * clickability, because holders are recycled.
 */
package app.group.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaderBoardItemBinding
import app.format.capitalizeWords
import app.format.loadImage
import app.format.removeTrailingZeros
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.GroupMember

class MemberViewHolder(
    private val binding: LeaderBoardItemBinding,
    private val currentUserID: String,
    private val isAdmin: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Used by MembersAdapter. It inflates with attachToRoot false because RecyclerView attaches
     * the row view itself.
     */
    constructor(parent: ViewGroup, currentUserID: String, isAdmin: Boolean) :
            this(LeaderBoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), currentUserID, isAdmin)

    fun bind(item: GroupMember, listener: MemberClickListener?) {
        val isCurrentUser = item.userId == currentUserID
        // The end drawable is set on every bind, and cleared with null for other users, so a
        // recycled row never keeps a stale star.
        binding.memberNameView.text = if (isCurrentUser) "You" else item.name.capitalizeWords()
        binding.memberNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (isCurrentUser) AppCompatResources.getDrawable(
                binding.root.context,
                R.drawable.position_star
            ) else null,
            null
        )
        binding.memberPositionView.visibility = if (isAdmin) View.GONE else View.VISIBLE
        binding.memberPositionView.text = item.rank.toString()
        binding.memberImage.loadImage(item.avatarId, R.drawable.ic_avatar2)
        // Admins see totalHistoricalBalance and everyone else sees balance. Both are passed
        // through formatKobo with trailing zeros removed.
        val balance = if (isAdmin) item.totalHistoricalBalance else item.balance
        binding.totalSavingsView.text = "\u20A6 ${AppHelper.formatKobo(balance.toString()).removeTrailingZeros()}"
        if (isAdmin && item.groupOwnerId == currentUserID) {
            binding.root.isClickable = true
            binding.root.isFocusable = true
            binding.root.setOnClickListener { onMemberClicked(listener, item, it) }
        } else {
            // View.setForeground is available only from API 23, so older devices keep the layout's
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.root.foreground = null
            }
            binding.root.isClickable = false
            binding.root.isFocusable = false
        }
    }

    private fun onMemberClicked(
        listener: MemberClickListener?,
        item: GroupMember,
        view: View
    ) {
        // A null listener makes the tap a no-op, although the row still shows as clickable.
        if (listener != null) {
            listener.onMemberClick(item)
        }
    }
}
