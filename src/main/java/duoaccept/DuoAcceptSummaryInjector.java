/*
 * One method takes a DuoAcceptSummaryFragment; it keeps no state and returns nothing.
 */
package duoaccept;

import com.beldavik.android.duo.accept.DuoAcceptSummaryFragment;

public interface DuoAcceptSummaryInjector {
   void injectDuoAcceptSummaryFragment(DuoAcceptSummaryFragment instance);
}
