package listener

import com.beldavik.android.data.models.UserBank

/** Told which saved bank the user picked from a list. */
interface BankSelectionCallback {
    fun onBankSelected(userBank: UserBank)
}
