/*
 * Lets an implementing component fill an UpdateJalroTiaPriorityFragment's dependencies through a
 * single call.
 */
package preferenceinjection;

import com.beldavik.android.jalrotia.preference.UpdateJalroTiaPriorityFragment;

public interface UpdateJalroTiaPriorityFragmentInjector {
  void injectUpdateJalroTiaPriorityFragment(UpdateJalroTiaPriorityFragment instance);
}
