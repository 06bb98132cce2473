/*
 * Declares one inject method taking a CreateJalroTiaAmountFragment instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaAmountFragment;

public interface CreateUsdAssetAmountFragmentInjector {
   void inject(CreateJalroTiaAmountFragment instance);
}
