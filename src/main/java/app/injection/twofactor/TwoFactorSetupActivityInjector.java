/*
 * Declares one method that takes a TwoFactorSetupActivity for injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorSetupActivity;

public interface TwoFactorSetupActivityInjector {
  void injectTwoFactorSetupActivity(TwoFactorSetupActivity activity);
}
