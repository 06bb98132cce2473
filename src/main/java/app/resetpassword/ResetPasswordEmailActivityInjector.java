/*
 * Declares a hook for filling a ResetPasswordEmailActivity's dependencies.
 */
package app.resetpassword;

import com.beldavik.android.auth.resetpassword.ResetPasswordEmailActivity;

public interface ResetPasswordEmailActivityInjector {
    void injectResetPasswordEmailActivity(ResetPasswordEmailActivity activity);
}
