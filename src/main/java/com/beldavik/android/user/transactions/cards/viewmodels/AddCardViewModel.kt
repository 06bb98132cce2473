/*
 * Backs the add-card flow: it loads the user's cards, requests a payment for the authorization
 * amount under the plan id from the SavedStateHandle, and then saves the charged card by its
 * reference.
 */
package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.CardRepository
import app.repository.PaymentRepository
import app.util.UserSessionHelper
import java.util.UUID

class AddCardViewModel(private val savedStateHandle: SavedStateHandle, private val cardRepository: CardRepository, private val paymentRepository: PaymentRepository, customDataSource: UserSessionHelper) : ViewModel() {
    /**
     * Read from the "sessionID" key when present; otherwise a fresh random UUID that is never
     * written back, so a recreated instance gets a new id.
     */
    val sessionId = savedStateHandle.get<String>("sessionID") ?: UUID.randomUUID().toString()

    val cards = cardRepository.loadCardsByEmail(customDataSource.authToken)

    val planId: String?
        get() = savedStateHandle["planID"]

    var reference: String?
        set(value) = savedStateHandle.set("reference", value)
        get() = savedStateHandle["reference"]

    fun initiatePayment(cardAuthorizationAmountInKobo: String) = paymentRepository.requestPayment(cardAuthorizationAmountInKobo, planId)

    fun addCard(amount: String, reference: String, defaultCard: Boolean) = cardRepository.createCard(amount, reference, defaultCard)
}
