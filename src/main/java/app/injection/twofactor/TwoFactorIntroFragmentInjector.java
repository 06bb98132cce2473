/*
 * Declares one method that takes a TwoFactorIntroFragment for injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorIntroFragment;

public interface TwoFactorIntroFragmentInjector {
  void injectTwoFactorIntroFragment(TwoFactorIntroFragment fragment);
}
