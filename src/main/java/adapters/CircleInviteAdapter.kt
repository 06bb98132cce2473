package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.duo.invite.DuoInviteActionListener
import app.duo.invite.DuoInviteAdapter
import app.duo.invite.InviteDiffCallback
import com.beldavik.android.data.models.DuoInvite

/**
 * A whole list of duo invites for the user in userId, each row as the paged duo requests list
 * shows it.
 */
class CircleInviteAdapter(private val userId: String) :
    ListAdapter<DuoInvite, DuoInviteAdapter.InviteViewHolder>(InviteDiffCallback()) {

    private var listener: DuoInviteActionListener? = null

    fun setListener(listener: DuoInviteActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DuoInviteAdapter.InviteViewHolder.create(parent)

    override fun onBindViewHolder(holder: DuoInviteAdapter.InviteViewHolder, position: Int) =
        holder.bindInvite(getItem(position), userId, listener)
}
