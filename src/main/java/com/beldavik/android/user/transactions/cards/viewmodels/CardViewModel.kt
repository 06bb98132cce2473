package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.CardRepository
import app.util.EmptyLiveData

class CardViewModel(private val savedStateHandle: SavedStateHandle, private val cardRepository: CardRepository) : ViewModel() {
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
