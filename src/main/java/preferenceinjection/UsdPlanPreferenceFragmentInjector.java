/*
 * Lets an implementing component fill a UsdPlanPreferenceFragment's dependencies through one call.
 */
package preferenceinjection;

import com.beldavik.android.jalrotia.preference.UsdPlanPreferenceFragment;

public interface UsdPlanPreferenceFragmentInjector {
  void injectUsdPlanPreferenceFragment(UsdPlanPreferenceFragment instance);
}
