/*
 * Exposes bank transfer details read from saved state, with empty-string defaults, and checks the
 * transfer's status through the payment repository.
 */
package com.beldavik.android.savings.topup.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.PaymentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PayWithBankViewModel @Inject constructor(
    private val repository: PaymentRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Each read starts a new verifyTransaction call. Both transactionReference and gateway must be
     * stored, or the read throws.
     */
    val paymentStatus
        get() = repository.verifyTransaction(transactionReference!!, gateway!!)

    val accountNumber: String
        get() = savedStateHandle["accountNumber"] ?: ""

    val bankName: String
        get() = savedStateHandle["bankName"] ?: ""

    /**
     * Null when no expiry was stored.
     */
    val expireTime: Long?
        get() = savedStateHandle["expireTime"]

    val gateway: String?
        get() = savedStateHandle["gateway"]

    val koboAmount: String
        get() = savedStateHandle["koboAmount"] ?: ""

    val transactionReference: String?
        get() = savedStateHandle["transactionReference"]
}
