// Stand-in for Flutterwave's card model (rave_presentation.card.Card).
package com.flutterwave.raveandroid.rave_presentation.card;

public class Card {
    public final String cardNumber;
    public final String expiryMonth;
    public final String expiryYear;
    public final String cvv;

    public Card(String cardNumber, String expiryMonth, String expiryYear, String cvv) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
    }
}
