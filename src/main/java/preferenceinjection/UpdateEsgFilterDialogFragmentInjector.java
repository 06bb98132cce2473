/*
 * Lets an implementing component fill an UpdateEsgFilterDialogFragment's dependencies through one
 * call.
 */
package preferenceinjection;

import com.beldavik.android.jalrotia.preference.UpdateEsgFilterDialogFragment;

public interface UpdateEsgFilterDialogFragmentInjector {
  void injectUpdateEsgFilterDialogFragment(UpdateEsgFilterDialogFragment instance);
}
