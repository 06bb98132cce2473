package logininjection;

import com.beldavik.android.auth.login.LoginOrSignupActivity;

public interface LoginOrSignupActivityInjector {
   /**
    * Supplies dependencies to the given LoginOrSignupActivity instance.
    */
   void inject(LoginOrSignupActivity instance);
}
