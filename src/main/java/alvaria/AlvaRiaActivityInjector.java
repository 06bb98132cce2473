package alvaria;

import com.beldavik.android.user.termination.AlvaRiaActivity;

public interface AlvaRiaActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(AlvaRiaActivity activity);
}
