package bank.list

import com.beldavik.android.data.models.UserBank

/**
 * Told which saved bank row of BankListAdapter was tapped.
 */
interface BankClickListener {
    fun onBankClick(userBank: UserBank)
}
