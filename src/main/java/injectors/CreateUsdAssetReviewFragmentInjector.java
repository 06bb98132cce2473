/*
 * Declares one inject method taking a CreateJalroTiaReviewFragment instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaReviewFragment;

public interface CreateUsdAssetReviewFragmentInjector {
   void inject(CreateJalroTiaReviewFragment instance);
}
