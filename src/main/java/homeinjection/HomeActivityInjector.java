package homeinjection;

import com.beldavik.android.user.HomeActivity;

public interface HomeActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectHomeActivity(HomeActivity instance);
}
