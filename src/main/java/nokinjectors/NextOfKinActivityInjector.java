package nokinjectors;

import com.beldavik.android.user.nok.NextOfKinActivity;

public interface NextOfKinActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void inject(NextOfKinActivity instance);
}
