/*
 * One method takes a DuoSendRequestDialogFragment; the interface keeps no state and returns
 * nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoSendRequestDialogFragment;

public interface DuoSendRequestDialogInjector {
   void injectDuoSendRequestDialogFragment(DuoSendRequestDialogFragment instance);
}
