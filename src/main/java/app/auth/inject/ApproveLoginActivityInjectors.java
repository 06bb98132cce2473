package app.auth.inject;

import dagger.MembersInjector;

import com.beldavik.android.auth.approval.ApproveLoginActivity;

import n4.v_2;

public abstract class ApproveLoginActivityInjectors implements MembersInjector {
   /**
    * Assigns the given value straight to the activity's workManager field, with no check.
    */
   public static void injectSession(ApproveLoginActivity instance, v_2 _workManager) {
      instance.workManager = _workManager;
   }
}
