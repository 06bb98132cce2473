package app.duo.invite

import com.beldavik.android.data.models.DuoInvite

/** Told when the user acts on a duo invite row. */
interface DuoInviteActionListener {
    fun onInviteClicked(duoInvite: DuoInvite)
}
