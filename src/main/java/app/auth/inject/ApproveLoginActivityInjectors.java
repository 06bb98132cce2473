package app.auth.inject;

import ap.a_2;

import com.beldavik.android.auth.approval.ApproveLoginActivity;

import n4.v_2;

public abstract class ApproveLoginActivityInjectors implements a_2 {
   /**
    * Assigns the given value straight to the activity's workManager field, with no check.
    */
   public static void injectSession(ApproveLoginActivity instance, v_2 _workManager) {
      instance.workManager = _workManager;
   }
}
