/*
 * Declares a hook for filling a PasswordResetConfirmActivity's dependencies.
 */
package app.resetpassword;

import com.beldavik.android.auth.resetpassword.PasswordResetConfirmActivity;

public interface PasswordResetConfirmActivityInjector {
    void injectPasswordResetConfirmActivity(PasswordResetConfirmActivity activity);
}
