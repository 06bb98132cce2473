package com.beldavik.android.payment.fragments

import com.beldavik.android.data.network.models.PaymentAccount

/** Told which payment account the user picked from a list of accounts; by default it is linked. */
interface AccountSelectListener {
    fun onAccountLinkClick(paymentAccount: PaymentAccount) {}

    fun onAccountSelected(paymentAccount: PaymentAccount) = onAccountLinkClick(paymentAccount)
}
