/*
 * Declares one method through which a TwoFactorSetupInstallationFragment is handed over for
 * injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorSetupInstallationFragment;

public interface TwoFactorSetupInstallationFragmentInjector {
  void injectTwoFactorSetupInstallationFragment(TwoFactorSetupInstallationFragment fragment);
}
