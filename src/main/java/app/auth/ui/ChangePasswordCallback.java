/*
 * Declares one inject method that takes a ChangePasswordActivity.
 */
package app.auth.ui;

import com.beldavik.android.auth.changepassword.ChangePasswordActivity;

public interface ChangePasswordCallback {

    void inject(ChangePasswordActivity activity);
}
