/*
 * Declares one inject method taking a CreateJalroTiaAssumptionDialogFragment instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaAssumptionDialogFragment;

public interface CreateUsdAssetAssumptionDialogFragmentInjector {
   void inject(CreateJalroTiaAssumptionDialogFragment instance);
}
