/*
 * Diffs DuoInviteList rows by full equality in both checks, so any changed list counts as a
 * different item rather than an updated one.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.DuoInviteList

class DuoInviteDiffCallback : DiffUtil.ItemCallback<DuoInviteList>() {

    override fun areContentsTheSame(oldItem: DuoInviteList, newItem: DuoInviteList) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: DuoInviteList, newItem: DuoInviteList) =
        oldItem == newItem

}
