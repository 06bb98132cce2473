/*
 * Lets MembersAdapter's ListAdapter diff member lists. Rows match by id, and a matched row is
 * rebound only when the two GroupMember values are unequal.
 */
package app.group.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.GroupMember

class MemberDiffCallback : DiffUtil.ItemCallback<GroupMember>() {
    override fun areItemsTheSame(oldItem: GroupMember, newItem: GroupMember): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GroupMember, newItem: GroupMember): Boolean {
        return oldItem == newItem
    }
}
