/*
 * Declares one method through which a TwoFactorDeactivateSecurityQuestionsActivity is handed over
 * for injection.
 */
package app.injection.twofactor;

import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateSecurityQuestionsActivity;

public interface TwoFactorDeactivateSecurityQuestionsActivityInjector {
  void injectTwoFactorDeactivateSecurityQuestionsActivity(TwoFactorDeactivateSecurityQuestionsActivity activity);
}
