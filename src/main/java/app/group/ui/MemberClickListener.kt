package app.group.ui

import com.beldavik.android.data.models.GroupMember

/** Told when a row of the members list is tapped. */
interface MemberClickListener {
    fun onMemberClick(member: GroupMember)
}
