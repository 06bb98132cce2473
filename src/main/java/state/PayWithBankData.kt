package state

/** The account a bank transfer goes to, as the transfer details call returns it. */
data class PayWithBankData(
    val accountNumber: String,
    val accountName: String?,
    val bankName: String,
    val expireSeconds: Int,
    val reference: String,
    val gateway: String,
)
