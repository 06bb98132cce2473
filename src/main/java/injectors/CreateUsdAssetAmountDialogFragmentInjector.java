package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaAmountDialogFragment;

// what Hilt_CreateJalroTiaAmountDialogFragment casts its component to
public interface CreateUsdAssetAmountDialogFragmentInjector {
   void inject(CreateJalroTiaAmountDialogFragment instance);
}
