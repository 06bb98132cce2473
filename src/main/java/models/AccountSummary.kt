package models

import com.beldavik.android.data.models.Portfolio

/**
 * What the stash screens read of the account: the BVN its stash was set up with, null until the
 * BVN is verified (a stash needs one); whether the account has its emergency fund; and the
 * portfolio's balances (kobo) as the portfolio summary shows them.
 */
data class AccountSummary(
    val accountNumber: String?,
    val isEmergencyFundEnabled: Boolean = false,
    val portfolio: Portfolio? = null
) {
    val stashAccount: String? get() = accountNumber

    /** The naira savings with the stash. */
    fun totalSavings() = portfolio?.currentBalance ?: "0"
    fun stash() = portfolio?.stashBalance ?: "0"
    fun currentReturns() = portfolio?.totalReturns ?: "0"
    fun lifetimeReturns() = portfolio?.lifetimeReturns ?: "0"
    fun nairaMutualFund() = portfolio?.investmentBalance ?: "0"
    fun dollarMutualFund() = portfolio?.euroBondInvestmentBalance ?: "0"
    fun totalBalance() = portfolio?.totalAccountBalance?.toDouble() ?: 0.0
}
