/*
 * Binds circle members to list rows and reports row taps to an optional listener. ListAdapter
 * diffs each submitted list with MemberDiff: a matching id means the same row, and full equality
 * decides whether it is rebound. Each row compares the member's user id with the session's to
 * label the user "You".
 */
package k5

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupMemberItemBinding
import app.format.formatAmount
import app.util.UserSessionHelper
import models.Member

/** The members of a travel or donation circle: name ("You" for the user), phone and what each paid in. */
class MembersAdapter(private val customDataSource: UserSessionHelper) :
    ListAdapter<Member, MembersAdapter.MemberViewHolder>(MemberDiff) {

    interface MemberClickListener {
        fun onMemberClick(member: Member)
    }

    /**
     * Null until setMemberClickListener is called; taps before that do nothing.
     */
    private var listener: MemberClickListener? = null

    fun setMemberClickListener(listener: MemberClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberViewHolder(GroupMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) = holder.bind(getItem(position))

    inner class MemberViewHolder(private val binding: GroupMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(member: Member) {
            // Compares against the session's user id at bind time, so a row bound before the
            // session changes keeps its old label until it is rebound.
            binding.memberName.text = if (member.userId == customDataSource.userId) "You" else member.fullName
            binding.memberPhoneNumber.text = member.phone
            // The contributed amount is turned into a string, formatted, then prefixed with the
            // naira sign.
            binding.memberPeriodicAmount.text = "₦" + member.amountContributed.toString().formatAmount()
            binding.container.setOnClickListener { listener?.onMemberClick(member) }
        }
    }

    private object MemberDiff : DiffUtil.ItemCallback<Member>() {
        /**
         * Rows are matched by id, so a member whose other fields change is updated in place rather
         * than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: Member, newItem: Member) = oldItem.id == newItem.id
        /**
         * Uses Member's equals to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItem: Member, newItem: Member) = oldItem == newItem
    }
}
