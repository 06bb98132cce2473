/*
 * One method takes a DuoGoldenAmountFragment; it keeps no state and returns nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoGoldenAmountFragment;

public interface DuoGoldenAmountInjector {
   void injectDuoGoldenAmountFragment(DuoGoldenAmountFragment instance);
}
