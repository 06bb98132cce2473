/*
 * One method takes a DuoInfoFragment; it keeps no state and returns nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoInfoFragment;

public interface DuoInfoInjector {
   void injectDuoInfoFragment(DuoInfoFragment instance);
}
