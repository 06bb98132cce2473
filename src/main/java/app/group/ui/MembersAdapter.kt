/*
 * Shows GroupMember lists through ListAdapter, which diffs each submitted list with
 * MemberDiffCallback. Every holder gets the same currentUserID and isAdmin flags. Each bind passes
 * the optional click listener, which only owner-admin rows use.
 */
package app.group.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.GroupMember

class MembersAdapter(
    private val currentUserID: String,
    private val isAdmin: Boolean,
    private val memberClickListener: MemberClickListener?
) : ListAdapter<GroupMember, MemberViewHolder>(MemberDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(parent, currentUserID, isAdmin)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(getItem(position), memberClickListener)
    }
}
