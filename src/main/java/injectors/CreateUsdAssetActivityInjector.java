package injectors;

import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity;

public interface CreateUsdAssetActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(CreateJalroTiaActivity instance);
}
