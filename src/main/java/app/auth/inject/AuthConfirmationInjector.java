/*
 * Injection entry point that fills the dependencies of a given AuthConfirmationActivity.
 */
package app.auth.inject;

import com.beldavik.android.auth.approval.AuthConfirmationActivity;

public interface AuthConfirmationInjector {
   void inject(AuthConfirmationActivity instance);
}
