/*
 * Interface with a single method taking an AddCardActivity instance.
 */
package com.beldavik.android.user.transactions.cards;

public interface AddCardInjector {
    void injectAddCardActivity(AddCardActivity instance);
}
