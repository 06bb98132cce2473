/*
 * Reads each transfer detail from the saved-state arguments by key; currency is the only value
 * fixed here rather than read.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The dollar bank account a transfer is paid into, as PayWithDollarBankTransferDialogFragment's arguments give it. */
class PayWithDollarBankTransferViewModel(private val handle: SavedStateHandle) : ViewModel() {
    /**
     * A missing key gives "" rather than null, so every getter below returns a non-null string.
     */
    private fun arg(key: String): String = handle.get<String>(key) ?: ""

    fun koboAmount() = arg("koboAmount")
    fun accountNumber() = arg("accountNumber")
    fun currency() = "USD"
    fun accountName() = arg("accountName")
    fun swiftCode() = arg("swiftCode")
    fun bankAddress() = arg("bankAddress")
    fun bankCountry() = arg("bankCountry")
    /**
     * The intermediary getters read keys spelled intermediateBank…, so the arguments must use
     * those names.
     */
    fun intermediaryBankAccountNumber() = arg("intermediateBankAccountNo")
    fun intermediaryBankAccountName() = arg("intermediateBankAccountName")
    fun intermediaryBankIban() = arg("intermediateBankIban")
    fun intermediaryBankSwiftCode() = arg("intermediateBankSwiftCode")
}
