/*
 * One method takes a DuoTransactionDetailFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.duo.details.DuoTransactionDetailFragment;

public interface DuoTransactionDetailFragmentInjector {
   void injectDuoTransactionDetailFragment(DuoTransactionDetailFragment instance);
}
