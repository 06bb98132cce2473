/*
 * Declares one method that takes a TwoFactorSetupPinFragment for injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorSetupPinFragment;

public interface TwoFactorSetupPinFragmentInjector {
  void injectTwoFactorSetupPinFragment(TwoFactorSetupPinFragment fragment);
}
