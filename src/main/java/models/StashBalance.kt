package models

/** The naira stash's balance in kobo ([amount]) and its id ([accountNumber]). */
data class StashBalance(
    val amount: String,
    val accountNumber: String
)
