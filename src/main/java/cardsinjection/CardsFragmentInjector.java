/*
 * Its single method takes the CardsFragment to inject and returns nothing.
 */
package cardsinjection;

import com.beldavik.android.user.transactions.cards.CardsFragment;

/**
 * Injector interface for CardsFragment.
 */
public interface CardsFragmentInjector {
    void injectCardsFragment(CardsFragment fragment);
}
