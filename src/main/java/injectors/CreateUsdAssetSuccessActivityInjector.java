/*
 * Declares one inject method taking a CreateJalroTiaSuccessActivity instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaSuccessActivity;

public interface CreateUsdAssetSuccessActivityInjector {
   void inject(CreateJalroTiaSuccessActivity instance);
}
