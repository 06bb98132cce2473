/*
 * Injection entry point that fills the dependencies of a given LoginOptionDialogFragment.
 */
package app.auth.inject;

import com.beldavik.android.auth.approval.LoginOptionDialogFragment;

public interface LoginOptionDialogInjector {
   void inject(LoginOptionDialogFragment instance);
}
