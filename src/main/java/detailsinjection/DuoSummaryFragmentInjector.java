/*
 * One method takes a DuoSummaryFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.duo.details.DuoSummaryFragment;

public interface DuoSummaryFragmentInjector {
   void injectDuoSummaryFragment(DuoSummaryFragment instance);
}
