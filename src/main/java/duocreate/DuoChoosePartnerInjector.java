/*
 * One method takes a DuoChoosePartnerFragment; it keeps no state and returns nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoChoosePartnerFragment;

public interface DuoChoosePartnerInjector {
   void injectDuoChoosePartnerFragment(DuoChoosePartnerFragment instance);
}
