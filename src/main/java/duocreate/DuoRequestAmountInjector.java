/*
 * One method takes a DuoRequestAmountFragment; it keeps no state and returns nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoRequestAmountFragment;

public interface DuoRequestAmountInjector {
   void injectDuoRequestAmountFragment(DuoRequestAmountFragment instance);
}
