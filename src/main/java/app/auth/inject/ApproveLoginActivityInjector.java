/*
 * Injection entry point that fills the dependencies of a given ApproveLoginActivity.
 */
package app.auth.inject;

import com.beldavik.android.auth.approval.ApproveLoginActivity;

public interface ApproveLoginActivityInjector {
   void inject(ApproveLoginActivity instance);
}
