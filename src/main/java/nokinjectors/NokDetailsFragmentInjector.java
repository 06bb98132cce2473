package nokinjectors;

import com.beldavik.android.user.nok.NokDetailsFragment;

public interface NokDetailsFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void inject(NokDetailsFragment instance);
}
