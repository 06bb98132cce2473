/*
 * One method takes a DuoTransactionFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.duo.details.DuoTransactionFragment;

public interface DuoTransactionFragmentInjector {
   void injectDuoTransactionFragment(DuoTransactionFragment instance);
}
