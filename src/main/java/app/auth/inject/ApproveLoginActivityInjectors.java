/*
 * Static setter that writes the given WorkManager into an ApproveLoginActivity's workManager
 * field, replacing any value it held before.
 */
package app.auth.inject;

import dagger.MembersInjector;

import com.beldavik.android.auth.approval.ApproveLoginActivity;

import androidx.work.WorkManager;

public abstract class ApproveLoginActivityInjectors implements MembersInjector {
   public static void injectSession(ApproveLoginActivity instance, WorkManager _workManager) {
      instance.workManager = _workManager;
   }
}
