package models

/**
 * What the stash screens read of the account: the BVN its stash was set up with, null until the
 * BVN is verified (a stash needs one).
 */
data class AccountSummary(val accountNumber: String?) {
    val stashAccount: String? get() = accountNumber
}
