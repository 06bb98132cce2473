package logininjection;

import com.beldavik.android.auth.login.LoginActivity;

public interface LoginActivityInjector {
   /**
    * Supplies dependencies to the given LoginActivity instance.
    */
   void inject(LoginActivity instance);
}
