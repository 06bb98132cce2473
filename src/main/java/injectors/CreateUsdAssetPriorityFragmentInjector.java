/*
 * Declares one inject method taking a CreateJalroTiaPriorityFragment instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaPriorityFragment;

public interface CreateUsdAssetPriorityFragmentInjector {
   void inject(CreateJalroTiaPriorityFragment instance);
}
