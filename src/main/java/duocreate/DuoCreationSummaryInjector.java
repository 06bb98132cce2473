/*
 * One method takes a DuoCreationSummaryFragment; it keeps no state and returns nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoCreationSummaryFragment;

public interface DuoCreationSummaryInjector {
   void injectDuoCreationSummaryFragment(DuoCreationSummaryFragment instance);
}
