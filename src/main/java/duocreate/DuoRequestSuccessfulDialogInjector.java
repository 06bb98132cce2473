/*
 * One method takes a DuoRequestSuccessfulDialogFragment; the interface keeps no state and returns
 * nothing.
 */
package duocreate;

import com.beldavik.android.duo.create.fragments.DuoRequestSuccessfulDialogFragment;

public interface DuoRequestSuccessfulDialogInjector {
   void injectDuoRequestSuccessfulDialogFragment(DuoRequestSuccessfulDialogFragment instance);
}
