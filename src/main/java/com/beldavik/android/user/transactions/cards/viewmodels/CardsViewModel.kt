/*
 * Exposes the user's cards in two forms, both loaded with the same auth value: a paged flow cached
 * in viewModelScope, which outlives configuration changes, and a plain list.
 */
package com.beldavik.android.user.transactions.cards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn as cacheIn
import app.repository.CardRepository
import app.util.UserSessionHelper

class CardsViewModel(customDataSource: UserSessionHelper, private val cardRepository: CardRepository) : ViewModel() {
    val cardsFlow = cardRepository.getPagedCards(customDataSource.auth).cacheIn(viewModelScope)
    val cardList = cardRepository.loadCardsByEmail(customDataSource.auth)
    val defaultCard get() = cardList

    fun getAllCards() = cardRepository.fetchCards()
}
