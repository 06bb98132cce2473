/*
 * Declares one method that takes a TwoFactorSetupCompleteFragment for injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorSetupCompleteFragment;

public interface TwoFactorSetupCompleteFragmentInjector {
  void injectTwoFactorSetupCompleteFragment(TwoFactorSetupCompleteFragment fragment);
}
