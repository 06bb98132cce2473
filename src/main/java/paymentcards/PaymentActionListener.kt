package paymentcards

import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.UserBank

/** Told which card or bank of a payment account the user tapped. */
interface PaymentActionListener {
    fun onCardSelected(card: Card)
    fun onBankSelected(userBank: UserBank)
}
