/*
 * Declares one method that takes a TwoFactorDeactivateFragment for injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateFragment;

public interface TwoFactorDeactivateFragmentInjector {
  void injectTwoFactorDeactivateFragment(TwoFactorDeactivateFragment fragment);
}
