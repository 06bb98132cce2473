package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.CardRepository
import app.repository.PaymentRepository
import app.util.EmptyLiveData
import java.util.UUID

class CardViewModel(private val savedStateHandle: SavedStateHandle, private val cardRepository: CardRepository, private val paymentRepository: PaymentRepository) : ViewModel() {
    /**
     * One id for the add-card dialog's charge attempt; its analytics events share it as session id.
     */
    private val paymentId = UUID.randomUUID().toString()

    fun getPaymentId() = paymentId

    fun isDollar() = savedStateHandle.get<Boolean>("isDollar") ?: false

    fun setIsDollar(isDollar: Boolean) {
        savedStateHandle["isDollar"] = isDollar
    }

    /**
     * The reference of a card charge that succeeded; null until then.
     */
    fun getReference() = savedStateHandle.get<String>("reference")

    fun setReference(reference: String?) {
        savedStateHandle["reference"] = reference
    }

    /**
     * Asks the server for the access code and reference of a card charge of this amount (kobo).
     */
    fun initialize(amount: String) = paymentRepository.requestPayment(amount, null)

    /**
     * Saves the card charged under this reference (default-plan mode).
     */
    fun chargeReference(amount: String, reference: String) = cardRepository.createCard(amount, reference, true)

    /**
     * The LiveData follows the "cardID" key, so setCardId also updates card.
     */
    val cardId = savedStateHandle.getLiveData<String>("cardID")

    val card = cardId.switchMap {
        // A null id gives an empty LiveData and skips the repository.
        if (it == null) {
            EmptyLiveData.create()
        }
        else {
            cardRepository.loadCard(it)
        }
    }

    /**
     * Throws if no card id has been set.
     */
    fun getCardDetails() = cardRepository.getCardById(cardId.value!!)

    fun setCardId(id: String?) {
        savedStateHandle["cardID"] = id
    }

    fun getCardTransactions() = cardRepository.fetchCardDetail(cardId.value!!)
}
