package com.beldavik.android.data.models

/**
 * A plan that holds its own balance, rate and debit card (regular and circle plans). Its IPlan
 * rate, category and subtitle are the interest rate, the balance and the debit card.
 */
interface ISavingsPlan : IPlan {
    val interestRate: Float
    val balance: String
    val debitCard: String?

    override val rate: Float
        get() = interestRate
    override val category: String?
        get() = balance
    override val subtitle: String?
        get() = debitCard
}
