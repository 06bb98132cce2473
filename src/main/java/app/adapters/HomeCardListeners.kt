package app.adapters

/**
 * Taps on the home screen's notice cards (DuoInviteAdapter, VerifyAdapter, HolderAdapter).
 */
interface DuoInviteClickListener {
    fun onDuoNotificationsClicked()
}

interface BvnClickListener {
    fun onBvnClicked()
}

interface EmergencyFundClickListener {
    fun onTopUpClicked()
}
