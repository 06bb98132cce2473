/*
 * Declares one inject method taking a CreateJalroTiaBreakdownFragment instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaBreakdownFragment;

public interface CreateUsdAssetBreakdownFragmentInjector {
   void inject(CreateJalroTiaBreakdownFragment instance);
}
