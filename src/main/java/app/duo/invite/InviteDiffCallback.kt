/*
 * Tells the invite paging list that two invites are the same row when their ids match, and
 * unchanged when the models compare equal with ==.
 */
package app.duo.invite

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.DuoInvite

class InviteDiffCallback : DiffUtil.ItemCallback<DuoInvite>() {

    override fun areItemsTheSame(oldItem: DuoInvite, newItem: DuoInvite): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DuoInvite, newItem: DuoInvite): Boolean {
        return oldItem == newItem
    }

}
