package logininjection;

import com.beldavik.android.auth.login.LoginExistingUserActivity;

public interface LoginExistingUserActivityInjector {
   /**
    * Supplies dependencies to the given LoginExistingUserActivity instance.
    */
   void inject(LoginExistingUserActivity instance);
}
