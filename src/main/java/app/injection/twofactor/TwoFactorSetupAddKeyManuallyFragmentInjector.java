/*
 * Declares one method through which a TwoFactorSetupAddKeyManuallyFragment is handed over for
 * injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorSetupAddKeyManuallyFragment;

public interface TwoFactorSetupAddKeyManuallyFragmentInjector {
  void injectTwoFactorSetupAddKeyManuallyFragment(TwoFactorSetupAddKeyManuallyFragment fragment);
}
