package nokinjectors;

import com.beldavik.android.user.nok.NokLandingFragment;

public interface NokLandingFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(NokLandingFragment instance);
}
