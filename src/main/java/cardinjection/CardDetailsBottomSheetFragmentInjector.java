/*
 * Declares injectFragment, which takes the CardDetailsBottomSheetFragment to inject.
 */
package cardinjection;

import com.beldavik.android.payment.cards.CardDetailsBottomSheetFragment;

public interface CardDetailsBottomSheetFragmentInjector {
    void injectFragment(CardDetailsBottomSheetFragment instance);
}
