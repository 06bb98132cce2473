package userbonusinjection;

import com.beldavik.android.user.userbonus.UserBonusActivity;

public interface UserBonusActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectUserBonusActivity(UserBonusActivity instance);
}
