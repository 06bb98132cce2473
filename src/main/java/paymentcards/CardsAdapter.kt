package paymentcards

import com.beldavik.android.data.models.Card

/** The cards of a payment account, one pager page each; a tap opens the card. */
class CardsAdapter(listener: PaymentActionListener) :
    PaymentPageAdapter<Card>({ it.cardBank }, { it.cardNumber }, listener::onCardSelected, { it.id })
