package nokinjectors;

import com.beldavik.android.user.nok.NokAddSuccessFragment;

public interface NokAddSuccessFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(NokAddSuccessFragment instance);
}
